/*
 * Runs the live magnifier camera screen under Robolectric with native graphics against a simulated
 * device: setUp registers a back and a front camera and gives the back one torch, zoom and
 * exposure parameters. Each screen goes through start, which records its controller for tearDown
 * and waits until CameraView reports the camera open. Captures are driven by handing the screen's
 * own CameraListener a PictureResult built by reflection around a 40×30 JPEG. The tests then poll
 * through waitFor for files in the cache temp folder or album folder and for the views that
 * follow. Seek bars are moved with D-pad key events, and drawables are compared by constant state.
 */
package com.quaroria.mobilemagnifyflashlight

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaActionSound
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.test.core.app.ApplicationProvider
import app.adapters.FilterAdapter
import app.ads.ExtraKeys
import app.ads.createThumbnailDrawable
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds
import com.common.module.storage.AppPref
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.controls.Preview
import com.otaliastudios.cameraview.filter.Filters
import com.otaliastudios.cameraview.gesture.Gesture
import com.otaliastudios.cameraview.gesture.GestureAction
import com.quaroria.mobilemagnifyflashlight.activities.AlbumScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.LiveMagnifyingScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.MainActivity
import com.quaroria.mobilemagnifyflashlight.activities.SettingScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaActionSound
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * Native graphics mode gives real Bitmap compression, decoding and pixel reads, which the JPEG
 * width, sameAs and pixel colour checks below depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveMagnifierTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every controller that start builds is kept here, so tearDown can take down screens a test
     * left running.
     */
    private val screens = mutableListOf<ActivityController<LiveMagnifyingScreenActivity>>()
    /**
     * The folder where captures are expected, named by album_folder_name under
     * ExtraKeys.getStoragePath(). It is a getter, so it is rebuilt on each use.
     */
    private val albumDir get() = File(ExtraKeys.getStoragePath(), app.getString(StringIds.album_folder_name))

    @Before
    fun setUp() {
        startManifestProviders()
        // Clears CAMERA_SOUND and FOCUS_MODE with the rest, so the shutter stays silent unless a
        // test calls soundOn.
        AppPref.getInstance().sharedPreferences.edit().clear().commit()
        // With CAMERA already granted, the home bell icon opens the screen directly and the screen
        // opens the camera without a request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the device: a back (0) and a front (1) camera, as CameraView's Camera1 engine reads them;
        // the back one has a torch, zoom and exposure -4..4
        for (id in 0..1) {
            ShadowCamera.addCameraInfo(id, Camera.CameraInfo().apply { facing = id })
            // Registers a QUALITY_LOW profile for each camera id.
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(30, 0, 2, 0, 1000, 30, 640, 480, 0, 1000, 8000, 1))
        }
        // Only camera 0, the back one, gets these parameters; the front camera gets no torch, and
        // the flip test expects the flash button hidden there.
        Camera.open(0).apply {
            parameters.apply {
                set("flash-mode-values", "off,torch")
                set("zoom-supported", "true")
                set("max-zoom", "10")
                set("min-exposure-compensation", "-4")
                set("max-exposure-compensation", "4")
                set("exposure-compensation-step", "1")
            }
            release()
        }
    }

    @After
    fun tearDown() {
        // Screens already destroyed are skipped; the rest are paused, stopped and destroyed so
        // none outlives its test.
        screens.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // the camera engine and the picture decoder run on their own threads and post to the main looper
    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 5_000_000_000
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * A null intent builds the screen with the default one. The camera opens asynchronously after
     * setup, so this waits for isOpened and then runs what the opening posted.
     */
    private fun start(intent: Intent? = null): ActivityController<LiveMagnifyingScreenActivity> =
        Robolectric.buildActivity(LiveMagnifyingScreenActivity::class.java, intent).setup().also {
            screens.add(it)
            waitFor { it.get().binding.cameraView.isOpened }
            idle()
        }

    private fun open() = start().get()

    private fun click(view: View) {
        view.performClick()
        frame()
    }

    // let a frame pass: layout and drawing follow a change of visibility
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    // the screen's own CameraListener, as CameraView keeps it
    private fun listener(screen: LiveMagnifyingScreenActivity): CameraListener =
        (CameraView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }
            .get(screen.binding.cameraView) as List<*>).single() as CameraListener

    // what CameraView hands over for a snapshot: a JPEG of the frame
    private fun snapshot(): PictureResult {
        // The frame is 40×30, so a frozen or saved picture decoded later is 40 pixels wide.
        val frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // PictureResult and its Stub have no public constructors, so both are built by reflection.
        // The stub is filled with JPEG data at quality 90 for a back-camera snapshot.
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }
            .newInstance().apply {
                data = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                format = PictureFormat.JPEG
                facing = Facing.BACK
                isSnapshot = true
            }
        return PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java)
            .apply { isAccessible = true }.newInstance(stub)
    }

    // a D-pad user moving a seek bar one step per press
    private fun slide(bar: SeekBar, steps: Int) = repeat(Math.abs(steps)) {
        val key = if (steps > 0) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
        bar.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
    }

    private fun jpeg(file: File): Bitmap = file.readBytes().let {
        // The bytes FF D8 are the JPEG start-of-image marker; the check proves the file is a JPEG
        // before it is decoded.
        assertTrue(it[0] == 0xFF.toByte() && it[1] == 0xD8.toByte())
        BitmapFactory.decodeByteArray(it, 0, it.size)
    }

    private fun shows(view: ImageView, drawable: Int) =
        view.drawable.constantState == AppCompatResources.getDrawable(view.context, drawable)!!.constantState

    // the zoom bar's thumb is the level ("3x") drawn as the app draws it
    private fun thumbShows(bar: SeekBar, level: Int) {
        // Draws the expected thumb with the app's own createThumbnailDrawable from
        // layout_zoom_thumb and compares pixels with sameAs. Either cast fails if a thumb is not a
        // BitmapDrawable.
        val thumb = app.createThumbnailDrawable(LayoutInflater.from(app).inflate(LayoutIds.layout_zoom_thumb, null), level)
        assertTrue((bar.thumb as BitmapDrawable).bitmap.sameAs((thumb as BitmapDrawable).bitmap))
    }

    private fun soundOn() = AppPref.getInstance().setValue("CAMERA_SOUND", true)

    /**
     * Counts the SHUTTER_CLICK plays that Robolectric's MediaActionSound shadow recorded.
     */
    private fun shutters() = ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK)

    @Test
    fun bellIconOnHomeOpensTheLiveCameraOnceCameraIsGranted() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // CAMERA is granted, so the bell icon starts the screen as a plain activity, and that
        // screen opens the back camera.
        click(home.binding.bellIcon)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(LiveMagnifyingScreenActivity::class.java.name, next.component!!.className)
        val screen = start(next).get()
        assertTrue(screen.binding.cameraView.isOpened)
        assertEquals(Facing.BACK, screen.binding.cameraView.facing)
    }

    @Test
    fun zoomBarZoomsTheCameraAndAPinchMovesTheBar() {
        val screen = open()
        val bar = screen.binding.layoutZoom.sbZoom
        // The numbers fit a bar that starts at 1 with zoom = (progress − 1) / 10. Two presses give
        // progress 3 and zoom 0.2. A pinch to 0.5 moves the bar to 0.5 × 10 + 1 = 6, and the thumb
        // always shows the progress.
        thumbShows(bar, 1)
        slide(bar, 2)
        assertEquals(0.2f, screen.binding.cameraView.zoom, 0.001f)
        thumbShows(bar, 3)
        listener(screen).onZoomChanged(0.5f, floatArrayOf(0f, 1f), null)
        assertEquals(6, bar.progress)
        thumbShows(bar, 6)
    }

    @Test
    fun brightnessButtonTogglesTheExposureBarWhichMapsItsStepsToMinusFourToFour() {
        val screen = open()
        val panel = screen.binding.layoutBrightness
        click(screen.binding.layoutHeader.ivBrightness)
        assertEquals(View.VISIBLE, panel.clBrightnessMain.visibility)
        val exposure = { screen.binding.cameraView.exposureCorrection }
        // Each press shifts exposure by one step of the −4..4 range: four left presses from 0 give
        // −4, five right give +1, and three more reach +4, the top.
        slide(panel.sbBrightness, -4)
        assertEquals(-4f, exposure(), 0f)
        slide(panel.sbBrightness, 5)
        assertEquals(1f, exposure(), 0f)
        slide(panel.sbBrightness, 3)
        assertEquals(4f, exposure(), 0f)
        click(screen.binding.layoutHeader.ivBrightness)
        assertEquals(View.GONE, panel.clBrightnessMain.visibility)
    }

    @Test
    fun flashButtonSwitchesTheTorchAndLeavingTheScreenTurnsItOff() {
        val controller = start()
        val screen = controller.get()
        val flash = screen.binding.layoutHeader.ivFlash
        click(flash)
        assertEquals(Flash.TORCH, screen.binding.cameraView.flash)
        assertTrue(shows(flash, DrawableIds.ic_flash_on))
        click(flash)
        assertEquals(Flash.OFF, screen.binding.cameraView.flash)
        assertTrue(shows(flash, DrawableIds.ic_flash_off))
        // Leaves the torch on so pause has something to turn off; after pause both the camera and
        // the icon read off.
        click(flash)
        controller.pause()
        assertEquals(Flash.OFF, screen.binding.cameraView.flash)
        assertTrue(shows(flash, DrawableIds.ic_flash_off))
    }

    @Test
    fun filterButtonListsElevenFiltersAndASelectionAppliesItWithItsName() {
        val screen = open()
        val list = screen.binding.layoutFilter
        // Opening the filter list hides the zoom bar and marks the filter icon selected; closing
        // it restores the zoom bar but keeps the chosen filter.
        click(screen.binding.ivFilter)
        assertEquals(View.VISIBLE, list.clFilterMain.visibility)
        assertEquals(View.GONE, screen.binding.layoutZoom.clZoomMain.visibility)
        assertTrue(shows(screen.binding.ivFilter, DrawableIds.ic_filter_selected))
        assertEquals(11, list.rvFilters.adapter!!.itemCount)
        click(list.rvFilters.findViewHolderForAdapterPosition(1)!!.itemView)
        // Filter classes are compared because newInstance returns a new object each time.
        // Positions 1 and 4 take their names from string resources, while position 2 shows the raw
        // name BRIGHTNESS.
        assertEquals(Filters.BLACK_AND_WHITE.newInstance().javaClass, screen.binding.cameraView.filter.javaClass)
        assertEquals(app.getString(StringIds.filter_title_2), list.tvFilterName.text.toString())
        click(list.rvFilters.findViewHolderForAdapterPosition(4)!!.itemView)
        assertEquals(app.getString(StringIds.filter_title_5), list.tvFilterName.text.toString())
        // The selected item, at position 4, gets the selected background on its image.
        val item = list.rvFilters.findViewHolderForAdapterPosition(4) as FilterAdapter.FilterViewHolder
        assertEquals(AppCompatResources.getDrawable(app, DrawableIds.filterSelectedBackground)!!.constantState,
            item.binding.imageView1.background.constantState)
        click(list.rvFilters.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals(Filters.BRIGHTNESS.newInstance().javaClass, screen.binding.cameraView.filter.javaClass)
        assertEquals("BRIGHTNESS", list.tvFilterName.text.toString())
        click(screen.binding.ivFilter)
        assertEquals(View.GONE, list.clFilterMain.visibility)
        assertEquals(View.VISIBLE, screen.binding.layoutZoom.clZoomMain.visibility)
        assertEquals(Filters.BRIGHTNESS.newInstance().javaClass, screen.binding.cameraView.filter.javaClass)
    }

    @Test
    fun freezeShowsTheSnapshotFrozenAndAgainDeletesItAndReopensTheCamera() {
        val screen = open()
        val b = screen.binding
        // Freeze takes a picture first: the loader shows and capture stays disabled until the
        // snapshot fed below arrives.
        click(b.ivFreeze)
        assertEquals(View.VISIBLE, b.pbLoading.visibility)
        assertFalse(b.ivCapture.isEnabled)
        assertTrue(shows(b.ivFreeze, DrawableIds.ic_freeze_selected))
        listener(screen).onPictureTaken(snapshot())
        waitFor { b.ivFrozenImage.visibility == View.VISIBLE && b.ivFrozenImage.drawable is BitmapDrawable }
        // The frozen picture is written once as a .jpg to the temp folder in cacheDir, and the
        // camera is closed while it shows. Freezing again deletes that file, hides the image,
        // re-enables capture and reopens the camera.
        val temp = File(screen.cacheDir, app.getString(StringIds.temp_folder_name)).listFiles()!!.single()
        assertTrue(temp.name.endsWith(".jpg"))
        assertEquals(40, jpeg(temp).width)
        assertEquals(View.GONE, b.pbLoading.visibility)
        assertFalse(b.cameraView.isOpened)
        click(b.ivFreeze)
        assertFalse(temp.exists())
        assertEquals(View.GONE, b.ivFrozenImage.visibility)
        assertTrue(b.ivCapture.isEnabled)
        waitFor { b.cameraView.isOpened }
    }

    @Test
    fun captureSavesTheSnapshotAsAJpegInTheAlbumFolderWithTheShutterSound() {
        soundOn()
        val screen = open()
        // With CAMERA_SOUND on, the shutter plays at the click, before any picture arrives.
        click(screen.binding.ivCapture)
        assertEquals(1, shutters())
        listener(screen).onPictureTaken(snapshot())
        // The snapshot is saved off the main thread, so the test waits for exactly one file in the
        // album, then for the gallery button to show it as a bitmap.
        waitFor { albumDir.listFiles()?.size == 1 }
        val saved = albumDir.listFiles()!!.single()
        assertTrue(saved.name.endsWith(".jpg"))
        assertEquals(40, jpeg(saved).width)
        waitFor { screen.binding.ivGallery.drawable is BitmapDrawable }
    }

    @Test
    fun galleryButtonShowsTheNewestCaptureOrThePlaceholder() {
        val controller = start()
        val gallery = controller.get().binding.ivGallery
        assertTrue(shows(gallery, DrawableIds.ic_gallery_placeholder))
        albumDir.mkdirs()
        // Three 8×8 captures get modification times of 1, 3 and 2 million ms. The red one, at
        // index 1, is the newest and must be the one shown.
        for ((i, color) in listOf(Color.BLUE, Color.RED, Color.GREEN).withIndex()) {
            val file = File(albumDir, "captured_image_$i.jpg")
            file.outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                    .compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            file.setLastModified(listOf(1_000_000L, 3_000_000L, 2_000_000L)[i])
        }
        // Pausing and resuming makes the screen read the album again.
        controller.pause().resume()
        waitFor { gallery.drawable is BitmapDrawable }
        val shown = (gallery.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }
        // JPEG is lossy, so the centre pixel is checked within margins rather than for exact red.
        assertTrue(Color.red(shown) > 200 && Color.blue(shown) < 60 && Color.green(shown) < 60)
    }

    @Test
    fun flipSwitchesToTheFrontCameraWithoutFlashAndBack() {
        val screen = open()
        val b = screen.binding
        // The front camera hides the flash button, and flipping back shows it again.
        click(b.ivFlipCamera)
        assertEquals(Facing.FRONT, b.cameraView.facing)
        assertEquals(View.GONE, b.layoutHeader.ivFlash.visibility)
        click(b.ivFlipCamera)
        assertEquals(Facing.BACK, b.cameraView.facing)
        assertEquals(View.VISIBLE, b.layoutHeader.ivFlash.visibility)
    }

    @Test
    fun fullScreenHidesTheControlsATapAnywhereCapturesAndBackRestores() {
        soundOn()
        val screen = open()
        val b = screen.binding
        click(b.layoutHeader.ivFullScreen)
        assertEquals(View.GONE, b.clControls.visibility)
        assertEquals(View.GONE, b.layoutZoom.clZoomMain.visibility)
        assertTrue(shows(b.layoutHeader.ivFullScreen, DrawableIds.ic_full_screen_exit))
        val root = b.root
        // A down and an up at one third of the width and half the height of the root count as one
        // tap, and the tap captures once.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val time = SystemClock.uptimeMillis()
            root.dispatchTouchEvent(MotionEvent.obtain(time, time, action, root.width / 3f, root.height / 2f, 0))
        }
        frame()
        assertEquals(1, shutters())
        // In full screen, back leaves full screen instead of finishing: the controls return, the
        // capture layer hides and the icon switches back.
        screen.onBackPressed()
        frame()
        assertFalse(screen.isFinishing)
        assertEquals(View.VISIBLE, b.clControls.visibility)
        assertEquals(View.GONE, b.viewFullScreenCapture.visibility)
        assertTrue(shows(b.layoutHeader.ivFullScreen, DrawableIds.ic_full_screen))
    }

    @Test
    fun focusModeSettingMapsATapToAutofocus() {
        // FOCUS_MODE is read when a screen opens, so each value gets its own screen: true maps a
        // tap to AUTO_FOCUS and false maps it to NONE.
        AppPref.getInstance().setValue("FOCUS_MODE", true)
        assertEquals(GestureAction.AUTO_FOCUS, open().binding.cameraView.getGestureAction(Gesture.TAP))
        AppPref.getInstance().setValue("FOCUS_MODE", false)
        assertEquals(GestureAction.NONE, open().binding.cameraView.getGestureAction(Gesture.TAP))
    }

    @Test
    fun settingsButtonOpensTheSettingsWithoutAds() {
        val screen = open()
        click(screen.binding.layoutHeader.ivSetting)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SettingScreenActivity::class.java.name, next.component!!.className)
        // The default true makes this pass only if ShowAds was sent as false.
        assertFalse(next.getBooleanExtra("ShowAds", true))
    }

    @Test
    fun galleryButtonOpensTheAlbumForAResult() {
        val screen = open()
        click(screen.binding.ivGallery)
        // The album opens for a result, also with ShowAds false.
        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AlbumScreenActivity::class.java.name, next.intent.component!!.className)
        assertFalse(next.intent.getBooleanExtra("ShowAds", true))
    }

    // ---- rules ----

    @Test
    fun withoutTheGlPreviewAFilterIsRefusedWithAToast() {
        val screen = open()
        // Switching the preview to TEXTURE after opening leaves no GL surface. Choosing a filter
        // then shows this message as a toast, and the filter stays NONE.
        screen.binding.cameraView.preview = Preview.TEXTURE
        click(screen.binding.ivFilter)
        click(screen.binding.layoutFilter.rvFilters.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("Filters are supported only when preview is Preview.GL_SURFACE.", ShadowToast.getTextOfLatestToast())
        assertEquals(Filters.NONE.newInstance().javaClass, screen.binding.cameraView.filter.javaClass)
    }

    @Test
    fun backFirstUnfreezesThenLeaves() {
        val screen = open()
        // Back while frozen unfreezes and empties the temp folder without finishing; only the
        // second back leaves.
        click(screen.binding.ivFreeze)
        listener(screen).onPictureTaken(snapshot())
        waitFor { screen.binding.ivFrozenImage.visibility == View.VISIBLE }
        click(screen.binding.layoutHeader.ivBack)
        assertFalse(screen.isFinishing)
        assertEquals(View.GONE, screen.binding.ivFrozenImage.visibility)
        assertTrue(File(screen.cacheDir, app.getString(StringIds.temp_folder_name)).listFiles()!!.isEmpty())
        click(screen.binding.layoutHeader.ivBack)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theShutterIsSilentWhenTheSoundSettingIsOff() {
        val screen = open()
        // CAMERA_SOUND was cleared in setUp and not set again, so the capture plays no shutter.
        click(screen.binding.ivCapture)
        assertEquals(0, shutters())
    }
}
