/*
 * Robolectric tests that drive SettingScreenActivity and the screens it starts, checking what each
 * row does and which rows show for the stored store-install, EEA and purchase flags. Each test
 * writes flags with set(), builds a screen with settings(), taps views with tap(), then checks the
 * next started intent, the latest dialog or the preferences. Billing answers and other posted work
 * run only when the paused main looper is idled, so every helper that acts idles right after. The
 * AppPref singleton and BillingClient's static purchase list outlive a test, which is why setUp
 * resets both.
 */
package com.quaroria.mobilemagnifyflashlight

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.ads.getAdsEnabled
import app.ads.setAdsEnabled
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.quaroria.mobilemagnifyflashlight.activities.LicenseDetailActivity
import com.quaroria.mobilemagnifyflashlight.activities.LiveMagnifyingScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.MainActivity
import com.quaroria.mobilemagnifyflashlight.activities.SettingScreenActivity
import com.quaroria.mobilemagnifyflashlight.activities.SplashActivity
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter rather than a stored value, so each access fetches the Application of the test
     * currently running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val prefs get() = AppPref.getInstance().sharedPreferences

    @Before
    fun setUp() {
        // Each test counts as a fresh process start, so androidx.startup and WorkManager are
        // initialised again before any activity is built.
        startManifestProviders()
        prefs.edit().clear().commit() // AppPref outlives the test's Application
        setAdsEnabled(false)
        // Recorded purchases sit in a static list shared by every test; clearing it before and
        // after each test stops a purchase recorded by one test from hiding another test's ad
        // rows.
        BillingClient.clearPurchasesForTest()
    }

    @After
    fun tearDown() = BillingClient.clearPurchasesForTest()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each pair is written through AppPref.setValue in order, so a key given twice keeps its last
     * value.
     */
    private fun set(vararg values: Pair<String, Boolean>) =
        values.forEach { AppPref.getInstance().setValue(it.first, it.second) }

    /**
     * Building again gives a new activity that reads the current preferences; the default intent
     * carries no extras.
     */
    private fun settings(intent: Intent = Intent(app, SettingScreenActivity::class.java)) =
        Robolectric.buildActivity(SettingScreenActivity::class.java, intent).setup().get().also { idle() }

    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Picks out the dialog by a view id from its layout, and fails unless the most recent dialog
     * is still showing.
     */
    private fun dialogWith(id: Int): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById(id))
        return dialog
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    private fun shown(view: View) = view.visibility == View.VISIBLE

    @Test
    fun backFromSettingsOpenedByTheLiveMagnifierClosesIt() {
        // The camera permission is granted so the live magnifier can start; the bell icon on the
        // home screen opens it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(home.binding.bellIcon)
        val live = Robolectric.buildActivity(
            LiveMagnifyingScreenActivity::class.java, shadowOf(home).nextStartedActivity
        ).setup().get()
        tap(live.binding.layoutHeader.ivSetting)
        val toSettings = shadowOf(live).nextStartedActivity
        assertEquals(SettingScreenActivity::class.java.name, toSettings.component!!.className)
        // The default of true means this check passes only when the extra is present and set to
        // false.
        assertFalse(toSettings.getBooleanExtra("ShowAds", true))
        val screen = settings(toSettings)
        tap(screen.binding.header.backButton)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun switchesShowAndPersistCameraSoundAndFocusMode() {
        set("CAMERA_SOUND" to true)
        val screen = settings()
        assertTrue(screen.binding.switchFirst.isChecked)
        assertFalse(screen.binding.switchSecond.isChecked)
        // Each tap flips one switch: CAMERA_SOUND goes from true to false, and FOCUS_MODE from
        // unset (false) to true.
        tap(screen.binding.switchFirst)
        tap(screen.binding.switchSecond)
        // The defaults passed to getBoolean are the opposite of the expected values, so a key that
        // was never written fails the check.
        assertFalse(prefs.getBoolean("CAMERA_SOUND", true))
        assertTrue(prefs.getBoolean("FOCUS_MODE", false))
        // A second screen must read FOCUS_MODE back from preferences.
        assertTrue(settings().binding.switchSecond.isChecked)
    }

    @Test
    fun shareRowSharesTheTextAndStoreLinkThroughAChooser() {
        val screen = settings()
        for (view in listOf(screen.binding.captionOne, screen.binding.shareButton)) {
            tap(view)
            val chooser = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                .getStringExtra(Intent.EXTRA_TEXT)!!
            val link = "https://play.google.com/store/apps/details?id=" + app.packageName
            assertTrue(text.startsWith(screen.getString(R.string.share_txt)))
            // indexOf finds the first occurrence, so it equals text length minus link length only
            // if that occurrence ends the text. For a 100-character text and a 60-character link,
            // it must be 40.
            assertEquals(text.length - link.length, text.indexOf(link)) // the store link, once, at the end
        }
    }

    @Test
    fun rateRowOpensTheRateDialogWhoseButtonOpensTheStorePage() {
        val screen = settings()
        for (view in listOf(screen.binding.iconThree, screen.binding.intentActivity, screen.binding.valueOne)) {
            tap(view)
            val dialog = dialogWith(R.id.cardIconSubtitleTwo)
            // The dialog's button must close the dialog and start an intent whose data is the
            // market URI.
            tap(dialog.findViewById(R.id.cardIconSubtitleTwo))
            assertFalse(dialog.isShowing)
            assertEquals(
                "market://details?id=" + app.packageName,
                shadowOf(screen).nextStartedActivity.data.toString()
            )
        }
    }

    @Test
    fun licencesRowShowsTheLicencePagesAndBackClosesThem() {
        val screen = settings()
        tap(screen.binding.valueThree)
        assertEquals(LicenseDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        tap(screen.binding.valueTwo)
        // The valueThree tap's intent was consumed above, so this builds the screen that valueTwo
        // started.
        val licences = Robolectric.buildActivity(LicenseDetailActivity::class.java, shadowOf(screen).nextStartedActivity)
            .setup().get()
        assertEquals(licences.getString(R.string.Licenses_Apache_license), licences.binding.tvToolbarTitle.text.toString())
        // The web view must load the last .html page listed under assets/license; the test also
        // needs at least one such page to exist.
        val pages = app.assets.list("license")!!.filter { it.endsWith(".html") }
        assertTrue(pages.isNotEmpty())
        assertEquals(
            "file:///android_asset/license/" + pages.last(),
            shadowOf(licences.binding.wvAll).lastLoadedUrl
        )
        val page = app.assets.open("license/" + pages.last()).bufferedReader().readText()
        // Each name is also the failure message, so a failure names the library missing from the
        // page.
        listOf("AndroidX", "Glide", "Lottie", "CameraView", "Retrofit", "Gson", "Apache License")
            .forEach { assertTrue(it, page.contains(it)) }
        assertTrue(shown(licences.binding.ivSettings))
        tap(licences.binding.ivSettings)
        assertTrue(licences.isFinishing)
    }

    @Test
    fun privacyRowShowsThePolicyPageWhenOnline() {
        // Marks the active network as validated, which the privacy row needs to open the policy.
        setOnline(true)
        val screen = settings()
        tap(screen.binding.subtitleOne)
        assertEquals(PrivacyPolicyActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        tap(screen.binding.privacyPolicy)
        val intent = shadowOf(screen).nextStartedActivity
        val url = intent.getStringExtra("url")!!
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
        // The policy screen must load exactly the URL it was passed in the "url" extra.
        assertEquals(url, shadowOf(policy.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl)
    }

    @Test
    fun offlineConsentBuyAndPrivacyRowsShowTheNoInternetDialog() {
        set("IS_FROM_PLAY_STORE" to true, "EEA_USER" to true)
        val screen = settings()
        // No setOnline(true) here: each row must show the dialog holding label and start nothing.
        for (view in listOf(screen.binding.captionTwo, screen.binding.sectionContainer, screen.binding.privacyPolicy)) {
            tap(view)
            dialogWith(R.id.label).dismiss()
            // null means the row started no activity at all.
            assertNull(shadowOf(screen).nextStartedActivity)
        }
        // When the consent row fails to open, ads stay disabled.
        assertFalse(getAdsEnabled())
    }

    @Test
    fun buyAdFreeFlowThatTheUserDoesNotPayGrantsNothing() {
        setOnline(true)
        set("IS_FROM_PLAY_STORE" to true, "EEA_USER" to true)
        val screen = settings()
        assertTrue(shown(screen.binding.captionTwo))
        tap(screen.binding.sectionContainer)
        // launchBillingFlow posts USER_CANCELED with null purchases, and tap's idle delivers that
        // answer before the checks below.
        tap(dialogWith(R.id.relative_text_2).findViewById(R.id.relative_text_2))
        // the stand-in's "not paid" answer completes the flow: onComplete hides the consent row (ads off)
        assertFalse(shown(screen.binding.captionTwo))
        // A cancelled flow writes no ad-free flag, so the buy row stays visible.
        assertFalse(prefs.getBoolean("REMOVE_ADS_KEY", false))
        assertTrue(shown(screen.binding.sectionContainer))
    }

    @Test
    fun consentRowOpensTheFormAndAdsFollowCanRequestAds() {
        setOnline(true)
        set("IS_FROM_PLAY_STORE" to true, "EEA_USER" to true)
        // Each row is given as a function of the screen because every pass builds its own screen;
        // resetting ads first means each tap proves on its own that it enables them.
        for (view in listOf({ s: SettingScreenActivity -> s.binding.captionTwo }, { s -> s.binding.buyButton })) {
            setAdsEnabled(false)
            val screen = settings()
            tap(view(screen))
            assertTrue(getAdsEnabled())
            assertTrue(shown(screen.binding.captionTwo))
        }
    }

    @Test
    fun rowsFollowStoreInstallAndEeaConsent() {
        // (IS_FROM_PLAY_STORE, EEA_USER) -> consent row, buy row
        for ((store, eea, rows) in listOf(
            Triple(false, true, false to false),
            Triple(true, false, false to true),
            Triple(true, true, true to true)
        )) {
            set("IS_FROM_PLAY_STORE" to store, "EEA_USER" to eea)
            val b = settings().binding
            // The consent row counts as shown only when both captionTwo and buyButton show; for
            // (true, true) both must show, otherwise at least one is hidden.
            assertEquals(rows.first, shown(b.captionTwo) && shown(b.buyButton))
            // The divider follows the EEA flag alone.
            assertEquals(eea, shown(b.dividerTwo))
            // The buy row follows the store-install flag alone, so (false, true) hides it.
            assertEquals(rows.second, shown(b.sectionContainer))
        }
    }

    // A payment left pending earlier; the store now holds the purchase in this state, and the app starts
    private fun startWithPendingPurchase(state: Int): Purchase {
        // Reports the Play Store package as both installer and initiator of this app.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        set("IS_PURCHASE_PENDING" to true)
        // The purchase starts unacknowledged; acknowledgePurchase marks the recorded object with
        // the matching token, so the returned reference shows the result.
        val purchase = Purchase("ad_free", state, false, "token-1")
        BillingClient.recordPurchaseForTest(purchase)
        // The splash screen starts from the launcher intent, and the idle below delivers the
        // posted connection, query and acknowledge answers.
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup()
        idle()
        return purchase
    }

    @Test
    fun paidPendingPurchaseIsAcknowledgedAndRemovesTheAdRows() {
        // A paid purchase must be acknowledged, grant ad removal and clear the pending flag.
        assertTrue(startWithPendingPurchase(Purchase.PurchaseState.PURCHASED).isAcknowledged)
        assertTrue(prefs.getBoolean("REMOVE_ADS_KEY", false))
        assertFalse(prefs.getBoolean("IS_PURCHASE_PENDING", true))
        val screen = settings()
        with(screen.binding) {
            assertFalse(shown(captionTwo) || shown(buyButton) || shown(sectionContainer))
            // The banner container hides too, not only the settings rows.
            assertFalse(shown(toggleRow.adContainer))
        }
    }

    @Test
    fun stillPendingPurchaseGrantsNothingAndSettingsShowsTheInfoDialog() {
        // A purchase still pending is never acknowledged and keeps the pending flag set.
        assertFalse(startWithPendingPurchase(Purchase.PurchaseState.PENDING).isAcknowledged)
        assertFalse(prefs.getBoolean("REMOVE_ADS_KEY", false))
        assertTrue(prefs.getBoolean("IS_PURCHASE_PENDING", false))
        setOnline(true)
        set("EEA_USER" to true)
        val screen = settings()
        // The buy row stays because ad removal was not granted.
        assertTrue(shown(screen.binding.sectionContainer))
        tap(screen.binding.captionTwo)
        dialogWith(R.id.linearTitleOne)
    }

    @Test
    fun connectivityChangeFindsARecordedPurchaseAndHidesTheAdRows() {
        set("IS_FROM_PLAY_STORE" to true)
        val screen = settings()
        // Recorded only after the screen is up and already acknowledged, so the screen can learn
        // of it only through the broadcast below.
        BillingClient.recordPurchaseForTest(Purchase("ad_free", Purchase.PurchaseState.PURCHASED, true, "token-2"))
        // The connectivity broadcast makes the open screen query purchases again; idle delivers
        // the answer.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(prefs.getBoolean("REMOVE_ADS_KEY", false))
        assertFalse(getAdsEnabled())
        assertFalse(shown(screen.binding.sectionContainer) || shown(screen.binding.toggleRow.adContainer))
    }
}
