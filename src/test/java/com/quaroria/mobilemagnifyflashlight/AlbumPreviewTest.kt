/*
 * Robolectric tests that drive the album screen and the image preview screen through their real
 * activities. Each test writes small JPEGs into the album folder with chosen modification times,
 * builds and sets up the activities, acts on views, and then checks started intents, view
 * visibility, dialogs and the files left on disk. Results appear only after main-looper work, and
 * the list and image may also need real time. Helpers therefore call settle() or poll with
 * waitFor() before reading state. Sharing is checked by unwrapping the chooser and asking the
 * FileProvider for the served file's name, so setUp must create that provider before any test
 * runs.
 */
package com.quaroria.mobilemagnifyflashlight

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.ads.ExtraKeys
import app.res.ViewIds
import com.quaroria.mobilemagnifyflashlight.activities.AlbumScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.ImagePreviewScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AlbumPreviewTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Recomputed on every read, so a test that first changes the storage state (as the
     * no-external-storage test does) gets the folder the app would then use.
     */
    private val albumDir get() = File(ExtraKeys.getStoragePath(), app.getString(R.string.album_folder_name))
    /**
     * Must match a provider authority declared in the manifest: setUp resolves it, and the `!!`
     * there fails every test if nothing is declared under it.
     */
    private val authority = "com.quaroria.mobilemagnifyflashlight.provider"
    /**
     * The dialogs' confirm view; in the delete tests ViewIds.titleOne is the cancel button.
     */
    private val confirm = ViewIds.cardLottieTitleTwo

    @Before
    fun setUp() {
        startManifestProviders()
        // the manifest's FileProvider, started as Android starts it
        val info = app.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)!!
        // The GET_META_DATA flag above is needed because FileProvider reads its path list from the
        // provider's meta-data when created with this info; without that list it could not map any
        // file to a content uri.
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
    }

    private fun str(id: Int) = app.getString(id)
    private fun TextView.shown() = text.toString()

    /**
     * Writes an 8×8 JPEG at quality 90, then sets its modification time, which the album sorts by;
     * mkdirs does no harm when the folder already exists.
     */
    private fun picture(name: String, modified: Long): File {
        albumDir.mkdirs()
        val file = File(albumDir, name)
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file.setLastModified(modified)
        return file
    }

    /**
     * Advances the main looper's clock by 100 ms and runs every task due by then, so short delayed
     * posts fire as well.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Polls up to 300 times: settle, check, then sleep 10 ms of real time so work off the main
     * thread can finish. That gives about 3 s of real time and 30 s of looper time before failing
     * with "timed out".
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(300) {
            settle()
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * setup() runs create, start and resume. The adapter is set only once the pictures are listed,
     * so returning earlier would make count() and tile() fail.
     */
    private fun openAlbum(intent: Intent = Intent(app, AlbumScreenActivity::class.java)): AlbumScreenActivity {
        val album = Robolectric.buildActivity(AlbumScreenActivity::class.java, intent).setup().get()
        waitFor { album.binding.recyclerView.adapter != null }
        return album
    }

    /**
     * Settles first so the RecyclerView has laid out its children; child i is the i-th laid-out
     * tile, which is item i while the few test items are unscrolled.
     */
    private fun AlbumScreenActivity.tile(i: Int): View = settle().let { binding.recyclerView.getChildAt(i) }
    private fun AlbumScreenActivity.count() = binding.recyclerView.adapter!!.itemCount
    /**
     * A tile counts as selected when its image_group overlay is visible.
     */
    private fun View.checked() = findViewById<View>(ViewIds.image_group).visibility == View.VISIBLE

    private fun preview(intent: Intent) = Robolectric.buildActivity(ImagePreviewScreenActivity::class.java, intent).setup().get()
    /**
     * The defaults match the album's own launch; picked() swaps in the magnifier origin and the
     * PICK_UP_IMAGE_PATH key.
     */
    private fun preview(path: String, come: String = "IS_COME_FROM_ALBUM", key: String = "IMAGE_PATH") =
        preview(Intent(app, ImagePreviewScreenActivity::class.java).putExtra("IS_COME", come).putExtra(key, path))
    private fun picked(path: String) = preview(path, "IS_COME_FROM_IMAGE_MAGNIFYING", "PICK_UP_IMAGE_PATH")
    /**
     * Waits until the image view holds a drawable, that is, until the file has been decoded and
     * shown.
     */
    private fun ImagePreviewScreenActivity.loaded() = apply { waitFor { binding.imageView.drawable != null } }

    /**
     * Reads from the latest dialog shown; the `!!` fails the test if none was shown.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(ViewIds.titleThree).shown()
    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog()!!.findViewById<View>(id).performClick()

    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one started
     * activity; the chooser must come next, and the share intent is its EXTRA_INTENT.
     */
    private fun shared(activity: Activity): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    // the name of the file the FileProvider serves for the uri
    private fun served(uri: Uri) = app.contentResolver.query(uri, null, null, null, null)!!.use {
        // A FileProvider query returns one row whose DISPLAY_NAME is the served file's name, so
        // reading the first row is enough.
        it.moveToFirst()
        it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
    }

    // the user moves the seek bar one step up
    private fun ImagePreviewScreenActivity.seekRight() =
        binding.controls.sbZoom.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))

    // two fingers spread from ±from to ±to about the centre
    private fun pinch(view: View, from: Float, to: Float) {
        // c is half the width and is used both as the horizontal centre and as the y of every
        // pointer.
        val c = view.width / 2f
        // Builds one event with a pointer for each x value, with ids 0, 1, … in order, all at
        // height c.
        fun ev(action: Int, vararg xs: Float) = MotionEvent.obtain(0, 0, action, xs.size,
            Array(xs.size) { MotionEvent.PointerProperties().apply { id = it } },
            Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = c } }, 0, 0, 1f, 1f, 0, 0, 0, 0)
        // Pointer index 1 is placed in the action's index bits, so POINTER_DOWN and POINTER_UP
        // refer to the second finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, c - from))
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN or second, c - from, c + from))
        // Ten moves spread the fingers linearly. For 100 to 400, each finger sits 130, 160, … 400
        // from the centre, so their distance grows from 200 to 800, four times as far.
        for (step in 1..10) (from + (to - from) * step / 10).let { view.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, c - it, c + it)) }
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_POINTER_UP or second, c - to, c + to))
        view.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, c - to))
    }

    /**
     * One finger goes down at x 100, then moves to 140 and 180, 50 ms apart.
     */
    private fun drag(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE)
        .forEachIndexed { i, action -> view.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, 100f + i * 40f, 100f, 0)) }

    /**
     * The horizontal translation of the image matrix; panning a zoomed image changes it.
     */
    private fun ImageView.shiftX() = FloatArray(9).also { imageMatrix.getValues(it) }[Matrix.MTRANS_X]

    /**
     * Formats the time with the app's own date and time patterns in the default locale, so the
     * expected text follows the same resources the screen uses; the time line is compared
     * upper-cased.
     */
    private fun assertHeader(preview: ImagePreviewScreenActivity, time: Long) {
        val format = { id: Int -> SimpleDateFormat(str(id), Locale.getDefault()).format(Date(time)) }
        assertEquals(format(R.string.image_set_date), preview.binding.header.title.shown())
        assertEquals(format(R.string.image_set_time).uppercase(), preview.binding.header.dateText.shown())
    }

    // ---- album ----
    @Test
    fun albumListsTheAlbumFolderNewestFirst() {
        // The files are created out of order, so the expected order can only come from the
        // modification times, newest first.
        val old = picture("old.jpg", 1_000_000L); val newest = picture("new.jpg", 3_000_000L); val middle = picture("mid.jpg", 2_000_000L)
        val album = openAlbum()
        assertEquals(3, album.count())
        // Each tap starts one preview; reading nextStartedActivity after every tap collects their
        // paths in tile order.
        val opened = (0..2).map {
            album.tile(it).performClick()
            shadowOf(album).nextStartedActivity.getStringExtra("IMAGE_PATH")
        }
        assertEquals(listOf(newest, middle, old).map { it.absolutePath }, opened)
        assertEquals(View.GONE, album.binding.emptyView.llEmptyViewMain.visibility)
    }

    @Test
    fun homeAlbumButtonThenTapOpensThePreviewWithThePictureAndItsDate() {
        val first = picture("first.jpg", 1_700_000_000_000L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // mapIcon opens the album; its started intent is passed on so the album runs with the real
        // launch extras.
        main.findViewById<View>(ViewIds.mapIcon).performClick()
        val album = openAlbum(shadowOf(main).nextStartedActivity)
        album.tile(0).performClick()
        val open = shadowOf(album).nextStartedActivity
        assertEquals(ImagePreviewScreenActivity::class.java.name, open.component!!.className)
        assertEquals("IS_COME_FROM_ALBUM", open.getStringExtra("IS_COME"))
        assertEquals(first.absolutePath, open.getStringExtra("IMAGE_PATH"))
        val preview = preview(open).loaded()
        assertHeader(preview, 1_700_000_000_000L)
    }

    @Test
    fun longPressSelectsTapsToggleSelectAllSwitchesBackLeavesSelection() {
        picture("a.jpg", 1_000_000L); picture("b.jpg", 2_000_000L)
        val album = openAlbum()
        val header = album.binding.header
        // The long press selects tile 0 and tapping it again deselects it; with nothing selected,
        // selection mode ends.
        album.tile(0).performLongClick()
        album.tile(0).performClick()                   // none left: selection ends
        assertEquals(View.GONE, header.deleteButton.visibility)

        // performLongClick returns true only when the long press was handled.
        assertTrue(album.tile(0).performLongClick())
        assertTrue(album.tile(0).checked())
        assertEquals(View.VISIBLE, header.shareButton.visibility)
        assertEquals(str(R.string.select_all), header.selectAllText.shown())
        // In selection mode a tap toggles the tile instead of opening the preview, hence no
        // started activity below.
        album.tile(1).performClick()
        assertTrue(album.tile(1).checked())
        assertNull(shadowOf(album).nextStartedActivity)
        assertEquals(str(R.string.deselect_all), header.selectAllText.shown())

        header.selectAllButton.performClick()          // all -> none, selection ends
        assertFalse(album.tile(0).checked() || album.tile(1).checked())
        assertEquals(View.GONE, header.deleteButton.visibility)
        assertEquals(str(R.string.select_all), header.selectAllText.shown())

        album.tile(1).performLongClick()
        header.selectAllButton.performClick()          // some -> all
        assertTrue(album.tile(0).checked() && album.tile(1).checked())
        assertEquals(str(R.string.deselect_all), header.selectAllText.shown())

        header.backButton.performClick()               // leaves the selection, stays
        assertFalse(album.isFinishing || album.tile(0).checked())
        header.backButton.performClick()
        assertTrue(album.isFinishing)
    }

    @Test
    fun deleteConfirmsInTheListDialogThenRemovesTheSelectedFiles() {
        // Newest first puts c at tile 0 and b at tile 1, the two that are selected and deleted
        // here.
        val a = picture("a.jpg", 1_000_000L); val b = picture("b.jpg", 2_000_000L); val c = picture("c.jpg", 3_000_000L)
        val album = openAlbum()
        album.tile(0).performLongClick(); album.tile(1).performClick()
        album.binding.header.deleteButton.performClick()
        assertEquals(str(R.string.multiple_items_message), dialogMessage())
        clickDialog(confirm)
        assertFalse(c.exists() || b.exists())
        assertEquals(1, album.count())

        album.tile(0).performLongClick()               // one: its own message; cancel keeps it
        album.binding.header.deleteButton.performClick()
        assertEquals(str(R.string.single_item_message), dialogMessage())
        // titleOne cancels. The selection of a stays, so the delete button below works without
        // selecting again.
        clickDialog(ViewIds.titleOne)
        assertTrue(a.exists())
        album.binding.header.deleteButton.performClick()
        clickDialog(confirm)
        // The empty view is updated after the deletion, so the looper is settled before checking
        // it.
        settle()
        assertFalse(a.exists())
        assertEquals(View.VISIBLE, album.binding.emptyView.llEmptyViewMain.visibility)
        assertEquals(str(R.string.empty_album_message), album.binding.emptyView.tvEmptyMessage.shown())
    }

    @Test
    fun shareSendsTheSelectedFilesThroughTheFileProviderInAChooser() {
        val a = picture("a.jpg", 1_000_000L); val b = picture("b.jpg", 2_000_000L)
        val album = openAlbum()
        album.tile(0).performLongClick(); album.tile(1).performClick()
        album.binding.header.shareButton.performClick()
        val send = shared(album)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals("image/*", send.type)
        // Streams come in tile order, newest first, so b comes before a; each uri is mapped back
        // to its file name through the provider.
        assertEquals(listOf(b.name, a.name), send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { served(it) })
        assertEquals(View.GONE, album.binding.header.shareButton.visibility)
    }

    @Test
    fun withoutExternalStorageTheAlbumInTheAppFilesStillShares() {
        // With external storage unavailable, the storage path falls back under the app's files
        // dir, as the next line checks; albumDir, read afresh, follows that change.
        ShadowEnvironment.setExternalStorageState("unknown")   // no external files dir
        assertTrue(albumDir.startsWith(app.filesDir))
        val a = picture("a.jpg", 1_000_000L)
        val album = openAlbum()
        album.tile(0).performLongClick()
        album.binding.header.shareButton.performClick()
        // A single selected file is shared as one EXTRA_STREAM, and the provider can still serve
        // it from the internal folder.
        assertEquals(a.name, served(shared(album).getParcelableExtra(Intent.EXTRA_STREAM)!!))
    }

    @Test
    fun backGoesWhereTheAlbumCameFrom() {
        // Opens an album with the given origin, presses back and expects it to finish; of the
        // origins tried, only "Service" also starts MainActivity.
        fun back(come: String?): AlbumScreenActivity = openAlbum(Intent(app, AlbumScreenActivity::class.java)
            .putExtra("IS_COME", come)).also { it.binding.header.backButton.performClick(); assertTrue(it.isFinishing) }
        assertNull(shadowOf(back("IMAGE_PREVIEW")).nextStartedActivity)
        assertEquals(MainActivity::class.java.name, shadowOf(back("Service")).nextStartedActivity.component!!.className)
        assertNull(shadowOf(back(null)).nextStartedActivity)
    }

    // ---- preview ----
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATE_TAKEN)).apply { addRow(arrayOf(1_600_000_000_000L)) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun pickedPictureHidesDeleteAndIsDatedByGalleryOrFile() {
        // A gallery uri is dated by DATE_TAKEN from the provider and a file path by its
        // modification time; a picked picture offers no delete.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        val fromGallery = picked("content://media/external/images/media/7")
        assertEquals(View.GONE, fromGallery.binding.header.deleteButton.visibility)
        assertHeader(fromGallery, 1_600_000_000_000L)
        assertHeader(picked(picture("picked.jpg", 1_650_000_000_000L).absolutePath), 1_650_000_000_000L)
    }

    @Test
    fun pinchAndDragZoomAndTheSeekBarFollowsAndLeads() {
        val preview = preview(picture("a.jpg", 1_000_000L).absolutePath).loaded()
        val image = preview.binding.imageView
        val seekBar = preview.binding.controls.sbZoom
        assertEquals(View.GONE, preview.binding.statusText.visibility)
        // The fingers spread fourfold. Only a zoom of at least 2 is asserted, and the seek bar
        // shows the zoom truncated to an integer.
        pinch(image, 100f, 400f)
        assertTrue(image.currentZoom >= 2f)
        assertEquals(image.currentZoom.toInt(), seekBar.progress)
        // statusText appears once the image is zoomed; in the save tests, clicking it saves the
        // view.
        assertEquals(View.VISIBLE, preview.binding.statusText.visibility)
        val before = image.shiftX()
        drag(image)
        assertTrue(image.shiftX() != before)

        // One seek-bar step leads the zoom: from progress 3, for example, progress becomes 4 and
        // the zoom exactly 4.0.
        val level = seekBar.progress + 1
        preview.seekRight()
        assertEquals(level, seekBar.progress)
        assertEquals(level.toFloat(), image.currentZoom, 0.01f)
        // thumbView is private, so it is read by reflection; its label shows the level followed by
        // "x".
        val thumb = ImagePreviewScreenActivity::class.java.getDeclaredField("thumbView").apply { isAccessible = true }
        assertEquals("${level}x", (thumb.get(preview) as View).findViewById<TextView>(R.id.thumbText).shown())
    }

    @Test
    fun zoomStaysWithinOneToTenTimes() {
        val preview = preview(picture("a.jpg", 1_000_000L).absolutePath).loaded()
        val image = preview.binding.imageView
        // Two twentyfold spreads would pass 10, so the result shows the upper clamp; two pinches
        // back in show the lower clamp of 1.
        repeat(2) { pinch(image, 100f, 2000f) }
        assertEquals(10f, image.currentZoom, 0.01f)
        repeat(2) { pinch(image, 2000f, 100f) }
        assertEquals(1f, image.currentZoom, 0.01f)
    }

    @Test
    fun saveWritesTheZoomedViewWhereTheAlbumListsIt() {
        val first = picture("first.jpg", 1_000_000L)
        val album = openAlbum()
        album.tile(0).performClick()
        val open = shadowOf(album).nextStartedActivity
        val preview = preview(open)
        // One step of zoom, so what gets saved is the zoomed view.
        preview.seekRight()
        preview.binding.statusText.performClick()
        // The saved file is the only album file other than the original.
        val saved = albumDir.listFiles()!!.single { it != first }
        assertTrue(saved.length() > 0)
        assertTrue(preview.isFinishing)

        val before = album.binding.recyclerView.adapter
        // Hands the preview's result back to the album as Android would on return. The album
        // reloads with a new adapter instance, hence the identity check.
        shadowOf(album).receiveResult(open, shadowOf(preview).resultCode, Intent())
        waitFor { album.binding.recyclerView.adapter !== before }
        assertEquals(2, album.count())
    }

    @Test
    fun shareWritesATempJpegInTheCacheAndOffersIt() {
        val preview = preview(picture("a.jpg", 1_000_000L).absolutePath)
        preview.binding.header.shareButton.performClick()
        // The share writes exactly one file into the temp folder under the cache dir, and that
        // file is what the provider serves.
        val temp = File(app.cacheDir, str(R.string.temp_image_folder)).listFiles()!!.single()
        val send = shared(preview)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(temp.name, served(send.getParcelableExtra(Intent.EXTRA_STREAM)!!))
    }

    @Test
    fun deleteAsksThenDeletesTheFileAndShowsTheAlbum() {
        val file = picture("a.jpg", 1_000_000L)
        val preview = preview(file.absolutePath)
        preview.binding.header.deleteButton.performClick()
        assertEquals(str(R.string.single_item_message), dialogMessage())
        // Confirming deletes the file, finishes the preview and reports RESULT_OK to whatever
        // opened it.
        clickDialog(confirm)
        assertFalse(file.exists())
        assertTrue(preview.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
    }

    @Test
    fun previewReturnsToTheAlbumByOriginAndStaysIfNothingDeleted() {
        // From the "Service" origin, deleting starts the album and passes that origin on.
        val service = preview(picture("a.jpg", 1_000_000L).absolutePath, "Service")
        service.binding.header.deleteButton.performClick()
        clickDialog(confirm)
        val toAlbum = shadowOf(service).nextStartedActivity
        assertEquals(AlbumScreenActivity::class.java.name, toAlbum.component!!.className)
        assertEquals("Service", toAlbum.getStringExtra("IS_COME"))

        val picked = picked(picture("b.jpg", 1_000_000L).absolutePath)
        // Saving a picked image starts a screen marked with the IMAGE_PREVIEW origin.
        picked.binding.statusText.performClick()
        assertEquals("IMAGE_PREVIEW", shadowOf(picked).nextStartedActivity.getStringExtra("IS_COME"))

        // gone.jpg is never written, and confirming a delete of a missing file leaves the preview
        // open.
        val gone = preview(File(albumDir, "gone.jpg").absolutePath)
        gone.binding.header.deleteButton.performClick()
        clickDialog(confirm)
        assertFalse(gone.isFinishing)
    }
}
