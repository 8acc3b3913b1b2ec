/*
 * Drives the home screen: it wires taps on the bound layout to dialogs, system settings pages and
 * other activities, and keeps a toggle in step with whether ScreenShotService is running. Five
 * activity-result launchers feed small handlers, and each handler first resets BillingActivity's
 * opened-externally flag and then rechecks a permission or the toggle state. Turning the toggle on
 * runs a chain: overlay permission, extra app-op checks on special devices, a one-hour window
 * stored in AppPref, then either a promo dialog with rewarded ads or PermissionActivity directly.
 * A broadcast receiver registered in init and unregistered in onDestroy unchecks the toggle.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import listeners.AllowCallback
import listeners.CompletionListener
import app.ads.getAdsEnabled
import app.ads.hasInternetCapability
import app.ads.isServiceRunning
import app.ads.loadBannerAd
import app.ads.loadRewardedAd
import app.ads.loadRewardedInterstitialAd
import app.ads.loadStatusBanner
import utils.DeviceChecks
import app.ads.showAllowDialog
import app.ads.showAnimatedDialog
import app.ads.showDialogForExitApp
import app.ads.showFullScreenDialog
import app.ads.showInfoDialog
import app.ads.showRateDialog
import app.ads.showSimpleDialog
import app.ads.showThreeButtonDialog
import app.ads.showTwoButtonDialog
import app.ads.ExtraKeys
import utils.PermissionUtils
import app.res.DimenIds
import app.res.StringIds
import app.res.ViewIds
import app.ui.binding.SettingsBinding
import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.quaroria.mobilemagnifyflashlight.datalayers.serverad.OnAdLoaded
import com.quaroria.mobilemagnifyflashlight.notification.workmanager.NotificationWorkManager
import com.quaroria.mobilemagnifyflashlight.service.ScreenShotService
import java.util.concurrent.TimeUnit

/**
 * Implements the listener interfaces so the activity can pass itself as the callback to dialogs,
 * ad loaders and the server ad load.
 */
class MainActivity : BillingActivity<SettingsBinding>(SettingsBinding::inflate),
    CompletionListener, OnAdLoaded, View.OnClickListener, AllowCallback,
    OnUserEarnedRewardListener {

    /**
     * Set when PermissionActivity is launched inside the one-hour window and cleared when
     * screenLauncher returns, so repeated toggles launch it only once while it is open.
     */
    private var isPermissionPending = false
    /**
     * Read in init from the "comeFromDemo" extra; when true, adLoad skips the redirect to
     * DemoActivity.
     */
    private var fromDemo = false
    /**
     * Set only by onUserEarnedReward; it decides whether dismissing an ad continues into the
     * floating flow.
     */
    private var rewardEarned = false
    private var loadingDialog: Dialog? = null
    /**
     * Holds the two-button promo dialog so the ad callbacks can close it.
     */
    private var promoDialog: Dialog? = null

    /**
     * Build values are lowercased once so the substring checks in setUpToolbar ignore case.
     */
    private val manufacturer = Build.MANUFACTURER.lowercase()
    private val brand = Build.BRAND.lowercase()
    private val model = Build.MODEL.lowercase()
    private var notificationPermissions =
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Shared by the overlay settings, Wi-Fi and network settings and openPermissionSettings;
     * returning from any of these pages re-runs checkOverlayPermission.
     */
    private var intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onOverlayPermissionResult(this, it)
        }

    /**
     * Only used for the device settings page; its result is ignored apart from the flag reset.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResultIgnored(it)
        }

    /**
     * Launched for the app details page when camera permission is permanently denied; on return
     * the grant is checked again.
     */
    private var appSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCameraPermissionResult(this, it)
        }


    private var imagePickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onImagePicked(this, it)
        }

    /**
     * Used for both PermissionActivity and ImagePreviewScreenActivity, so returning from either
     * resyncs the toggle.
     */
    private var screenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onScreenshotPermissionResult(this, it)
        }

    /**
     * Ignores the result code and reads the grant state directly, because the user can change the
     * permission on the app details page without any result being reported.
     */
    private fun onCameraPermissionResult(
        activity: MainActivity,
        result: ActivityResult
    ) {
        // Every launcher callback resets this BillingActivity flag before doing anything else.
        BillingActivity.setOpenedExternally(false)
        if (PermissionUtils.isGranted(
                activity,
                ExtraKeys.CAMERA_PERMISSION
            )
        ) {
            activity.openLiveMagnifier()
        } else {
            activity.showPermissionRationale()
        }
    }

    private fun onImagePicked(
        activity: MainActivity,
        result: ActivityResult
    ) {
        BillingActivity.setOpenedExternally(false)

        // Only a successful pick that has a non-null URI opens the preview; a cancel or an empty
        // result does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                activity.screenLauncher.launch(
                    Intent(activity, ImagePreviewScreenActivity::class.java).apply {
                        putExtra("IS_COME", "IS_COME_FROM_IMAGE_MAGNIFYING")
                        // The URI is passed as a string extra, and the preview is launched through
                        // screenLauncher, so its return also resyncs the toggle.
                        putExtra("PICK_UP_IMAGE_PATH", uri.toString())
                        putExtra("ShowAds", true)
                    }
                )
            }
        }
    }

    private fun onOverlayPermissionResult(
        activity: MainActivity,
        result: ActivityResult
    ) {
        BillingActivity.setOpenedExternally(false)

        // Re-enters the overlay check so that granting permission in settings continues the toggle
        // flow without another tap.
        activity.checkOverlayPermission()
    }

    private fun onScreenshotPermissionResult(
        activity: MainActivity,
        result: ActivityResult
    ) {
        BillingActivity.setOpenedExternally(false)

        // The toggle reflects whether the service is actually running rather than the result code,
        // and the pending guard is released for the next launch.
        activity.binding.toggle.isChecked =
            activity.isServiceRunning(ScreenShotService::class.java)
        activity.isPermissionPending = false
    }

    private fun onResultIgnored(result: ActivityResult) {
        BillingActivity.setOpenedExternally(false)
    }

    private fun requestOrOpenSettings(activity: MainActivity, view: View) {
        // Once permission is permanently denied, a new request would not show the system prompt,
        // so the app details page is opened instead; otherwise code 101 is used and handled in
        // onRequestPermissionsResult.
        if (PermissionUtils.isPermanentlyDenied(
                activity,
                ExtraKeys.CAMERA_PERMISSION
            )
        ) {
            val intent =
                Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
            activity.appSettingsLauncher.launch(intent)
        } else {
            PermissionUtils.requestPermission(
                activity,
                ExtraKeys.CAMERA_PERMISSION,
                101
            )
        }
    }

    /**
     * Negative-button handler for the camera rationale dialog; it takes no action.
     */
    private fun ignoreClick(view: View) {
    }

    /**
     * Supplies this activity as the CompletionListener whose onComplete follows.
     */
    override fun getCompletionListener(): CompletionListener {
        return this
    }

    // ---------------------------------------------------------------------
    //  COMPLETION LISTENER
    // ---------------------------------------------------------------------
    override fun onComplete() {
        // Applies the same banner and remove-ads visibility rules as onResume, then shows the
        // pending-purchase dialog if one is recorded.
        if (getAdsEnabled()) {
            adjustBannerLayout()
        } else {
            binding.footer.adContainer.visibility = View.GONE
        }
        val removeAds = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        if (removeAds) binding.actionsList.visibility = View.GONE

        checkPendingPurchase()
    }

    // ---------------------------------------------------------------------
    //  ACTIVITY LIFECYCLE
    // ---------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(binding.panelLeft)
        init()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 101 matches the camera requests made here; the notification request uses 1234 and gets
        // no handling in this method.
        if (requestCode == 101) {
            if (PermissionUtils.isGranted(this, ExtraKeys.CAMERA_PERMISSION)) openLiveMagnifier()
            else showPermissionRationale()
        }
    }

    override fun onResume() {
        // These rules run before super.onResume. actionsList is hidden when ads are removed or
        // when IS_FROM_PLAY_STORE is false, which overrides the VISIBLE set in setUpToolbar. For
        // example, on a fresh install with neither key set, REMOVE_ADS_KEY false leaves it visible
        // but IS_FROM_PLAY_STORE false hides it.
        if (getAdsEnabled()) {
            adjustBannerLayout()
        } else {
            binding.footer.adContainer.visibility = View.GONE
        }

        val removeAds = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        if (removeAds) binding.actionsList.visibility = View.GONE


        val fromPlay = AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)
        if (!fromPlay) binding.actionsList.visibility = View.GONE

        super.onResume()
    }

    override fun onBackPressed() {
        // Back first shows the exit dialog; only that dialog's callback runs the default back
        // handling.
        showDialogForExitApp {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // registerStopReceiver swallows its own failures, so the receiver may not be registered;
        // the exception from unregistering it is ignored here.
        try {
            unregisterReceiver(stopServiceReceiver)
        } catch (_: Exception) {
        }
    }

    override fun onClick(view: View?) {
        // Dispatches by view id; an id with no branch does nothing.
        when (view?.id) {
            ViewIds.avatar -> openSettings()
            ViewIds.checkIcon -> removeAdsBtn()
            ViewIds.globeIcon -> showRateAppDialog()
            ViewIds.actionsList -> pickImage()
            ViewIds.mapIcon -> openAlbum()
            ViewIds.bellIcon -> openLiveMagnifierWithPermission()
            ViewIds.settingId -> openSettingsScreen()
            ViewIds.locationDetectionLiveId -> {
                try {
                    // Opening Wi-Fi settings through intentLauncher means that coming back re-runs
                    // checkOverlayPermission; if no activity handles the intent, the failure is
                    // swallowed.
                    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    intentLauncher.launch(intent)
                } catch (_: Exception) {
                }
            }

            ViewIds.locationDetectionMobileDataId -> {   // Mobile data
                try {
                    val intent = Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS)
                    // For one manufacturer on API 28 and above, the intent is pointed at a
                    // specific settings component for data usage; a launch failure is caught.
                    if (Build.MANUFACTURER.equals("Samsung", true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        intent.component =
                            ComponentName("com.android.settings", "com.android.settings.Settings\$DataUsageSummaryActivity")
                    }
                    intentLauncher.launch(intent)
                } catch (_: Exception) {
                }
            }
        }
    }
    /* ------------------------------------------------------------------ */
    /*  UI INITIALISATION                                                */
    /* ------------------------------------------------------------------ */
    private fun init() {
        // fromDemo must be read before launchDefaultScreen, because the server ad load calls back
        // into adLoad, which checks it.
        fromDemo = intent.hasExtra("comeFromDemo")
        setClickListeners()
        setUpToolbar()
        schedulePeriodicNotification()
        launchDefaultScreen()
        checkPendingPurchase()
        requestNotificationPermission()
        registerStopReceiver()
        // The initial toggle state comes from the service, after the stop receiver is registered,
        // so later stops are also reflected.
        binding.toggle.isChecked = isServiceRunning(ScreenShotService::class.java)
        setupToggleListener()
    }

    private fun setClickListeners() {
        binding.emailIcon.setOnClickListener(this)
        binding.bellIcon.setOnClickListener(this)
        binding.actionsList.setOnClickListener(this)
        binding.mapIcon.setOnClickListener(this)
        binding.avatar.setOnClickListener(this)
        binding.checkIcon.setOnClickListener(this)
        binding.globeIcon.setOnClickListener(this)
    }


    private fun showPurchaseScreen(){
        showThreeButtonDialog(
            this@MainActivity
        )
    }

    private fun removeAdsBtn(){
        // Online users get the three-button dialog, whose callback queries product details;
        // offline users get a simple dialog.
        if (hasInternetCapability()) {
                showThreeButtonDialog {
                    queryProductDetails()
                }
        } else {
            showSimpleDialog()
        }
    }


    private fun showRateAppDialog() {
        showRateDialog()
    }

    private fun checkOverlayPermission() {
        // With overlay permission on a special device, both app ops must report allowed before the
        // time check runs; otherwise the allow dialog opens with this activity as its callback.
        // For example, if one op is allowed and the other is not, the allow dialog appears.
        // isOpAllowed returns false on any reflection failure, which also leads to the dialog.
        if (Settings.canDrawOverlays(this)) {
            if (DeviceChecks.isSpecialDevice(this)) {
                if (isOpAllowed(10021) &&
                    isOpAllowed(10020)
                ) {
                    checkFloatingButtonStartTime()
                } else {
                    showAllowDialog(this, this)
                }
            } else {
                checkFloatingButtonStartTime()
            }
        } else {
            // Without overlay permission the toggle is unchecked at once. The dialog's positive
            // button opens the overlay settings, and the negative button unchecks the toggle
            // again.
            binding.toggle.isChecked = false
            PermissionUtils.showPermissionDialog(
                this,
                getString(StringIds.allow_draw_over_other_apps),
                getString(StringIds.need_this_permission_to_use_this_feature),
                { openOverlaySettings(this, it) },
                { onOverlayDenied(this, it) }
            )
        }

    }

    private fun openOverlaySettings(activity: MainActivity, view: View) {
        // Skips launching settings when the permission was granted in the meantime.
        if (!Settings.canDrawOverlays(activity)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${activity.packageName}")
            )
            activity.intentLauncher.launch(intent)
        }
    }

    private fun onOverlayDenied(activity: MainActivity, view: View) {
        activity.binding.toggle.isChecked = false
    }

    private fun adjustBannerLayout() {
        // Waits for layout so the heights are real, and removes itself on the first pass so each
        // call measures only once. The space left is panelRight minus panelLeft minus 60sdp and
        // 32sdp. For example, 800 − (300 + 150 + 80) = 270 px, which is more than a 50sdp of 125
        // px, so the full banner loads; otherwise the status banner loads.
        binding.panelRight.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.panelRight.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val toolbarHeight =
                        binding.panelLeft.height + resources.getDimension(DimenIds._60sdp) + resources.getDimension(
                            DimenIds._32sdp
                        )
                    val height = binding.panelRight.height - toolbarHeight
                    if (height > resources.getDimension(DimenIds._50sdp))
                        loadBannerAd(
                            binding.footer.adContainer
                        )
                    else
                        loadStatusBanner(
                            binding.footer.adContainer
                        )
                }
            })
    }

    private fun setupToggleListener() {
        // The tap is taken on infoIcon, not on the toggle itself. When unchecked, it starts the
        // permission chain; when checked, it unchecks the toggle and stops the service right away.
        binding.infoIcon.setOnClickListener {
            if (!binding.toggle.isChecked) {
                checkOverlayPermission()
            } else {
                binding.toggle.isChecked = false
                stopService(Intent(this, ScreenShotService::class.java))
            }
        }
    }

    private fun checkPendingPurchase() {
        val isPending = AppPref.getInstance().getValue("IS_PURCHASE_PENDING", false)
        // Shows the info dialog while IS_PURCHASE_PENDING is true; it is called from both init and
        // onComplete.
        if (isPending) showInfoDialog()
    }


    private fun openLiveMagnifierWithPermission() {
        if (!PermissionUtils.isGranted(this, ExtraKeys.CAMERA_PERMISSION))
            PermissionUtils.requestPermission(
                this,
                ExtraKeys.CAMERA_PERMISSION, 101
            )
        else openLiveMagnifier()
    }

    private fun showPermissionRationale() {
        // Dismisses any earlier PermissionUtils dialog first so the rationale dialogs do not
        // stack.
        PermissionUtils.dismissDialog()
        PermissionUtils.showPermissionDialog(
            this,
            getString(StringIds.camera_permission_title),
            getString(StringIds.camera_permission_message),
            { requestOrOpenSettings(this, it) },
            { ignoreClick(it) }
        )
    }

    private fun openSettings() {
        // Device settings open only from the animated dialog's confirm callback.
        showAnimatedDialog(this@MainActivity) {
            val intent = Intent(android.provider.Settings.ACTION_SETTINGS)
            settingsLauncher.launch(intent)
        }

    }

    private fun openAlbum() {
        navigateToDifferentScreen(
            Intent(this@MainActivity, AlbumScreenActivity::class.java)
        )
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        imagePickLauncher.launch(intent)
    }

    private fun openSettingsScreen() {
        navigateToDifferentScreen(
            Intent(this@MainActivity, SettingScreenActivity::class.java)
        )
    }

    private fun openLiveMagnifier() {
        navigateToDifferentScreen(Intent(this, LiveMagnifyingScreenActivity::class.java))
    }

    override fun openPermissionSettings() {
        // AllowCallback override. DeviceChecks picks the settings action, and launching through
        // intentLauncher re-runs the overlay check on return.
        Intent(DeviceChecks.settingsActionFor(this, packageName)).also {
            intentLauncher.launch(it)
        }
    }

    private fun setUpToolbar() {
        // emailIcon is shown only above API 34 and only when the manufacturer, brand or model
        // contains one of three vendor names; in every other case it is hidden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // above API 34
            when {
                manufacturer.contains("realme") ||
                        brand.contains("realme") ||
                        model.contains("realme") -> {
                    binding.emailIcon.visibility = View.VISIBLE
                }

                manufacturer.contains("oneplus") ||
                        brand.contains("oneplus") ||
                        model.contains("oneplus") -> {
                    binding.emailIcon.visibility = View.VISIBLE
                }

                manufacturer.contains("oppo") ||
                        brand.contains("oppo") ||
                        model.contains("oppo") -> {
                    binding.emailIcon.visibility = View.VISIBLE
                }

                else -> {
                    binding.emailIcon.visibility = View.GONE
                }
            }

        } else
            binding.emailIcon.visibility = View.GONE

        // Both entries are forced visible here, but onResume may hide actionsList again.
        binding.actionsList.visibility = View.VISIBLE
        binding.bellIcon.visibility = View.VISIBLE

    }

    private fun launchDefaultScreen() {
        // Passes this activity, which implements OnAdLoaded, so adLoad receives the outcome.
        loadServerAds(this)
    }

    override fun adLoad(isEnabled: Boolean) {
        // The isEnabled argument is unused. Unless the activity came from the demo, a true
        // isStatusChanged flag replaces this screen with DemoActivity.
        if (!fromDemo) {
            val isStatusChanged = AppPref.getInstance().getValue("isStatusChanged", false)
            if (isStatusChanged) {
                startActivity(Intent(this, DemoActivity::class.java))
                finish()
            }
        }
    }

    private fun checkPlayStoreFlow() {
        val isFromPlay = AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)


        // When IS_FROM_PLAY_STORE is true, the promo dialog is kept in promoDialog; its confirm
        // shows a rewarded ad when online or the purchase dialog when offline. When the flag is
        // false, the floating flow starts directly.
        if (isFromPlay) {
            promoDialog = showTwoButtonDialog {
                if (hasInternetCapability()) showInterstitialThenStart()
                else showPurchaseScreen()
            }
        } else startFloatingFlow()
    }

    private fun startFloatingFlow() {
        // Records the start time before launching, which opens the one-hour window checked in
        // checkFloatingButtonStartTime.
        AppPref.getInstance().setValue("MAGNIFYING_FLOATING_BUTTON_START_TIME", System.currentTimeMillis())
        screenLauncher.launch(Intent(this@MainActivity, PermissionActivity::class.java))
    }

    private fun checkFloatingButtonStartTime() {
        val startTime = AppPref.getInstance().getValue(
            "MAGNIFYING_FLOATING_BUTTON_START_TIME", 0L
        )

        // A value of 0 means the flow never started, so the promo path runs. For a start at T, a
        // toggle at T+30 min gives a diff of 1,800,000 ms, which is less than 3,600,000 ms, so
        // PermissionActivity launches directly (only once while pending). At T+61 min the promo
        // path runs again.
        if (startTime != 0L) {
            val oneHourInMillis = TimeUnit.HOURS.toMillis(1)
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - startTime

            if (diff >= oneHourInMillis) {
                checkPlayStoreFlow()
            } else {
                if (!isPermissionPending)
                    screenLauncher.launch(Intent(this@MainActivity, PermissionActivity::class.java))
                isPermissionPending = true
            }
        } else {
            checkPlayStoreFlow()
        }
    }

    private fun registerStopReceiver() {
        try {

            // The action name comes from a string resource. On API 33 and above an export flag is
            // required, and RECEIVER_EXPORTED lets broadcasts from outside this app arrive too;
            // any failure is swallowed.
            val filter = IntentFilter(getString(StringIds.screenshot_stop_broadcast))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(stopServiceReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(stopServiceReceiver, filter)
            }

        } catch (_: Exception) {
        }
    }

    /**
     * Initialized during construction, so it already exists when init registers it in onCreate,
     * even though it is declared later.
     */
    private val stopServiceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.toggle.isChecked = false
        }
    }

    private fun isOpAllowed(op: Int): Boolean {
        // checkOpNoThrow(int, int, String) is looked up reflectively and called with this app's
        // uid and package. A lookup or invocation failure is logged and yields false, as does any
        // mode other than MODE_ALLOWED.
        try {
            val ops = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val checkOpNoThrowMethod = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            val mode = checkOpNoThrowMethod.invoke(ops, op, Process.myUid(), packageName) as Int
            return mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun requestNotificationPermission() {
        // Requests the notification permission only on API 33 and above, only when it is not yet
        // granted, and only when the activity was launched with IS_COME set to FROM_SPLASH.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionUtils.isGranted(
                    this,
                    notificationPermissions
                )
            ) {
                if (intent.getStringExtra("IS_COME") == "FROM_SPLASH")
                    PermissionUtils.requestPermission(
                        this,
                        notificationPermissions,
                        1234
                    )
            }
        }
    }

    private fun schedulePeriodicNotification() {
        // Schedules the notification worker every 6 hours. The unique name is the worker class
        // name, and KEEP leaves an existing schedule untouched, so calling this on every onCreate
        // does not reset the period.
        val saveRequest = PeriodicWorkRequest.Builder(
            NotificationWorkManager::class.java,
            6,
            TimeUnit.HOURS
        )
            .addTag(NotificationWorkManager::class.java.name)
            .build()

        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
            NotificationWorkManager::class.java.name,
            ExistingPeriodicWorkPolicy.KEEP,
            saveRequest
        )
    }

    // ---------------------------------------------------------------------
    //  INTERSTITIAL + REWARDED DISPLAY
    // ---------------------------------------------------------------------

    private fun showInterstitialThenStart() {
        // The loading dialog closes when the ad shows. If the rewarded ad fails to show, the promo
        // dialog closes and the rewarded interstitial is tried; on dismissal, the floating flow
        // starts only if a reward was earned.
        showLoadingDialog()
        loadRewardedAd(
            object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    loadingDialog?.dismiss()
                    super.onAdShowedFullScreenContent()
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    super.onAdFailedToShowFullScreenContent(p0)
                    promoDialog?.dismiss()
                    showAdAfterFailure(this@MainActivity)
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // The isFinishing check keeps the dialogs from being dismissed while the
                    // activity is finishing.
                    if (!isFinishing) {
                        promoDialog?.dismiss()
                        dismissLoadingDialog()
                    }
                    if (rewardEarned) launchPermissionFlow(this@MainActivity)
                }
            },
            this@MainActivity
        )
    }

    private fun showAdAfterFailure(activity: MainActivity) {
        activity.showFullScreenAd()
    }

    private fun showFullScreenAd() {
        // Second ad attempt. Unlike the rewarded path, a failure here still starts the floating
        // flow, while a dismissal starts it only after a reward.
        loadRewardedInterstitialAd(
            object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    loadingDialog?.dismiss()
                    super.onAdShowedFullScreenContent()
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    super.onAdFailedToShowFullScreenContent(p0)
                    if (!isFinishing) {
                        promoDialog?.dismiss()
                        dismissLoadingDialog()
                    }
                    launchPermissionFlow(this@MainActivity)
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    if (!isFinishing) {
                        promoDialog?.dismiss()
                        dismissLoadingDialog()
                    }
                    if (rewardEarned) launchPermissionFlow(this@MainActivity)
                }
            }, this@MainActivity
        )
    }

    private fun launchPermissionFlow(activity: MainActivity) {
        activity.startFloatingFlow()
    }

    override fun onUserEarnedReward(item: RewardItem) {
        // Called through the listener passed to the ad loaders; the ad callbacks read this flag
        // after dismissal.
        rewardEarned = true
    }

    /**
     * AllowCallback override that resets the toggle.
     */
    override fun uncheckToggle() {
        binding.toggle.isChecked = false
    }

    private fun showLoadingDialog() {
        // Closes any earlier loading dialog before replacing the reference, so only the newest one
        // is tracked.
        dismissLoadingDialog()
        loadingDialog = showFullScreenDialog()
    }

    /**
     * Does nothing when no loading dialog has been shown.
     */
    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

}
