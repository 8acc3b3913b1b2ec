package com.quaroria.mobilemagnifyflashlight.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ads.AssetReader
import app.res.ViewIds
import listeners.CompletionListener
import app.ui.binding.ItemInfoBinding
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.google.gson.Gson

@Suppress("DEPRECATION")
class DemoActivity : BillingActivity<ItemInfoBinding>(ItemInfoBinding::inflate), View.OnClickListener {

    private lateinit var adDataResponse: AdDataResponse
    override fun getCompletionListener(): CompletionListener? {
        return null
    }

    private fun init() {
        val jsonString = AssetReader.read(this)
        val gson = Gson()
        adDataResponse = gson.fromJson(jsonString, AdDataResponse::class.java)
        // A null changeStatus still runs this block, setting the texts to null and giving the
        // loader a null model.
        adDataResponse.changeStatus.let {
            // A failing image load is only logged, so the texts and click listeners below are
            // still set.
            try {
                Glide.with(this).load(it?.appLogo).into(binding.icon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.firstText.text = it?.description
            val parts = it?.buttonText?.splitOnSeparator()
            // Only an exact two-part split fills both texts. "Buy##Now" shows "Buy" and "Now",
            // while "Buy##" splits to just "Buy" and the whole "Buy##" goes to thirdText. On that
            // path secondText keeps its layout value.
            if (!parts.isNullOrEmpty() && parts.size == 2) {
                binding.secondText.text = parts[0]
                binding.thirdText.text = parts[1]
            }
            else {
                binding.thirdText.text = it?.buttonText
            }
        }
        setClickListeners()
    }

    // Splits on "##" and drops trailing empty parts.
    private fun String.splitOnSeparator(): Array<String> =
        split("##".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes every activity in this task rather than returning to an earlier screen.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Opens a URL with an ACTION_VIEW intent.
     *
     * @param url The URL string to open. If null, no action is performed.
     */
    private fun openUrl(url: String?) {
        url?.let {
            val intent =  Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(it)
            startActivity(intent)
        }
    }

    /**
     * Opens the main activity and finishes the current activity.
     *
     * This function creates an intent to start `MainActivity`, adds an extra
     * indicating that the navigation is coming from a demo screen, and then
     * finishes the current activity to remove it from the back stack.
     */
    private fun openMainActivity() {
        Intent(this, MainActivity::class.java).also { intent ->
            intent.putExtra("comeFromDemo", true)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Sets click listeners on UI elements.
     */
    private fun setClickListeners() {
        binding.thirdText.setOnClickListener(this)
        binding.fourthText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.playStoreButton -> {
                // A null URL makes openUrl a no-op, so the tap does nothing.
                openUrl(adDataResponse.changeStatus?.playStoreUrl)
            }
            ViewIds.skipButton -> {
                openMainActivity()
            }
        }
    }
}
