/*
 * Shows one image picked by the "IS_COME" extra in a zoomable view, lets the user share it, delete
 * it or save a snapshot of the zoomed view, and fills the header with the image's date and time.
 * onCreate runs init, which sets up ads, clicks and the toolbar, then loads the image into
 * imagePath before setDateText reads that path. It then inflates thumbView, which
 * createThumbDrawable needs. The seek bar and ZoomImageView update each other through
 * onProgressChanged and onZoomChanged. Saving and deleting leave the screen through returnToAlbum,
 * which uses the same extra to pick the route back. Pausing and resuming toggle the screenshot
 * service's floating view.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import listeners.CompletionListener
import listeners.ConfirmCallback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import app.ads.loadBannerAd
import app.ads.loadInterstitialAd
import app.ads.shareImages
import app.ads.showConfirmDialog
import app.ads.showInterstitialAd
import app.ads.ExtraKeys
import utils.FileProviderHelper

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleObserver

import com.bumptech.glide.Glide
import com.quaroria.mobilemagnifyflashlight.R
import app.ui.binding.CardPreviewBinding
import com.quaroria.mobilemagnifyflashlight.service.ScreenShotService
import com.quaroria.mobilemagnifyflashlight.utils.view.ZoomImageView

import androidx.activity.result.contract.ActivityResultContracts

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ImagePreviewScreenActivity :
    BillingActivity<CardPreviewBinding>(CardPreviewBinding::inflate),
    CompletionListener,
    View.OnClickListener, ConfirmCallback, ZoomImageView.OnZoomChangedListener,
    LifecycleObserver {

    /**
     * Set by loadPreviewImage and read later by setDateText and onDeleteConfirmed. It stays empty
     * when "IS_COME" matches none of the three known sources. A missing path extra becomes the
     * text "null", because of toString() on a null String?.
     */
    private var imagePath       = ""
    /**
     * Inflated in setUpZoomControls; any createThumbDrawable call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var thumbView: View

    // Renders the seek bar thumb layout with the zoom level into a drawable
    private fun createThumbDrawable(value: Int): Drawable {
        thumbView.findViewById<TextView>(R.id.thumbText).text = "${value}x"
        // Measuring with UNSPECIFIED lets the layout take its natural size, so the bitmap fits the
        // label. For example, value 3 draws "3x".
        thumbView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val bitmap = Bitmap.createBitmap(
            thumbView.measuredWidth,
            thumbView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The view is never attached to a window, so it must be laid out by hand; without bounds,
        // draw would render nothing into the bitmap.
        thumbView.layout(
            0,
            0,
            thumbView.measuredWidth,
            thumbView.measuredHeight
        )
        thumbView.draw(canvas)

        return BitmapDrawable(resources, bitmap)
    }
    /**
     * The share flow is launched through this; its result is ignored, and only the
     * opened-externally flag is cleared on return.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            setOpenedExternally(false)
        }
    /**
     * Snapshots the view at its current on-screen size, so it must already be laid out;
     * Bitmap.createBitmap throws for a zero width or height. Without a background, the canvas is
     * filled black so transparent areas do not end up undefined in the JPEG, which has no alpha.
     */
    private fun saveViewToAlbum(view: View) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.background?.draw(canvas) ?: canvas.drawColor(Color.BLACK)
        view.draw(canvas)
        saveBitmapToFile(bitmap)
    }
    /**
     * An album caller gets RESULT_OK and this screen simply finishes. Every other source opens
     * AlbumScreenActivity with an origin tag: "Service" is passed through, and anything else,
     * including the magnifying source, becomes "IMAGE_PREVIEW".
     */
    private fun returnToAlbum() {
        when (intent.getStringExtra("IS_COME")) {
            "IS_COME_FROM_ALBUM" -> {
                setResult(RESULT_OK, Intent())
                finish()
            }

            "Service" -> {
                startActivity(
                    Intent(this, AlbumScreenActivity::class.java)
                        .putExtra("IS_COME", "Service")
                )
                finish()
            }

            else -> {
                startActivity(
                    Intent(this, AlbumScreenActivity::class.java)
                        .putExtra("IS_COME", "IMAGE_PREVIEW")
                )
                finish()
            }
        }
    }

    override fun onComplete() {
    }

    /**
     * Share and save both render the rlImageZoom container rather than reading the original file,
     * so the output reflects the current zoom and pan.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backButton -> {
                onBackPressed()
            }

            R.id.deleteButton -> {
                showDeleteDialog()
            }

            R.id.shareButton -> {
                saveTempViewImage(binding.rlImageZoom)
            }

            R.id.statusText -> {
                saveViewToAlbum(binding.rlImageZoom)
            }
        }
    }


    private fun setClickListeners() {
        binding.header.backButton.setOnClickListener(this)
        binding.header.shareButton.setOnClickListener(this)
        binding.header.deleteButton.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
    }

    /**
     * Writes into an app_id folder under the storage path, with a millisecond timestamp in the
     * name so repeated saves do not overwrite each other. Only after a successful write does the
     * screen navigate away; an IOException shows a toast and keeps the user here.
     */
    private fun saveBitmapToFile(bitmap: Bitmap) {
        try {
            val directory =
                File(
                    ExtraKeys.getStoragePath(),
                    getString(R.string.app_id)
                )
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file =
                File(
                    directory,
                    "captured_image_${System.currentTimeMillis()}.jpg"
                )
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            returnToAlbum()
        } catch (e: IOException) {
            e.printStackTrace()
            showToast(getString(R.string.image_save_failed), true)
        }
    }

    private fun saveTempViewImage(
        view: View
    ) {
        // Same snapshot as saveViewToAlbum, but with a white fallback fill instead of black.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        // The temporary copy lives in the app cache and is exposed through a FileProvider URI in
        // shareFile, so no public storage is touched for sharing.
        val directory =
            File(
                cacheDir,
                getString(R.string.temp_image_folder)
            )
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file =
            File(
                directory,
                "temp_image_${System.currentTimeMillis()}.jpg"
            )
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        shareFile(file)
    }

    /**
     * Album and Service sources pass a filesystem path, which is wrapped in File. The magnifying
     * source passes a string that Glide loads as given, so it may be a content URI. That source
     * also hides the delete button, which overrides setUpToolbar because init calls this
     * afterwards.
     */
    private fun loadPreviewImage() {
        when (intent.getStringExtra("IS_COME")) {
            "IS_COME_FROM_ALBUM" -> {
                imagePath =
                    intent.getStringExtra("IMAGE_PATH").toString()
                Glide.with(this).load(File(imagePath)).into(binding.imageView)
            }
            "IS_COME_FROM_IMAGE_MAGNIFYING" -> {
                binding.header.deleteButton.visibility = View.GONE
                imagePath =
                    intent.getStringExtra("PICK_UP_IMAGE_PATH").toString()
                Glide.with(this).load(imagePath).into(binding.imageView)
            }

            "Service" -> {
                imagePath =
                    intent.getStringExtra("IMAGE_PATH").toString()
                Glide.with(this).load(File(imagePath)).into(binding.imageView)
            }
        }

    }

    private fun shareFile(file: File) {
        shareImages(
            FileProviderHelper.getUri(file, this),
            null,
            resultLauncher
        )
    }

    /**
     * Called from the dialog opened by showConfirmDialog. The screen navigates back only when
     * File.delete returns true; a failed delete leaves it unchanged.
     */
    override fun onDeleteConfirmed() {
        if (File(imagePath).delete()) {
            returnToAlbum()
        }
    }
    private fun setUpZoomControls() {
        binding.imageView.setOnZoomChangedListener(this)
        val inflater = LayoutInflater.from(this)
        // Must be inflated before the first createThumbDrawable call just below.
        thumbView = inflater.inflate(R.layout.layout_seekbar_thum, null, false)
        binding.controls.sbZoom.thumb = createThumbDrawable(
            1
        )
        val color =
            ContextCompat.getDrawable(
                this,
                R.drawable.bg_zoom_panel
            ) as GradientDrawable
        // ARGB hex: alpha 0x4D is 77 of 255, about 30% opaque white.
        color.setColor(Color.parseColor("#4DFFFFFF"))
        binding.controls.clZoomBar.setBackground(color)

        binding.controls.sbZoom.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Progress changes made from onZoomChanged arrive with fromUser false, so the zoom is
            // not applied again and the two listeners do not loop. Values 1 to 10 get a matching
            // "Nx" thumb; any other value keeps the previous thumb.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.statusText.visibility = View.VISIBLE
                if (fromUser)
                    binding.imageView.setCurrentZoom(progress.toFloat())
                when (progress) {
                    1 ->
                        seekBar.thumb = createThumbDrawable(1)

                    2 ->
                        seekBar.thumb = createThumbDrawable(2)

                    3 ->
                        seekBar.thumb = createThumbDrawable(3)

                    4 ->
                        seekBar.thumb = createThumbDrawable(4)

                    5 ->
                        seekBar.thumb = createThumbDrawable(5)

                    6 ->
                        seekBar.thumb = createThumbDrawable(6)

                    7 ->
                        seekBar.thumb = createThumbDrawable(7)

                    8 ->
                        seekBar.thumb = createThumbDrawable(8)

                    9 ->
                        seekBar.thumb = createThumbDrawable(9)

                    10 ->
                        seekBar.thumb = createThumbDrawable(10)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Order matters. setUpToolbar shows the delete button before loadPreviewImage may hide it, and
     * loadPreviewImage sets imagePath before setDateText reads it.
     */
    private fun init() {
        loadInterstitialAd()
        loadBannerAd(binding.footer.adContainer)
        setClickListeners()
        setUpToolbar()
        loadPreviewImage()
        setDateText()
        setUpZoomControls()
    }

    private fun setUpToolbar() {
        binding.header.backButton.background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_toolbar_button, null)
        binding.header.backButton.setImageResource(R.drawable.ic_back)
        binding.header.title.visibility = View.VISIBLE
        binding.header.dateText.visibility = View.VISIBLE
        binding.header.deleteButton.visibility = View.VISIBLE
        binding.header.deleteButton.setImageResource(R.drawable.ic_delete)
        binding.header.deleteButton.background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_toolbar_button, null)
        binding.header.shareButton.visibility = View.VISIBLE
        binding.header.shareButton.setImageResource(R.drawable.ic_share)
        binding.header.shareButton.background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_toolbar_button, null)
    }


    private fun showDeleteDialog() {
        showConfirmDialog(this)
    }

    override fun getCompletionListener(): CompletionListener {
        return this
    }

    /**
     * Reads DATE_TAKEN, in epoch milliseconds, from the first row only. Both strings stay empty if
     * the query returns null, has no rows, or lacks the column.
     */
    @SuppressLint("Range")
    private fun queryMediaDates(
        context: Context,
        uri: Uri
    ): Pair<String, String> {
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        var createdDate: String = ""
        var createdTime: String = ""
        cursor?.use {
            val dateTakenIndex = it.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            if (it.moveToFirst() && dateTakenIndex != -1) {
                val dateTakenMillis = it.getLong(dateTakenIndex)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = dateTakenMillis
                createdDate =
                    SimpleDateFormat(getString(R.string.image_set_date), Locale.getDefault()).format(
                        calendar.time
                    )
                createdTime =
                    SimpleDateFormat(getString(R.string.image_set_time), Locale.getDefault()).format(
                        calendar.time
                    )
            }
        }
        return Pair(createdDate, createdTime)
    }

    /**
     * File.lastModified returns 0 for a missing file, which gives the epoch date. Callers use only
     * the Date and discard the formatted time.
     */
    private fun readFileDates(path: String): Pair<Date, String> {
        val hhMMFormat = SimpleDateFormat(getString(R.string.image_set_time), Locale.getDefault())
        val file = File(path)
        val date = Date(file.lastModified())
        val updatedDate = hhMMFormat.format(date)
        return Pair(date, updatedDate)
    }


    private fun setDateText() {
        val ddMMyyyFormat = SimpleDateFormat(getString(R.string.image_set_date), Locale.getDefault())
        val hhMMFormat = SimpleDateFormat(getString(R.string.image_set_time), Locale.getDefault())
        when (intent.getStringExtra("IS_COME")) {
            "IS_COME_FROM_IMAGE_MAGNIFYING" -> {
                // A path containing the gallery marker string is treated as a MediaStore URI and
                // queried. Any other path is read as a plain file's modification time.
                if (imagePath.contains(getString(R.string.image_set_gallery_path))) {
                    val uri = Uri.parse(imagePath)
                    val (date,time) = queryMediaDates(this, uri)
                    binding.header.title.text = date
                    // Uppercasing turns lowercase markers such as "pm" into "PM" when the time
                    // format includes them.
                    binding.header.dateText.text = time.uppercase(Locale.getDefault())
                } else {
                    val (date,_) = readFileDates(imagePath)
                    binding.header.title.text = ddMMyyyFormat.format(date)
                    binding.header.dateText.text = hhMMFormat.format(date).uppercase(Locale.getDefault())
                }
            }
            else -> {
                val (date,_) = readFileDates(imagePath)
                binding.header.title.text = ddMMyyyFormat.format(date)
                binding.header.dateText.text = hhMMFormat.format(date).uppercase(Locale.getDefault())
            }
        }
    }

    /**
     * From the service, MainActivity is started as a fresh cleared task and every activity of this
     * affinity is finished. Other sources use normal back handling. Either way, the interstitial
     * is requested after navigation when "ShowAds" is true.
     */
    override fun onBackPressed() {
        if (intent.getStringExtra("IS_COME") == "Service") {
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finishAffinity()
        } else {
            super.onBackPressed()
        }

        if (intent.getBooleanExtra("ShowAds", false)) {
            showInterstitialAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(binding.header.toolbar)
        setLightStatusBarIcons(false)
        init()
    }

    /**
     * Pinch zoom drives the seek bar; toInt truncates, so a zoom of 2.7 sets progress 2.
     */
    override fun onZoomChanged() {
        binding.statusText.visibility = View.VISIBLE
        binding.controls.sbZoom.progress = binding.imageView.currentZoom.toInt()
    }

    override fun onPause() {
        super.onPause()
        // floatingView may be null when the service is not running; the safe call then does
        // nothing.
        ScreenShotService.floatingView?.visibility = View.VISIBLE
    }

    override fun onResume() {
        // Cleared before super.onResume so the base class sees the updated flag when this screen
        // was opened from the service.
        if (intent.getStringExtra("IS_COME") ==  "Service") {
            setOpenedExternally(false)
        }
        super.onResume()
        ScreenShotService.floatingView?.visibility = View.GONE
    }
}
