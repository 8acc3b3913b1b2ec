package com.quaroria.mobilemagnifyflashlight

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.ads.getAdsEnabled
import app.ads.setAdsEnabled
import app.res.StringIds
import app.res.ViewIds
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.common.module.storage.AppPref
import com.quaroria.mobilemagnifyflashlight.activities.DemoActivity
import com.quaroria.mobilemagnifyflashlight.activities.ImagePreviewScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.LiveMagnifyingScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.MainActivity
import com.quaroria.mobilemagnifyflashlight.activities.SplashActivity
import com.quaroria.mobilemagnifyflashlight.notification.workmanager.NotificationWorkManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    /**
     * A getter, so every use asks ApplicationProvider again and gets the application Robolectric
     * built for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val prefs get() = AppPref.getInstance()
    /**
     * Set only by serve. tearDown shuts it down, and serverAnswerRules shuts each one down itself
     * before serving again on the same fixed port.
     */
    private var server: MockWebServer? = null
    /**
     * The Uri that the demo's store button and the home status banner are expected to open; its id
     * is the app's package.
     */
    private val storeUrl = "https://play.google.com/store/apps/details?id=com.quaroria.mobilemagnifyflashlight"

    @Before
    fun setUp() {
        startManifestProviders()
        // AppPref and the ads switch are process-wide: start each test as a fresh install
        prefs.sharedPreferences.edit().clear().commit()
        setAdsEnabled(false)
        // Drops purchases a test recorded, such as the ad_free one in
        // splashWithAPurchaseShowsNoAdsAndWaitsThreeSeconds.
        BillingClient.clearPurchasesForTest()
    }

    @After
    fun tearDown() {
        // Null when the test never served, hence the ?. call.
        server?.shutdown()
    }

    /**
     * The !! fails the test at once if the manifest declares no launcher activity for this
     * package.
     */
    private fun launch(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    /**
     * Runs only the main-looper tasks already due; idleFor also moves the fake clock forward, so
     * delayed posts fire.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Pops the oldest started intent, so each call consumes one: a second call returns the next
     * intent or null.
     */
    private fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    /**
     * Records the given package as the installer; the splash turns it into the IS_FROM_PLAY_STORE
     * flag, as the tests below assert.
     */
    private fun installedBy(installer: String) =
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, installer, installer)

    // online: the system's sticky connectivity broadcast reaches each screen's receiver as it starts
    private fun online() {
        setOnline(true)
        @Suppress("DEPRECATION") app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /**
     * Play Store installer plus network: the combination under which the splash turns ads on.
     */
    private fun onlineFromStore() {
        installedBy("com.android.vending")
        online()
    }

    /**
     * setup() runs create, start, resume and visible and idles the looper, so work posted during
     * creation has run when it returns.
     */
    private fun splash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java, launch()).setup().get()

    /**
     * Pins the splash delay between 2900 and 3100 ms: nothing may start at 2.9 s, and home must
     * have started 0.2 s later. A null from the first next() consumes nothing, so the second call
     * sees the home intent.
     */
    private fun opensHomeAfterThreeSeconds(splash: SplashActivity) {
        idleFor(2900)
        assertNull(next(splash))
        idleFor(200)
        assertEquals(MainActivity::class.java.name, next(splash)!!.component!!.className)
    }

    /**
     * Enqueues a single response whose JSON body reports isSuspended, then listens on the fixed
     * address the app's status request reaches. A second server cannot start on the port until the
     * first is shut down.
     */
    private fun serve(code: Int, suspended: Boolean): MockWebServer = MockWebServer().also {
        it.enqueue(MockResponse().setResponseCode(code).setBody("""{"isError":false,"changeStatus":{"isSuspended":$suspended}}"""))
        it.start(InetAddress.getByName("127.0.0.1"), 8089)
        server = it
    }

    /**
     * The default intent carries no IS_COME extra, which keeps home from requesting the
     * notification permission (see notificationPermissionIsAskedOnlyWhenComingFromSplash).
     */
    private fun main(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Clicks a view inside the most recently shown dialog. An id absent from that dialog makes
     * findViewById return null and the click throw.
     */
    private fun click(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Network answers arrive on other threads. This polls in real time for up to 5 s, idling the
     * main looper every 20 ms so their posted results run, and the last assertTrue fails the test
     * if the condition never held.
     */
    private fun await(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!until() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
        assertTrue(until())
    }

    @Test
    fun splashTimerOpensHomeFromTheLauncher() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch()).setup().get()
        // Exactly 3 s of fake time is enough for the timer to fire, which matches the upper bound
        // in opensHomeAfterThreeSeconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("FROM_SPLASH", next.getStringExtra("IS_COME"))
        // Builds home from the very intent the splash started, so the screen is checked as the
        // user reaches it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertNotNull(main.binding.bellIcon)
        assertNotNull(main.binding.footer.adContainer)
    }

    @Test
    fun splashOnlineReachesInitThroughBillingAndConsent() {
        onlineFromStore()
        // setup() idles the main looper: the stand-ins' answers arrive as on a device
        val splash = splash()
        // The version label is the string resource followed directly by the version name, with no
        // separator.
        assertEquals(app.getString(StringIds.version) + "1.0.2", splash.binding.tvVersion.text.toString())
        assertTrue(prefs.getValue("IS_FROM_PLAY_STORE", false))
        assertTrue(getAdsEnabled())
        // banner and interstitial answer no fill: the splash moves on without waiting 30 s
        assertEquals("FROM_SPLASH", next(splash)!!.getStringExtra("IS_COME"))
    }

    @Test
    fun splashWithAPurchaseShowsNoAdsAndWaitsThreeSeconds() {
        // Recorded before the splash starts, so the splash finds an ad_free purchase: it stores
        // REMOVE_ADS_KEY, keeps ads off and falls back to the plain timer.
        BillingClient.recordPurchaseForTest(Purchase("ad_free", Purchase.PurchaseState.PURCHASED, true, "t"))
        onlineFromStore()
        val splash = splash()
        assertTrue(prefs.getValue("REMOVE_ADS_KEY", false))
        assertFalse(getAdsEnabled())
        opensHomeAfterThreeSeconds(splash)
    }

    @Test
    fun splashFromAnotherSourceSkipsConsentAndWaitsThreeSeconds() {
        installedBy("org.fdroid.fdroid")
        online()
        val splash = splash()
        // The default true makes this pass only if the splash actually stored false.
        assertFalse(prefs.getValue("IS_FROM_PLAY_STORE", true))
        assertFalse(getAdsEnabled())
        opensHomeAfterThreeSeconds(splash)
    }

    @Test
    fun splashBackExitsTheApp() {
        val splash = splash()
        // Back during the splash finishes it, and nothing starts even after the full 3 s timer
        // window, so the pending move to home is dropped.
        @Suppress("DEPRECATION") splash.onBackPressed()
        idleFor(3000)
        assertTrue(splash.isFinishing)
        assertNull(next(splash))
    }

    @Test
    fun offlineSuspendedAppOpensDemoWhoseButtonsOpenStoreOrHome() {
        // Offline, because online() is not called, and with the status already marked changed, the
        // splash timer leads to DemoActivity instead of home.
        prefs.setValue("isStatusChanged", true)
        val splash = splash()
        idleFor(3000)
        val demo = Robolectric.buildActivity(DemoActivity::class.java, next(splash)).setup().get()
        assertEquals("This app has moved. Get the new version from the store to keep magnifying.", demo.binding.firstText.text.toString())
        assertEquals("Later", demo.binding.secondText.text.toString())
        assertEquals("Get it", demo.binding.thirdText.text.toString())
        // thirdText opens the store page. fourthText goes home with comeFromDemo set and finishes
        // the demo; each next() pops the intent started by the click before it.
        demo.binding.thirdText.performClick()
        assertEquals(Uri.parse(storeUrl), next(demo)!!.data)
        demo.binding.fourthText.performClick()
        val home = next(demo)!!
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // comeFromDemo is the extra that, in serverAnswerRules, keeps home from sending a
        // suspended user back to the demo.
        assertTrue(home.getBooleanExtra("comeFromDemo", false))
        assertTrue(demo.isFinishing)
    }

    @Test
    fun demoBackClosesTheApp() {
        val demo = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        @Suppress("DEPRECATION") demo.onBackPressed()
        assertTrue(demo.isFinishing)
    }

    @Test
    fun screenChangeWithoutAnimationStillOpensTheNextScreen() {
        val home = main()
        home.navigateToDifferentScreen(
            Intent(app, DemoActivity::class.java), isActivityAnimationRequired = false, shouldKillCurrentActivity = true
        )
        assertEquals(DemoActivity::class.java.name, next(home)!!.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun deniedCameraDialogOpensAppSettingsOrAsksAgain() {
        val main = main()
        // CAMERA is not granted here, so the bell icon requests it with code 101 instead of
        // opening the magnifier.
        main.binding.bellIcon.performClick()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(101, asked.requestCode)
        // -1 is PackageManager.PERMISSION_DENIED. The denial brings up a dialog whose
        // cardLottieTitleTwo button, with no rationale flag set, opens this app's details page in
        // system settings.
        main.onRequestPermissionsResult(101, asked.requestedPermissions, intArrayOf(-1))
        click(ViewIds.cardLottieTitleTwo)
        val settings = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.data.toString())
        // back from the settings with the permission granted: the magnifier opens
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        val live = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(LiveMagnifyingScreenActivity::class.java.name, live.component!!.className)
        // refused once without "don't ask again": the system is asked again
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // With a rationale to show, the same denial and button request the permission again
        // instead of opening settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        main.onRequestPermissionsResult(101, asked.requestedPermissions, intArrayOf(-1))
        click(ViewIds.cardLottieTitleTwo)
        // A new request object, not the first one, proves a second request was made; the ?. below
        // allows for no activity having been started.
        assertNotSame(asked, shadowOf(main).lastRequestedPermission)
        assertEquals(101, shadowOf(main).lastRequestedPermission.requestCode)
        assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivityForResult?.intent?.action)
    }

    @Test
    fun pickedImageOpensPreview() {
        val main = main()
        // actionsList opens the system picker for a result. A cancelled pick starts nothing, while
        // a picked content Uri opens the preview with that Uri passed as a string extra.
        main.binding.actionsList.performClick()
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(main).nextStartedActivityForResult)
        main.binding.actionsList.performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/1")))
        val preview = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ImagePreviewScreenActivity::class.java.name, preview.component!!.className)
        assertEquals("IS_COME_FROM_IMAGE_MAGNIFYING", preview.getStringExtra("IS_COME"))
        assertEquals("content://media/1", preview.getStringExtra("PICK_UP_IMAGE_PATH"))
    }

    @Test
    fun globeIconRateDialogOpensStorePage() {
        val main = main()
        main.binding.globeIcon.performClick()
        click(ViewIds.cardIconSubtitleTwo)
        assertEquals("market://details?id=" + app.packageName, next(main)!!.data.toString())
    }

    @Test
    fun checkIconOffersAdFreeOnlineElseSaysNoInternet() {
        val main = main()
        // Before setOnline, the icon shows the no-internet dialog; afterwards it shows the ad-free
        // offer. No broadcast is sent, so connectivity is read at the click.
        main.binding.checkIcon.performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.label))
        setOnline(true)
        main.binding.checkIcon.performClick()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.relative_text_4))
    }

    @Test
    fun avatarPromptOpensSystemSettings() {
        val main = main()
        main.binding.avatar.performClick()
        click(ViewIds.card_text_1)
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun backAsksBeforeExiting() {
        val main = main()
        // Back only opens a confirmation dialog; its cardLottieTitleTwo button is what finishes
        // home.
        @Suppress("DEPRECATION") main.onBackPressed()
        assertFalse(main.isFinishing)
        click(ViewIds.cardLottieTitleTwo)
        assertTrue(main.isFinishing)
    }

    @Test
    fun notificationPermissionIsAskedOnlyWhenComingFromSplash() {
        // A plain home start requests no permission at all; with IS_COME set to FROM_SPLASH it
        // requests POST_NOTIFICATIONS.
        assertNull(shadowOf(main()).lastRequestedPermission)
        val fromSplash = main(Intent(app, MainActivity::class.java).putExtra("IS_COME", "FROM_SPLASH"))
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(fromSplash).lastRequestedPermission.requestedPermissions[0])
    }

    @Test
    fun pendingPurchaseShowsInfoDialog() {
        // A purchase left pending makes home show an info dialog as it is created.
        prefs.setValue("IS_PURCHASE_PENDING", true)
        main()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.linearTitleOne))
    }

    @Test
    fun serverSuspensionOpensDemoFromHome() {
        setOnline(true)
        val server = serve(200, true)
        val main = main()
        // takeRequest waits up to 5 s and returns null on timeout, which the !! turns into a
        // failure. The path must carry the appKey query.
        assertEquals("/ads/status?appKey=YOUR_APP_KEY", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // A suspended answer stores isStatusChanged true, finishes home and opens the demo.
        await { main.isFinishing }
        assertTrue(prefs.getValue("isStatusChanged", false))
        assertEquals(DemoActivity::class.java.name, next(main)!!.component!!.className)
    }

    @Test
    fun serverAnswerRules() {
        setOnline(true)
        // not suspended: stored, home stays
        serve(200, false)
        val main = main()
        // Waits on contains rather than the value, because a stored false and a missing key both
        // read false with default false.
        await { prefs.sharedPreferences.contains("isStatusChanged") }
        assertFalse(prefs.getValue("isStatusChanged", true))
        assertFalse(main.isFinishing)
        server!!.shutdown()
        // suspended but coming from the demo: stored, home stays
        serve(200, true)
        val fromDemo = main(Intent(app, MainActivity::class.java).putExtra("comeFromDemo", true))
        await { prefs.getValue("isStatusChanged", false) }
        assertFalse(fromDemo.isFinishing)
        server!!.shutdown()
        // a failed answer, or no server, keeps what was stored: the demo opens
        serve(500, false)
        val failed = main()
        // The 500 answer stores nothing, so the true from the previous case stands and home leaves
        // for the demo.
        await { failed.isFinishing }
        assertTrue(prefs.getValue("isStatusChanged", false))
        server!!.shutdown()
        // With the server shut down the request cannot connect, and the same stored true again
        // opens DemoActivity.
        val unreachable = main()
        await { unreachable.isFinishing }
        assertEquals(DemoActivity::class.java.name, next(unreachable)!!.component!!.className)
    }

    @Test
    fun homeIsNotAskedOfflineAndHidesTheBannerWithoutAds() {
        val server = serve(200, true)
        val main = main()
        // Offline, so no request reaches the server within 1 s; the banner stays GONE because
        // setUp turned ads off.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS))
        assertEquals(View.GONE, main.binding.footer.adContainer.visibility)
    }

    @Test
    fun statusBannerOnHomeOpensStore() {
        // With the status already changed, home reached from the splash fills the ad container
        // with a status view instead of an ad. Its first child carries the action and description
        // and opens the store when clicked.
        prefs.setValue("isStatusChanged", true)
        onlineFromStore()
        val server = serve(200, true)
        val splash = splash()
        val main = main(next(splash)!!)
        val banner = main.binding.footer.adContainer
        assertEquals(View.VISIBLE, banner.visibility)
        val status = (banner as ViewGroup).getChildAt(0)
        assertEquals("Get it", status.findViewById<TextView>(ViewIds.STATUS_ACTION_TWO).text.toString())
        assertEquals("This app has moved. Get the new version from the store to keep magnifying.",
            status.findViewById<TextView>(ViewIds.STATUS_DESCRIPTION).text.toString())
        status.performClick()
        assertEquals(Uri.parse(storeUrl), next(main)!!.data)
        // Waits for the status request to arrive before waiting for home to finish on the
        // suspended answer; the request itself is not checked.
        server.takeRequest(5, TimeUnit.SECONDS)
        await { main.isFinishing }
    }

    @Test
    fun homeSchedulesReminderThatOpensSplash() {
        // The unique work is named after the worker class. A second home start must not replace
        // it, so both lookups find one entry with the same id and a 6-hour repeat.
        val name = NotificationWorkManager::class.java.name
        main()
        val first = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()
        main()
        val kept = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()
        assertEquals(first.id, kept.id)
        assertEquals(TimeUnit.HOURS.toMillis(6), kept.periodicityInfo!!.repeatIntervalMillis)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits until the reminder notification is posted, then checks its title under the
        // android.title extra and that tapping it opens the splash.
        await { nm.allNotifications.isNotEmpty() }
        val notification = nm.getNotification(NotificationWorkManager.NOTIFICATION_ID)
        assertEquals(app.getString(R.string.reminder_notification_title), notification.extras.getString("android.title"))
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
    }
}
