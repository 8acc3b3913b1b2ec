/*
 * Shows the license HTML files bundled under the assets "license" folder in a WebView, with a
 * toolbar whose icon acts as the back button. onCreate applies insets and status bar styling, then
 * init sets the toolbar, margins and WebView settings before loading.
 */
package com.quaroria.mobilemagnifyflashlight.activities

import listeners.CompletionListener

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.quaroria.mobilemagnifyflashlight.R

class LicenseDetailActivity : BillingActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate) {

    override fun getCompletionListener(): CompletionListener? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCutOutInsets(binding.tbMain)
        setLightStatusBarIcons(false)
        init()
    }

    private fun init() {
        setUpToolbar()
        val queryParams = binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes pixels, so the side gap is 20 px on any screen density.
        queryParams.setMargins(
            20,
            0,
            20,
            0
        )
        binding.wvAll.layoutParams = queryParams
        loadUrl()
    }

    private fun loadUrl() {
        binding.wvAll.clearCache(true)
        binding.wvAll.settings.builtInZoomControls = true
        // setInitialScale takes a percentage; overview mode and a wide viewport then fit the page
        // to the screen width.
        binding.wvAll.setInitialScale(2)
        binding.wvAll.settings.loadWithOverviewMode = true
        binding.wvAll.settings.useWideViewPort = true
        try {
            val allFiles = assets.list("license")
            // Each matching file triggers its own loadUrl, and each load replaces the one before,
            // so the last .html name in the listing ends up shown. Errors from listing the assets
            // are only logged.
            allFiles?.forEach { html ->
                if (!TextUtils.isEmpty(html) && html.endsWith(".html")) {
                    binding.wvAll.loadUrl("file:///android_asset/license/" + html)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.Licenses_Apache_license)
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setOnClickListener { onBackPressed() }
    }
}
