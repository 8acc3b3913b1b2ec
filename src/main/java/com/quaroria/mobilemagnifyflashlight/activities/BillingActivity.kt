/*
 * A base activity that builds each screen's view binding, pads the root for system bars and
 * cutouts, and runs the one-time "ad_free" purchase and the ad-consent check. Billing results come
 * in through onPurchasesUpdated and onQueryPurchasesResponse and pass to handlePurchases, which
 * writes the remove-ads, pending and EEA flags into AppPref. If the purchase is confirmed, ads are
 * turned off; otherwise the consent form decides whether ads may be requested. Most paths end in
 * onFlowComplete, which tells the subclass's CompletionListener on the UI thread. A connectivity
 * receiver, registered between onStart and onStop, starts billing when needed, and companion flags
 * let onResume refresh ads once.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import listeners.CompletionListener
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import app.ads.AdSessionManager
import app.ads.deleteTokenIfAdsRemoved
import app.ads.getAdsEnabled
import app.ads.hasInternetCapability
import app.ads.setAdsEnabled
import app.ads.showInterstitialAd
import app.res.AnimRes
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.common.module.storage.AppPref
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.quaroria.mobilemagnifyflashlight.application.BaseApplication
import com.quaroria.mobilemagnifyflashlight.datalayers.retrofit.ApiInterface
import com.quaroria.mobilemagnifyflashlight.datalayers.retrofit.RetrofitProvider
import com.quaroria.mobilemagnifyflashlight.datalayers.serverad.OnAdLoaded
import com.quaroria.mobilemagnifyflashlight.datalayers.serverad.ServerAdCallback

/**
 * Subclasses pass bindingFactory, which onCreate calls once to build binding. The class is both
 * the purchase-update listener and the purchase-query listener, so billing results for every
 * client it builds come back here.
 */
abstract class BillingActivity<VB : ViewBinding>(private val bindingFactory: (LayoutInflater) -> VB) : AppCompatActivity(),PurchasesUpdatedListener,
    PurchasesResponseListener {
    /**
     * This client is created lazily by initBillingClient, queryProductDetails or the connectivity
     * receiver. queryPurchases uses it without an isInitialized check, so it must only run after
     * one of those has built it.
     */
    private lateinit var billingClient: BillingClient
    /**
     * The last toast is kept so showToast can cancel it before showing another.
     */
    private var toast: Toast? = null
    lateinit var binding: VB
    var cancleDemo = false
    private var stringList: Array<out String> = arrayOf()
    private val requestCode = 1210
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before super.onCreate, so the window already draws behind
        // the system bars when content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        // binding must be assigned before displayCutOutInsets, which reads binding.root.
        binding = bindingFactory(inflater)
        setContentView(binding.root)
        // With no header view, only the root is padded, and the top inset is left unapplied.
        displayCutOutInsets()
        setLightStatusBarIcons(true)
    }


    /**
     * This receiver reacts to connectivity and Wi-Fi state broadcasts. It only acts while ads have
     * not been removed and are not yet enabled. Then it reuses or builds the client, connects it
     * if needed, and resumes the check through queryInAppPurchases. A failed setup or a disconnect
     * does nothing, so the next broadcast retries.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (!AppPref.getInstance().getValue("REMOVE_ADS_KEY", false) && !getAdsEnabled()) {
                // The isInitialized check keeps a client that another path has already built,
                // instead of replacing it.
                if (!this@BillingActivity::billingClient.isInitialized) {
                    billingClient = BillingClient.newBuilder(this@BillingActivity)
                        .setListener(this@BillingActivity)
                        .enablePendingPurchases(
                            PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                        )
                        .build()
                }
                // If the client is already connected, nothing is queried here.
                if (!this@BillingActivity.billingClient.isReady) {
                    billingClient.startConnection(object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                queryInAppPurchases()
                            }
                        }

                        override fun onBillingServiceDisconnected() {}
                    })
                }
            }
        }
    }

    /**
     * Subclasses return the listener that is told when a flow finishes. If it returns null,
     * completion is dropped silently.
     */
    protected abstract fun getCompletionListener(): CompletionListener?
    private val acknowledgeListener = AcknowledgePurchaseResponseListener { billingResult ->
        onAcknowledgeResponse(billingResult)
    }

    /**
     * Only an OK acknowledgement marks the user as ad-free. The flags are written before
     * onFlowComplete so the listener sees the new state. Any other response leaves the prefs alone
     * and does not notify the listener.
     */
    private fun onAcknowledgeResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppPref.getInstance().setValue("EEA_USER", false)
            setAdsEnabled(false)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            deleteTokenIfAdsRemoved()
            AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            onFlowComplete()
        }
    }

    /**
     * Open so subclasses can hook in. runOnUiThread lets the listener touch views, whichever
     * thread the billing or consent callback used.
     */
    open fun onFlowComplete() {
        runOnUiThread {
            notifyCompletion()
        }
    }

    private fun notifyCompletion() {
        getCompletionListener()?.onComplete()
    }

    private fun cancelToast() {
        toast?.cancel()
    }

    /**
     * Consent is only requested when IS_FROM_PLAY_STORE is set. Otherwise the flow completes at
     * once, without changing any ad flag.
     */
    private fun requestConsentIfNeeded() {
        if (AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)) {
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            val consentInformation = UserMessagingPlatform.getConsentInformation(this)
            // On success the form step follows. On failure the flow simply completes, and the ad
            // flags are left as they were.
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                { showConsentForm(consentInformation) },
                ::onConsentUpdateFailed
            )
        } else {
            onFlowComplete()
        }
    }

    private fun showConsentForm(consentInformation: ConsentInformation) {
        // The library shows the form only when consent is required, and the callback also runs
        // when no form was needed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            this
        ) { formError ->
            onConsentFormDismissed(consentInformation, formError)
        }
    }

    private fun onConsentFormDismissed(
        consentInformation: ConsentInformation,
        formError: FormError?
    ) {
        // The user counts as EEA for any status except NOT_REQUIRED, so UNKNOWN, REQUIRED and
        // OBTAINED all set the flag. The form error is ignored, and ads are enabled from
        // canRequestAds.
        val isEEAUser = consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
        AppPref.getInstance().setValue("EEA_USER", isEEAUser)
        setAdsEnabled(consentInformation.canRequestAds())
        onFlowComplete()
    }

    private fun onConsentUpdateFailed(formError: FormError?) {
        onFlowComplete()
    }

    /**
     * This runs after the receiver's connection succeeds. A found purchase sets the ad-free flags
     * directly, without acknowledging it and without touching EEA_USER. With no purchase found, it
     * falls through to the consent flow. A client that is not ready just completes.
     */
    private fun queryInAppPurchases() {
        if (billingClient.isReady) {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
                object : PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(
                        billingResult: BillingResult,
                        lstPurchase: MutableList<Purchase>
                    ) {
                        val isRemoveAdsPurchased = lstPurchase.any { purchase ->
                            purchase.products.contains("ad_free")
                        }
                        if (isRemoveAdsPurchased) {
                            setAdsEnabled(false)
                            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                            deleteTokenIfAdsRemoved()
                            onFlowComplete()
                        } else {
                            requestConsentIfNeeded()
                        }
                    }
                }
            )
        } else {
            onFlowComplete()
        }
    }

    /**
     * Subclasses can pass a header view that takes the top inset, while the root takes the sides
     * and bottom.
     */
    protected fun displayCutOutInsets(topInsetView: View? = null) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyWindowInsets(topInsetView, v, insets)
        }
    }

    private fun applyWindowInsets(
        topInsetView: View?,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Asking for both types gives the larger value on each side. For example, with a 120px
        // notch and an 80px status bar, top becomes 120.
        val systemBars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
        )

        // Adjust the padding based on the insets
        topInsetView?.updatePadding(left = 0, top = systemBars.top, right = 0, bottom = 0)
        // The root's top stays 0, so content runs under the status bar unless topInsetView absorbs
        // it. The insets are returned unconsumed, so child views still receive them.
        view.updatePadding(
            left = systemBars.left, top = 0, right = systemBars.right, bottom = systemBars.bottom
        )
        // Return the original insets
        return insets
    }

    /**
     * Each purchase listing ad_free falls into one of three cases by state: purchased, unspecified
     * or pending. Purchases for other products are ignored. A pending purchase only sets
     * IS_PURCHASE_PENDING and never calls onFlowComplete, so the listener waits for a later
     * update.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            val isRemoveAdsPurchased = purchase.products.contains("ad_free")
            if (isRemoveAdsPurchased && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Play refunds purchases that are left unacknowledged. For a new purchase, the
                // flags are written only once onAcknowledgeResponse gets OK.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener)
                } else {
                    // An acknowledged purchase, such as one restored by a query, applies the same
                    // ad-free flags straight away.
                    AppPref.getInstance().setValue("EEA_USER", false)
                    setAdsEnabled(false)
                    AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                    deleteTokenIfAdsRemoved()
                    onFlowComplete()
                }
            } else if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                // An unspecified state clears both the removal and pending flags.
                AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            } else if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // OK with a null list does nothing. ITEM_ALREADY_OWNED re-queries, so the owned purchase
        // is restored through handlePurchases. Every other code, including a user cancel, just
        // completes.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let {
                    handlePurchases(it)
                }
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryPurchases()
            }

            else -> {
                onFlowComplete()
            }
        }
    }

    /**
     * billingResult is not checked here, so the list is handled whatever the response code.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        handlePurchases(purchases)
    }

    private fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // A non-OK response, or a list without ad_free, launches nothing and does not notify the
        // listener.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (product in productDetailsList) {
                val productId = product.productId
                if ("ad_free" == productId) {
                    launchPurchaseFlow(product)
                }
            }
        }
    }

    private fun launchPurchaseFlow(product: ProductDetails) {
        val productDetailsParams = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .build()

        // The result of the purchase screen comes back through onPurchasesUpdated, because this
        // activity is the client's listener.
        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    private fun registerConnectivityReceiver() {
        val filter = IntentFilter().apply {
            addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION)
        }
        // Registering in onStart and unregistering in onStop keeps the receiver active only while
        // the screen is visible.
        registerReceiver(connectivityReceiver, filter)
    }

    override fun onStart() {
        super.onStart()
        registerConnectivityReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * Unlike requestConsentIfNeeded, this loads and shows the form whatever the store flag or the
     * consent status is.
     */
    open fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
            this,
            ::onConsentFormLoaded,
            ::onConsentFormError
        )
    }

    private fun onConsentFormLoaded(consentForm: ConsentForm) {
        consentForm.show(this, ::onConsentFormShown)
    }

    private fun onConsentFormShown(formError: FormError?) {
        // Consent is read again after the form closes. Unlike onConsentFormDismissed, this leaves
        // EEA_USER unchanged.
        val canRequestAds =
            UserMessagingPlatform.getConsentInformation(this@BillingActivity).canRequestAds()
        setAdsEnabled(canRequestAds)
        onFlowComplete()
    }

    /**
     * A load or show error still completes the flow, leaving the ad flags as they were.
     */
    private fun onConsentFormError(formError: FormError?) {
        onFlowComplete()
    }

    /**
     * Any visible toast is always cancelled. A new one appears only when isForToast is true, so a
     * default call just clears the screen.
     */
    fun showToast(message: String, isForToast: Boolean = false, duration: Int = Toast.LENGTH_LONG, gravity: Int = Gravity.CENTER) {
        cancelToast()
        if(isForToast) {
            toast = Toast.makeText(this, message, duration)
            toast?.setGravity(gravity, 0, 0)
            toast?.show()
        }
    }

    /**
     * This builds a fresh client on each call. On a successful connection it queries purchases,
     * whose results go straight to handlePurchases, skipping the consent step.
     */
    fun initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                }
            }
            override fun onBillingServiceDisconnected() {}
        })
    }


    /**
     * The client is built lazily if needed. If it is not yet ready, the method connects and then
     * calls itself again, so the second pass finds it ready and queries. A failed connection stops
     * here silently.
     */
    fun queryProductDetails() {
        if (!this@BillingActivity::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(this@BillingActivity)
                .setListener(this@BillingActivity)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()
        }
        if (billingClient.isReady) {
            val params = QueryProductDetailsParams.newBuilder()
            // Only the single in-app product ad_free is requested, and onProductDetailsResponse
            // launches the purchase for it.
            params.setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("ad_free")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            billingClient.queryProductDetailsAsync(
                params.build()
            ) { billingResult, productDetailsList ->
                onProductDetailsResponse(
                    billingResult, productDetailsList
                )
            }
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryProductDetails()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    /**
     * A non-null view triggers a shared-element transition. In that branch the custom animations
     * and the interstitial are ignored, and only the kill flag applies.
     */
    fun navigateToDifferentScreen(nextScreenIntent: Intent,view: View? = null,sharedElementName: String = "",isActivityAnimationRequired: Boolean = true,shouldKillCurrentActivity: Boolean = false, shouldShowInterstitialAd: Boolean = false, startAnimation: Int = AnimRes.enterAnim, finishAnimation: Int = AnimRes.exitAnim) {
        try {
            if(view != null) {
                val sharedElementOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, sharedElementName)
                startActivity(nextScreenIntent,sharedElementOptions.toBundle())
                if(shouldKillCurrentActivity) {
                    finish()
                }
            } else {
                // Without a view, the custom enter and exit animations are used unless turned off,
                // in which case a null bundle gives the default transition.
                val options = if(isActivityAnimationRequired) {
                    ActivityOptions.makeCustomAnimation(this, startAnimation, finishAnimation)
                        .toBundle()
                } else {
                    null
                }

                startActivity(
                    nextScreenIntent,
                    options
                )
                if(shouldShowInterstitialAd) {
                    // The interstitial is requested after the next activity has started.
                    showInterstitialAd()
                }
                if(shouldKillCurrentActivity) {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Open so subclasses can change it. Results arrive in onQueryPurchasesResponse, because this
     * activity is passed as the listener.
     */
    open fun queryPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build(),
            this
        )
    }

    /**
     * Nothing happens without network capability or when createAdService returns null. Otherwise
     * the response goes to ServerAdCallback with the given listener.
     */
    fun loadServerAds(loaded: OnAdLoaded) {
        if (hasInternetCapability()) {
            val apiInterface = RetrofitProvider.createAdService(ApiInterface::class.java)
            val call = apiInterface?.getServerAdsUsingAppKey("YOUR_APP_KEY")
            call?.enqueue(ServerAdCallback(customListener = loaded, activity = this))
        }
    }

    /**
     * These flags are shared by every BillingActivity instance, so a flag set on one screen is
     * used up by whichever one resumes next.
     */
    companion object {
        private var refreshPending = false

        fun setRefreshPending(pending: Boolean) {
            refreshPending = pending
        }

        // set while another app's screen (picker, settings, share sheet) was open for a result
        private var openedExternally = false

        fun setOpenedExternally(opened: Boolean) {
            openedExternally = opened
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            // The flag is cleared first, so each setRefreshPending(true) causes only one refresh.
            refreshPending = false
            // The app-open ad is always requested. The interstitial is allowed only when ads have
            // not been removed and are enabled.
            AdSessionManager.getInstance(BaseApplication.applicationContext())
                ?.showAdsIfNeeded(
                    AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false),
                    shouldShowAppOpenAd = true,
                    shouldShowInterstitialAd = !AppPref.getInstance().getValue("REMOVE_ADS_KEY", false) && getAdsEnabled()
                )
        }
    }

    protected fun setLightStatusBarIcons(isLightStatusBar: Boolean) {
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Passing true gives dark status bar icons, suited to a light background.
        insetsController.isAppearanceLightStatusBars = isLightStatusBar
    }

}
