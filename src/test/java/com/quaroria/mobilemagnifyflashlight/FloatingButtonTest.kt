/*
 * Robolectric tests that follow the floating capture button through four stages. The home toggle
 * turns it on, PermissionActivity passes screen-capture consent to ScreenShotService, the service
 * runs its floating view and capture path, and the toggle turns it off. Each test starts from
 * cleared preferences, with ads disabled and overlay permission granted, and changes only what it
 * tests. Robolectric keeps no list of running services and has no screen, so tests set the
 * services the ActivityManager reports and hand onScreenCaptured a bitmap directly. Every service
 * a test starts is kept in services and destroyed afterwards, which also removes the shared
 * floating view.
 */
package com.quaroria.mobilemagnifyflashlight

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ads.ExtraKeys
import app.ads.setAdsEnabled
import app.res.ViewIds
import com.common.module.storage.AppPref
import com.quaroria.mobilemagnifyflashlight.activities.ImagePreviewScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.LiveMagnifyingScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.MainActivity
import com.quaroria.mobilemagnifyflashlight.activities.PermissionActivity
import com.quaroria.mobilemagnifyflashlight.service.ScreenShotService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FloatingButtonTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Preference key for the last start time in milliseconds; 0, the default read by startTime(),
     * means it was never stamped.
     */
    private val startKey = "MAGNIFYING_FLOATING_BUTTON_START_TIME"
    /**
     * Controllers of the services each test started, destroyed in tearDown.
     */
    private val services = mutableListOf<ServiceController<ScreenShotService>>()

    @Before
    fun setUp() {
        startManifestProviders()
        // AppPref and the ads switch are process-wide: start each test as a fresh install
        AppPref.getInstance().sharedPreferences.edit().clear().commit()
        setAdsEnabled(false)
        // Granted by default; the overlay test revokes it before building the home screen.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun tearDown() {
        // A test that destroys a service itself removes its controller first, so none is destroyed
        // twice.
        services.forEach { it.destroy() }
    }

    /**
     * Runs every main-looper task already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles after setup so work the home screen posts during creation has run before the test
     * acts.
     */
    private fun home(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * infoIcon is the view the tests tap to flip the toggle; idling lets the dialog or activity it
     * triggers appear.
     */
    private fun tapToggle(main: MainActivity) {
        main.binding.infoIcon.performClick()
        idle()
    }

    // the next screen the activity started (in order, each once)
    private fun opened(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * A null intent, meaning nothing was started, counts as not the permission screen.
     */
    private fun isPermissionScreen(intent: Intent?) =
        intent?.component?.className == PermissionActivity::class.java.name

    private fun startTime() = AppPref.getInstance().getValue(startKey, 0L)

    private fun click(dialog: Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        idle()
    }

    // what the system reports while the service runs (Robolectric keeps no list of its own)
    private fun reportServiceRunning() {
        // The home screen reads the running state from this list: after this call it opens with
        // the toggle checked.
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, ScreenShotService::class.java)
        }))
    }

    // the intent PermissionActivity hands over after consent
    private fun consentIntent() = Intent(app, ScreenShotService::class.java)
        .putExtra(ScreenShotService.EXTRA_RESULT_CODE, Activity.RESULT_OK)
        .putExtra(ScreenShotService.EXTRA_DATA, Intent())

    /**
     * The controller is recorded before create, so tearDown destroys it even if a later step
     * fails; startCommand passes flags 0 and start id 1.
     */
    private fun runService(intent: Intent = consentIntent()): ScreenShotService {
        val controller = Robolectric.buildService(ScreenShotService::class.java, intent)
        services.add(controller)
        return controller.create().startCommand(0, 1).get().also { idle() }
    }

    // ---- job 1: turn on ----

    @Test
    fun turningOnAsksForScreenCaptureAndStampsTheStartTime() {
        val main = home()
        // Read before the tap, so a stamp at least this large must have been written by the tap.
        val before = System.currentTimeMillis()
        tapToggle(main)
        assertTrue(isPermissionScreen(opened(main)))
        assertTrue(startTime() >= before)
    }

    @Test
    fun withoutOverlayPermissionTheDialogOpensOverlaySettingsOrUnchecks() {
        ShadowSettings.setCanDrawOverlays(false)
        val main = home()
        tapToggle(main)
        // cardLottieTitleTwo leads to the system overlay settings for this package.
        click(ShadowDialog.getLatestDialog(), ViewIds.cardLottieTitleTwo)
        val settings = opened(main)!!
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
        // back from the settings still without it: asked again, and refused
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null)
        idle()
        // Checked by hand so the next assert shows that refusing in the dialog, via titleOne,
        // unchecks it.
        main.binding.toggle.isChecked = true
        click(ShadowDialog.getLatestDialog(), ViewIds.titleOne)
        assertFalse(main.binding.toggle.isChecked)
        assertNull(opened(main))
        // granted in the settings: on to the screen-capture consent
        tapToggle(main)
        click(ShadowDialog.getLatestDialog(), ViewIds.cardLottieTitleTwo)
        // Permission is granted before the result arrives, so the return from settings continues
        // to the consent screen.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(main).receiveResult(opened(main)!!, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(isPermissionScreen(opened(main)))
    }

    @Test
    fun onXiaomiTheVendorPermissionsMustAllowTheWindowToo() {
        // With this manufacturer the toggle also checks the app-op set below, and MODE_IGNORED
        // counts as refused.
        ShadowBuild.setManufacturer("Xiaomi")
        val main = home()
        val ops = shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        ops.setMode(10020, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        tapToggle(main)
        // card_text_3 opens the vendor permission editor; card_text_1 below denies.
        click(ShadowDialog.getLatestDialog(), ViewIds.card_text_3)
        val editor = opened(main)!!
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.action)
        // back from the vendor screen still refused: asked again, and denied
        shadowOf(main).receiveResult(editor, Activity.RESULT_CANCELED, null)
        idle()
        main.binding.toggle.isChecked = true
        click(ShadowDialog.getLatestDialog(), ViewIds.card_text_1)
        assertFalse(main.binding.toggle.isChecked)
        assertNull(opened(main))
        // A refusal leaves the start time unstamped.
        assertEquals(0L, startTime())
        // allowed there: on to the screen-capture consent
        ops.setMode(10020, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        tapToggle(main)
        assertTrue(isPermissionScreen(opened(main)))
    }

    @Test
    fun withinAnHourOfTheLastStartTheConsentIsAskedAgainWithoutPromoOrAds() {
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true)
        // 59 minutes is inside the hour, so neither the promo nor ads are shown and the old stamp
        // is kept.
        val stamp = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(59)
        AppPref.getInstance().setValue(startKey, stamp)
        val main = home()
        val dialogs = ShadowDialog.getShownDialogs().size
        tapToggle(main)
        assertTrue(isPermissionScreen(opened(main)))
        // No new dialog was shown, measured against the count taken before the tap.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(stamp, startTime())
        // a second tap while the consent screen is still pending opens nothing more
        tapToggle(main)
        assertNull(opened(main))
    }

    @Test
    fun anHourAfterTheLastStartAStoreInstallGetsThePromoAndAdsThenTheConsent() {
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true)
        // Exactly one hour ago is already outside the window, so this start goes through the
        // promo.
        AppPref.getInstance().setValue(startKey, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1))
        val main = home()
        // the network comes up: billing finds no purchase and consent allows ads
        setOnline(true)
        // The sticky connectivity broadcast lets the app's network listeners react to the change
        // set just above.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        tapToggle(main)
        assertNull(opened(main))
        val promo = ShadowDialog.getLatestDialog()
        assertTrue(promo.isShowing)
        // The same button leads to another dialog in the offline test.
        click(promo, ViewIds.cardLottieAltTitleTwo)
        // the rewarded ad and then the rewarded interstitial find no fill: on to the consent
        assertFalse(promo.isShowing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(isPermissionScreen(opened(main)))
        // The stamp is renewed at this start, within 5 s of now.
        assertTrue(System.currentTimeMillis() - startTime() < 5000)
    }

    @Test
    fun offlineThePromoOffersThePurchaseInsteadOfAds() {
        // No network is set up here, so the promo button opens a different dialog, and nothing is
        // started or stamped.
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true)
        val main = home()
        tapToggle(main)
        val promo = ShadowDialog.getLatestDialog()
        click(promo, ViewIds.cardLottieAltTitleTwo)
        assertTrue(ShadowDialog.getLatestDialog() !== promo && ShadowDialog.getLatestDialog().isShowing)
        assertNull(opened(main))
        assertEquals(0L, startTime())
    }

    // ---- job 2: PermissionActivity ----

    @Test
    fun consentStartsTheServiceAndHomeShowsItRunning() {
        val main = home()
        tapToggle(main)
        val toPermission = opened(main)!!
        // Built from the intent home sent, so it sees the same extras.
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, toPermission).setup().get()
        // PermissionActivity requests consent with a result request; the test answers it with
        // RESULT_OK and an empty data intent as the user's acceptance.
        val consent = shadowOf(permission).nextStartedActivityForResult.intent
        shadowOf(permission).receiveResult(consent, Activity.RESULT_OK, Intent())
        idle()
        // The consent's result code and data must reach the service as extras.
        val started = shadowOf(app).nextStartedService
        assertEquals(ScreenShotService::class.java.name, started.component!!.className)
        assertEquals(Activity.RESULT_OK, started.getIntExtra(ScreenShotService.EXTRA_RESULT_CODE, 0))
        assertNotNull(started.getParcelableExtra<Intent>(ScreenShotService.EXTRA_DATA))
        assertTrue(permission.isFinishing)

        runService(started)
        reportServiceRunning()
        // Both the running service and the reported list are in place before home receives the
        // result that checks the toggle.
        shadowOf(main).receiveResult(toPermission, Activity.RESULT_OK, null)
        idle()
        assertTrue(main.binding.toggle.isChecked)
    }

    @Test
    fun refusedConsentStartsNothingAndHomeStaysOff() {
        val main = home()
        tapToggle(main)
        val toPermission = opened(main)!!
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, toPermission).setup().get()
        val consent = shadowOf(permission).nextStartedActivityForResult.intent
        // A cancelled consent starts no service, but the screen still finishes.
        shadowOf(permission).receiveResult(consent, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(permission.isFinishing)
        // Checked by hand so the cancelled result visibly unchecks it.
        main.binding.toggle.isChecked = true
        shadowOf(main).receiveResult(toPermission, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(main.binding.toggle.isChecked)
        // no longer pending: the next tap asks again
        tapToggle(main)
        assertTrue(isPermissionScreen(opened(main)))
    }

    // ---- job 3: ScreenShotService ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tapCapturesIntoTheAlbumAndOpensThePreviewWhichHidesTheButton() {
        // The test runs with native graphics, so the JPEG written from the bitmap can be decoded
        // for its real type and size. Running in the foreground with a notification, the service
        // adds its floating view to the window manager.
        val service = runService()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val button = ScreenShotService.floatingView!!
        val wm = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
        assertTrue(wm.views.contains(button))

        // Robolectric has no screen: hand the capture path what MediaProjection would
        val file = service.onScreenCaptured(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888))!!
        // The capture is saved in the same album folder the album screen lists, as a JPEG that
        // keeps the 20-pixel width.
        assertEquals(File(ExtraKeys.getStoragePath(), app.getString(R.string.album_folder_name)), file.parentFile)
        // inJustDecodeBounds reads only the header, giving type and size without pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val bytes = file.readBytes()
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        assertEquals("image/jpeg", options.outMimeType)
        assertEquals(20, options.outWidth)
        // The capture opens the preview with the "Service" origin and the new file's path.
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(ImagePreviewScreenActivity::class.java.name, preview.component!!.className)
        assertEquals("Service", preview.getStringExtra("IS_COME"))
        assertEquals(file.absolutePath, preview.getStringExtra("IMAGE_PATH"))

        // While the preview is resumed the button is hidden, and pausing it shows the button
        // again.
        val screen = Robolectric.buildActivity(ImagePreviewScreenActivity::class.java, preview).setup()
        assertEquals(View.GONE, button.visibility)
        screen.pause()
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun theLiveMagnifierHidesTheButtonWhileOnScreen() {
        runService()
        // The live magnifier hides the button while resumed; it is stopped and destroyed at the
        // end so it outlives no test.
        val live = Robolectric.buildActivity(LiveMagnifyingScreenActivity::class.java).setup()
        assertEquals(View.GONE, ScreenShotService.floatingView!!.visibility)
        live.pause()
        assertEquals(View.VISIBLE, ScreenShotService.floatingView!!.visibility)
        live.stop().destroy()
    }

    @Test
    fun captureWithoutProjectionOrFolderOpensNothing() {
        // Started without the consent extras, the service has nothing to capture with, so a tap
        // shows a toast and the button stays.
        val service = runService(Intent(app, ScreenShotService::class.java))
        ScreenShotService.floatingView!!.findViewById<View>(R.id.ivFloatingCapture).performClick()
        idle()
        assertEquals(app.getString(R.string.screenshot_unavailable), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, ScreenShotService.floatingView!!.visibility)

        val album = File(ExtraKeys.getStoragePath(), app.getString(R.string.album_folder_name))
        album.deleteRecursively()
        album.parentFile!!.mkdirs()
        // A plain file where the album folder should be means the folder cannot be made, so the
        // capture returns null and opens nothing.
        album.writeText("not a folder")
        assertNull(service.onScreenCaptured(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // ---- job 4: turn off ----

    @Test
    fun turningOffStopsTheService() {
        // Reported as running before home is built, so home opens with the toggle on.
        reportServiceRunning()
        val main = home()
        assertTrue(main.binding.toggle.isChecked)
        tapToggle(main)
        assertFalse(main.binding.toggle.isChecked)
        // The tap stops the service and opens no screen.
        assertEquals(ScreenShotService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertNull(opened(main))
    }

    @Test
    fun whenTheServiceStopsItselfHomeUnchecksAndTheButtonGoes() {
        reportServiceRunning()
        val main = home()
        val service = runService()
        val button = ScreenShotService.floatingView!!
        // A long press on the capture icon makes the service send the stop broadcast and stop
        // itself, and home is unchecked afterwards.
        button.findViewById<View>(R.id.ivFloatingCapture).performLongClick()
        idle()
        assertEquals(app.getString(R.string.screenshot_stop_broadcast), shadowOf(app).broadcastIntents.last().action)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(main.binding.toggle.isChecked)
        // Removed from services so tearDown does not destroy it again; destroying it clears the
        // static floatingView and takes the view off the window manager.
        services.removeAt(0).destroy()
        assertNull(ScreenShotService.floatingView)
        val wm = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
        assertFalse(wm.views.contains(button))
    }
}
