/*
 * Runs a live camera magnifier screen with zoom, exposure, torch, color filters, a freeze-frame
 * mode, a full-screen tap-to-capture mode and a link to the saved album. Every click goes through
 * onClick, which first closes side panels and then flips one of several boolean state fields by
 * passing its current value to a setter whose argument means "turn off" or "close". Captures start
 * in takeSnapshot; onPictureTaken then branches on capturing, writing either a temp cache file
 * shown as a frozen image or a JPEG in the album folder. The zoom seek bar and pinch zoom are kept
 * in step through matching progress-to-zoom mappings, and onResume reloads the gallery thumbnail
 * from the newest album file.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import app.adapters.FilterAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.media.MediaActionSound
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.module.storage.AppPref
import com.quaroria.mobilemagnifyflashlight.datalayers.model.AlbumImagesModel
import com.quaroria.mobilemagnifyflashlight.datalayers.model.FilterModel
import com.quaroria.mobilemagnifyflashlight.service.ScreenShotService
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.filter.Filters
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import app.ui.binding.CameraScreenBinding
import listeners.CompletionListener
import listeners.FilterSelectionListener
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import app.ads.createThumbnailDrawable
import app.ads.loadInterstitialAd
import app.ads.showInterstitialAd
import app.ads.ExtraKeys
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Screen state lives in the private flags below; each toggle method reads one flag and writes its
 * inverse, so flags and visible UI stay in agreement only while they are changed through those
 * methods.
 */
class LiveMagnifyingScreenActivity :
    BillingActivity<CameraScreenBinding>(CameraScreenBinding::inflate), CompletionListener,
    View.OnClickListener, FilterSelectionListener {
    /**
     * True while the camera flash is in TORCH mode; setTorch is its only writer.
     */
    private var torchOn = false
    /**
     * Flipped on each camera flip; when true, updateIndicator hides the flash button.
     */
    private var indicatorHidden = false
    /**
     * Starts true because the filter panel is hidden at launch; passed to applyFilterMode so the
     * filter button opens a closed panel and closes an open one.
     */
    private var filterPanelClosed = true
    private lateinit var filterAdapter: FilterAdapter
    /**
     * Ordinal into Filters.values() of the chosen filter, reapplied to the camera whenever the
     * filter panel closes.
     */
    private var filterIndex = 0
    /**
     * Adapter row of the chosen filter, used only to restore the highlighted row.
     */
    private var filterPosition = 0
    /**
     * True while the preview is frozen; decides whether onPictureTaken keeps a temp file or saves
     * to the album, and what back and the freeze button do.
     */
    private var capturing = false
    /**
     * True while full-screen capture mode is shown.
     */
    private var panelOpen = false
    /**
     * Temp JPEG behind the frozen image; deleted when freeze mode ends.
     */
    private var capturedFile: File? = null
    private var captureStartTime: Long = 0
    /**
     * Inflated in setupThumbView and rendered into the zoom seek bar thumb for each zoom step.
     */
    private lateinit var thumbView: View
    private val activityBinding get() = binding

    /**
     * Released in onDestroy.
     */
    private val shutterSound = MediaActionSound()
    private val capturedImages: ArrayList<AlbumImagesModel> = ArrayList()

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * AndroidX result API requires.
     */
    private val albumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onAlbumResult(result)
        }

    /**
     * Clears the opened-externally flag on return from the album and shows the zoom bar only when
     * the preview isn't frozen, matching what setCaptureState would have left.
     */
    private fun onAlbumResult(result: ActivityResult) {
        BillingActivity.setOpenedExternally(false)
        if (capturing) {
            activityBinding.layoutZoom.clZoomMain.visibility = View.GONE
        } else activityBinding.layoutZoom.clZoomMain.visibility = View.VISIBLE
    }

    /**
     * Only user drags change exposure; progress set from code is ignored.
     */
    private fun setupExposureSeekBar() {
        activityBinding.layoutBrightness.sbBrightness.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Seek bar steps 0..8 map to exposure -4..4; anything above resets to 0
                        var exposure: Double = progress.toDouble()
                        // Both branches end as progress minus 4, e.g. progress 2 gives -2.0 and
                        // progress 7 gives 3.0.
                        if (progress <= 4) {
                            exposure += -4.0
                        } else if (progress >= 5 && progress < 9) exposure = progress.toDouble() - 4
                        else exposure = 0.0
                        activityBinding.cameraView.setExposureCorrection(exposure.toFloat())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )
    }

    /**
     * setupFilters assigns filterAdapter and setupThumbView assigns thumbView, both lateinit
     * fields that later click and zoom callbacks read, so both calls must stay in this startup
     * sequence.
     */
    private fun init() {
        loadInterstitialAd()
        setClickListeners()
        loadLatestThumbnail()
        setupCamera()
        setupThumbView()
        setupFilters()
        setupExposureSeekBar()
    }

    /**
     * Ignored while a picture is already in progress, so a double tap doesn't start a second
     * snapshot; the shutter sound plays only when the CAMERA_SOUND preference is on, which
     * defaults to off. The picture itself arrives later in onPictureTaken.
     */
    private fun takeSnapshot() {
        if (!activityBinding.cameraView.isTakingPicture) {
            captureStartTime = System.currentTimeMillis()
            activityBinding.cameraView.takePictureSnapshot()
            if (AppPref.getInstance().sharedPreferences.getBoolean("CAMERA_SOUND", false))
                shutterSound.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    /**
     * Shows the most recently modified file in the album folder; a missing folder makes listFiles
     * return null and an empty one makes firstOrNull return null, and both fall back to the
     * placeholder icon.
     */
    private fun loadLatestThumbnail() {
        val root: String =
            ExtraKeys.getStoragePath()
        val albumDir = File(root, getString(StringIds.album_folder_name))
        val newestFile = albumDir.listFiles()?.asSequence()
            ?.sortedWith(NewestFirstComparator())
            ?.firstOrNull()

        newestFile?.let { file ->
            Glide
                .with(this@LiveMagnifyingScreenActivity)
                .load(file)
                .into(activityBinding.ivGallery)
        }
            ?: activityBinding.ivGallery.setImageResource(DrawableIds.ic_gallery_placeholder)
    }

    /**
     * Sorts newest first by comparing b to a: files modified at 200 and 100 come out as 200, then
     * 100. Both entries are asserted non-null.
     */
    class NewestFirstComparator : Comparator<File?> {
        override fun compare(a: File?, b: File?): Int {
            return java.lang.Long.compare(b!!.lastModified(), a!!.lastModified())
        }
    }

    /**
     * The listener sets picture mode and tap behavior once the camera opens, routes captures to
     * the freeze or save path, and mirrors pinch zoom onto the seek bar.
     */
    private fun setupCamera() {
        activityBinding.cameraView.open()
        activityBinding.cameraView.setLifecycleOwner(this)
        activityBinding.cameraView.addCameraListener(
            object : CameraListener() {
                override fun onCameraOpened(options: CameraOptions) {
                    super.onCameraOpened(options)
                    // Below API 26 the mode and tap gesture are left unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activityBinding.cameraView.apply {
                            mode = Mode.PICTURE
                            setLifecycleOwner(this@LiveMagnifyingScreenActivity)
                            // Tap-to-focus only when the FOCUS_MODE preference is on; otherwise
                            // taps do nothing.
                            if (AppPref.getInstance().sharedPreferences.getBoolean(
                                    "FOCUS_MODE", false
                                )
                            )
                                mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS)
                            else mapGesture(Gesture.TAP, GestureAction.NONE)
                        }
                    }
                }

                override fun onPictureTaken(result: PictureResult) {
                    super.onPictureTaken(result)
                    // Freeze mode keeps the shot as a temp image and hides the spinner that
                    // setCaptureState(false) showed; a normal capture goes into the album.
                    if (capturing) result.toBitmap { bitmap: Bitmap? ->
                        if (bitmap != null) {
                            saveTempImage(bitmap)
                            activityBinding.pbLoading.setVisibility(View.GONE)
                        }
                    } else result.toBitmap { bitmap: Bitmap? ->
                        if (bitmap != null) saveCapturedImage(bitmap)
                    }
                }

                override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
                    super.onZoomChanged(newValue, bounds, fingers)
                    // Inverse of the mapping in setupZoomSeekBar: zoom 0.35 gives 3 + 1 = 4, and
                    // seek bar progress 4 sets zoom 0.3.
                    val progress = (newValue * 10).toInt() + 1
                    activityBinding.layoutZoom.sbZoom.progress = progress

                    // The thumb shows the step number 1 to 10; any other progress leaves the
                    // previous thumb in place.
                    when (progress) {
                        1 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 1)

                        2 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 2)

                        3 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 3)

                        4 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 4)

                        5 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 5)

                        6 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 6)

                        7 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 7)

                        8 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 8)

                        9 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 9)

                        10 -> activityBinding.layoutZoom.sbZoom.thumb =
                            createThumbnailDrawable(thumbView, 10)

                        else -> return
                    }
                }
            })
    }

    /**
     * showPanel true opens the filter panel and hides the zoom bar; false closes it, shows the
     * zoom bar and applies a fresh instance of the stored filter, so every click handler that
     * calls this with false reapplies the current filter.
     */
    private fun applyFilterMode(showPanel: Boolean) {
        activityBinding.layoutFilter.tvFilterName.text = Filters.values()[filterIndex].name
        filterAdapter.setSelectedPosition(filterPosition)

        if (showPanel) {
            filterPanelClosed = false
            activityBinding.layoutZoom.clZoomMain.visibility = View.GONE
            activityBinding.ivFilter.setImageResource(DrawableIds.ic_filter_selected)
            activityBinding.layoutFilter.clFilterMain.visibility = View.VISIBLE
        } else {
            activityBinding.cameraView.filter = Filters.values()[filterIndex].newInstance()
            filterPanelClosed = true
            activityBinding.layoutZoom.clZoomMain.visibility = View.VISIBLE
            activityBinding.ivFilter.setImageResource(DrawableIds.ic_filter)
            activityBinding.layoutFilter.clFilterMain.visibility = View.GONE
        }
    }

    /**
     * The argument means turn off; the flash button passes torchOn to toggle, while pause, flip
     * and freeze pass true to force the torch off.
     */
    private fun setTorch(turnOff: Boolean) {
        if (turnOff) {
            torchOn = false
            activityBinding.cameraView.flash = Flash.OFF
            activityBinding.layoutHeader.ivFlash.setImageResource(DrawableIds.ic_flash_off)
        } else {
            torchOn = true
            activityBinding.cameraView.flash = Flash.TORCH
            activityBinding.layoutHeader.ivFlash.setImageResource(DrawableIds.ic_flash_on)
        }
    }

    private fun updateIndicator() {
        if (indicatorHidden) activityBinding.layoutHeader.ivFlash.visibility = View.GONE
        else activityBinding.layoutHeader.ivFlash.visibility = View.VISIBLE
    }

    /**
     * Refuses to flip while a picture or video is in progress.
     */
    private fun toggleCamera() {
        if (activityBinding.cameraView.isTakingPicture || activityBinding.cameraView.isTakingVideo) return
        activityBinding.cameraView.toggleFacing()
    }

    /**
     * ready true leaves freeze mode: restores the controls, deletes the temp file and reopens the
     * camera that saveTempImage closed. ready false enters it: hides controls, shows the spinner
     * and starts a snapshot. The freeze button passes capturing, so each press toggles.
     */
    private fun setCaptureState(ready: Boolean) {
        if (ready) {
            activityBinding.pbLoading.setVisibility(View.GONE)
            activityBinding.ivFrozenImage.setVisibility(View.GONE)
            activityBinding.layoutHeader.clHeaderActions.visibility = View.VISIBLE
            activityBinding.layoutHeader.ivFullScreen.visibility = View.VISIBLE
            activityBinding.layoutZoom.clZoomMain.visibility = View.VISIBLE
            activityBinding.ivCapture.visibility = View.VISIBLE
            setZoomBarVisible(true)
            activityBinding.ivFlipCamera.visibility = View.VISIBLE
            activityBinding.ivFilter.visibility = View.VISIBLE
            activityBinding.clFreezeOverlay.visibility = View.GONE
            capturedFile?.delete()
            activityBinding.cameraView.open()
            capturing = false
            activityBinding.ivCapture.isEnabled = true
            activityBinding.ivFreeze.setImageResource(DrawableIds.ic_freeze)
            updateIndicator()
        } else {
            activityBinding.pbLoading.setVisibility(View.VISIBLE)
            activityBinding.layoutHeader.clHeaderActions.visibility = View.INVISIBLE
            activityBinding.layoutHeader.ivFullScreen.visibility = View.INVISIBLE
            activityBinding.ivCapture.visibility = View.INVISIBLE
            activityBinding.layoutZoom.clZoomMain.visibility = View.GONE
            activityBinding.ivFlipCamera.visibility = View.INVISIBLE
            setZoomBarVisible(false)
            activityBinding.ivFilter.visibility = View.INVISIBLE
            // The snapshot result comes back asynchronously, by which point capturing below is
            // already true, so onPictureTaken takes the freeze branch.
            takeSnapshot()
            capturing = true
            activityBinding.ivCapture.isEnabled = false
            activityBinding.ivFreeze.setImageResource(DrawableIds.ic_freeze_selected)
        }
    }

    /**
     * Writes a full-quality JPEG named by the current time into the album folder, creating the
     * folder if needed, then shows it as the gallery thumbnail. An IOException is logged and
     * reported with a toast.
     */
    private fun saveCapturedImage(bitmap: Bitmap) {
        try {
            val albumDir = File(
                ExtraKeys.getStoragePath(),
                getString(StringIds.album_folder_name)
            )
            if (!albumDir.exists()) {
                albumDir.mkdirs()
            }
            val imageFile =
                File(
                    albumDir,
                    "captured_image_" + System.currentTimeMillis() + ".jpg"
                )
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            Glide
                .with(this@LiveMagnifyingScreenActivity)
                .load(imageFile)
                .into(activityBinding.ivGallery)
            for (model in capturedImages) {
                capturedImages.add(
                    AlbumImagesModel(
                        model.photoFile, false
                    )
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
            showToast(getString(StringIds.image_save_failed), true)
        }
    }

    /**
     * Writes the frozen frame to a temp folder under cacheDir and remembers it in capturedFile;
     * closing the camera afterwards leaves the frozen image as the only picture until
     * setCaptureState(true) reopens it.
     */
    private fun saveTempImage(bitmap: Bitmap) {
        val tempDir = File(
            cacheDir,
            getString(StringIds.temp_folder_name)
        )
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        val imageFile = File(
            tempDir,
            "temp_image_" + System.currentTimeMillis() + ".jpg"
        )
        FileOutputStream(imageFile).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        }
        capturedFile = imageFile
        Glide
            .with(this@LiveMagnifyingScreenActivity)
            .load(capturedFile)
            .into(activityBinding.ivFrozenImage)
        activityBinding.cameraView.close()
        activityBinding.ivFrozenImage.setVisibility(View.VISIBLE)
        activityBinding.clFreezeOverlay.visibility = View.VISIBLE
    }

    /**
     * close true leaves full-screen mode; false enters it, hiding the controls and letting a tap
     * anywhere on the full-screen view take a snapshot. The full-screen button passes panelOpen,
     * so each press toggles.
     */
    private fun setPanelState(close: Boolean) {
        activityBinding.ivGallery.visibility = View.VISIBLE
        if (close) {
            panelOpen = false
            activityBinding.layoutHeader.ivFullScreen.setImageResource(DrawableIds.ic_full_screen)
            activityBinding.layoutHeader.clHeaderActions.visibility = View.VISIBLE
            activityBinding.clControls.setVisibility(View.VISIBLE)
            activityBinding.viewFullScreenCapture.setVisibility(View.GONE)
            activityBinding.layoutZoom.clZoomMain.visibility = View.VISIBLE
            updateIndicator()
        } else {
            panelOpen = true
            activityBinding.layoutHeader.ivFullScreen.setImageResource(DrawableIds.ic_full_screen_exit)
            activityBinding.layoutHeader.clHeaderActions.visibility = View.INVISIBLE
            activityBinding.clControls.setVisibility(View.GONE)
            activityBinding.layoutZoom.clZoomMain.visibility = View.GONE
            activityBinding.viewFullScreenCapture.setVisibility(View.VISIBLE)
            activityBinding.viewFullScreenCapture.setOnClickListener { v: View? ->
                takeSnapshot()
            }
        }
    }

    /**
     * Back first leaves full-screen mode, then leaves freeze mode, and only then closes the screen
     * and shows an interstitial ad.
     */
    override fun onBackPressed() {
        if (panelOpen) {
            setPanelState(true)
        } else if (capturing) {
            setCaptureState(true)
        } else {
            super.onBackPressed()
            showInterstitialAd()
        }
    }

    /**
     * Every branch except brightness, flash and back also hides the brightness panel, and every
     * branch except the filter button closes the filter panel, which the filter button instead
     * toggles.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            ViewIds.ivFullScreen -> {
                setBrightnessVisible(false)
                applyFilterMode(false)
                setPanelState(panelOpen)
            }

            ViewIds.ivFlipCamera -> {
                // Hides or shows the flash button on alternating flips and forces the torch off
                // before switching cameras.
                indicatorHidden = !indicatorHidden
                updateIndicator()
                setTorch(true)
                setBrightnessVisible(false)
                applyFilterMode(false)
                toggleCamera()
            }

            ViewIds.ivFreeze -> {
                setTorch(true)
                setBrightnessVisible(false)
                applyFilterMode(false)
                setCaptureState(capturing)
            }

            ViewIds.ivCapture -> {
                setBrightnessVisible(false)
                applyFilterMode(false)
                takeSnapshot()
            }

            // Toggles the brightness panel by reading its current visibility.
            ViewIds.ivBrightness -> {
                applyFilterMode(false)
                if (activityBinding.layoutBrightness.clBrightnessMain.getVisibility() == View.VISIBLE) {
                    activityBinding.layoutBrightness.clBrightnessMain.setVisibility(View.GONE)
                } else {
                    activityBinding.layoutBrightness.clBrightnessMain.setVisibility(View.VISIBLE)
                }
            }

            ViewIds.ivFilter -> {
                setBrightnessVisible(false)
                applyFilterMode(filterPanelClosed)
            }

            ViewIds.ivFlash -> {
                applyFilterMode(false)
                setTorch(torchOn)
            }

            ViewIds.ivSetting -> {
                setBrightnessVisible(false)
                applyFilterMode(false)
                openSettings()
            }

            // Sets the zoom bar to match freeze mode before opening the album; onAlbumResult does
            // the same on return.
            ViewIds.ivGallery -> {
                setBrightnessVisible(false)
                applyFilterMode(false)
                if (capturing) {
                    activityBinding.layoutZoom.clZoomMain.visibility = View.GONE
                } else {
                    activityBinding.layoutZoom.clZoomMain.visibility = View.VISIBLE
                }
                openAlbum()
            }

            ViewIds.ivBack -> {
                applyFilterMode(false)
                onBackPressed()
            }
        }
    }

    /**
     * Returns this activity as its own completion listener; its onComplete does nothing.
     */
    override fun getCompletionListener(): CompletionListener? = this

    override fun onComplete() {}

    private fun setBrightnessVisible(visible: Boolean) {
        activityBinding.layoutBrightness.clBrightnessMain.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun setZoomBarVisible(visible: Boolean) {
        activityBinding.layoutZoom.clZoomMain.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }


    private fun openSettings() {
        navigateToDifferentScreen(Intent(this, SettingScreenActivity::class.java).apply {
            putExtra(
                "ShowAds",
                false
            )
        })
    }

    private fun openAlbum() {
        val intent = Intent(this, AlbumScreenActivity::class.java)

        albumLauncher.launch(
            intent.apply {
                putExtra("ShowAds", false)
            }
        )
    }

    private fun setClickListeners() {
        activityBinding.layoutHeader.ivBack.setOnClickListener(this)
        activityBinding.layoutHeader.ivSetting.setOnClickListener(this)
        activityBinding.layoutHeader.ivFlash.setOnClickListener(this)
        activityBinding.layoutHeader.ivBrightness.setOnClickListener(this)
        activityBinding.layoutHeader.ivFullScreen.setOnClickListener(this)
        activityBinding.ivFilter.setOnClickListener(this)
        activityBinding.ivCapture.setOnClickListener(this)
        activityBinding.ivFlipCamera.setOnClickListener(this)
        activityBinding.ivFreeze.setOnClickListener(this)
        activityBinding.ivGallery.setOnClickListener(this)
    }

    /**
     * Offers a fixed subset of Filters ordinals, each FilterModel carrying its ordinal and preview
     * image; the adapter reports taps back through onFilterSelected.
     */
    private fun setupFilters() {
        activityBinding.layoutFilter.tvFilterName.text = Filters.values()[0].name
        val filters = ArrayList<FilterModel>()
        filters.add(
            FilterModel(
                Filters.values()[0],
                DrawableIds.img_filter_0,
                0
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[2],
                DrawableIds.img_filter_2,
                2
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[3],
                DrawableIds.img_filter_3,
                3
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[4],
                DrawableIds.img_filter_4,
                4
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[5],
                DrawableIds.img_filter_5,
                5
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[12],
                DrawableIds.img_filter_12,
                12
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[16],
                DrawableIds.img_filter_16,
                16
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[17],
                DrawableIds.img_filter_17,
                17
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[18],
                DrawableIds.img_filter_18,
                18
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[19],
                DrawableIds.img_filter_19,
                19
            )
        )
        filters.add(
            FilterModel(
                Filters.values()[20],
                DrawableIds.img_filter_20,
                20
            )
        )
        filterAdapter = FilterAdapter(
            filters,
            this,
            this
        )
        // Filter thumbnails scroll horizontally in their natural order.
        activityBinding.layoutFilter.rvFilters.setLayoutManager(
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        activityBinding.layoutFilter.rvFilters.setAdapter(filterAdapter)
    }

    /**
     * position is the Filters ordinal and index the adapter row. Both are stored before the
     * preview check, so the choice is remembered even when the toast rejects it; ordinals 2 and 5
     * take titles from string resources and the rest show the enum name.
     */
    override fun onFilterSelected(position: Int, index: Int) {
        filterIndex = position
        filterPosition = index
        if (activityBinding.cameraView.preview != Preview.GL_SURFACE) {
            showToast(
                "Filters are supported only when preview is Preview.GL_SURFACE.",
                true
            )
            return
        }
        activityBinding.cameraView.filter = Filters.values()[position].newInstance()
        when (position) {
            2 -> activityBinding.layoutFilter.tvFilterName.text = getString(StringIds.filter_title_2)
            5 -> activityBinding.layoutFilter.tvFilterName.text = getString(StringIds.filter_title_5)
            else -> activityBinding.layoutFilter.tvFilterName.text = Filters.values()[position].name
        }
    }

    /**
     * Builds the custom seek bar thumb at step 1 and gives the zoom bar a tinted background, then
     * wires the zoom seek bar.
     */
    private fun setupThumbView() {
        thumbView = LayoutInflater.from(this).inflate(LayoutIds.layout_zoom_thumb ,null,false)
        activityBinding.layoutZoom.sbZoom.thumb =
            createThumbnailDrawable(thumbView,
                1)
        val gradientDrawable = ContextCompat.getDrawable(
            this,
            DrawableIds.bg_zoom_bar
        )
                as GradientDrawable
        gradientDrawable.setColor(Color.parseColor("#4D000000"))
        activityBinding.layoutZoom.clZoomBar.background = gradientDrawable
        setupZoomSeekBar()
    }

    /**
     * A user drag maps progress p to zoom (p - 1) / 10, so progress 1 is zoom 0 and progress 10 is
     * zoom 0.9; each drag also hides the brightness panel and redraws the thumb with the step
     * number.
     */
    private fun setupZoomSeekBar() {
        activityBinding.layoutZoom.sbZoom.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {


            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setBrightnessVisible(false)
                    activityBinding.cameraView.setZoom(
                        (progress - 1).toFloat() / 10f,
                    );
                    when (progress) {
                        1 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 1)

                        2 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 2)

                        3 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 3)

                        4 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 4)

                        5 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 5)

                        6 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 6)

                        7 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 7)

                        8 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 8)

                        9 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 9)

                        10 -> seekBar.thumb =
                            createThumbnailDrawable(thumbView, 10)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }


    /**
     * Header insets are applied before init builds the rest of the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(activityBinding.layoutHeader.clHeader)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        shutterSound.release()
    }

    /**
     * Turns the torch off whenever the screen leaves the foreground and shows the service's
     * floating view, which onResume hides again.
     */
    override fun onPause() {
        super.onPause()
        setTorch(true)
        ScreenShotService.floatingView?.visibility = View.VISIBLE
    }

    /**
     * Reloading here picks up album files changed while the screen was paused.
     */
    override fun onResume() {
        ScreenShotService.floatingView?.visibility = View.GONE
        loadLatestThumbnail()
        super.onResume()
    }
}
