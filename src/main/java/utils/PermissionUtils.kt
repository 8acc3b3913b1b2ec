package utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.res.StringIds
import app.ui.binding.CardLottieBinding
import com.common.module.utils.SCREEN_WIDTH

/**
 * Permission checks and the permission dialog; the dialog handle is one object shared by the whole
 * process.
 */
object PermissionUtils {
    /**
     * Only the latest dialog is kept: showing a second one drops the handle to the first, which
     * dismissDialog then cannot close.
     */
    private var dialog: Dialog? = null

    /**
     * True for an empty array, since all() over nothing is true.
     */
    fun isGranted(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    // after a refusal: true once the system no longer asks (the user chose "don't ask again")
    fun isPermanentlyDenied(activity: Activity, permissions: Array<String>): Boolean =
        permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    fun requestPermission(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun showPermissionDialog(
        activity: Activity,
        title: String,
        message: String,
        onPositive: (View) -> Unit,
        onNegative: (View) -> Unit
    ) {
        val mDialog = Dialog(activity)
        val layoutBinding = CardLottieBinding.inflate(LayoutInflater.from(activity))
        mDialog.setContentView(layoutBinding.root)
        mDialog.window?.let { w ->
            val lp = WindowManager.LayoutParams()
            // Start from the window's current attributes, so only the size changes.
            lp.copyFrom(w.attributes)
            // Transparent, so only the inflated card shows and not the default window background.
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Nine tenths of the screen width; for example 1080 px gives 1080 - 108 = 972.
            lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
            w.attributes = lp
        }
        layoutBinding.titleFour.text = title
        layoutBinding.titleThree.text = message
        layoutBinding.titleTwo.text = activity.getString(StringIds.allow)
        layoutBinding.titleTwo.setOnClickListener {
            mDialog.dismiss()
            onPositive(it)
        }
        layoutBinding.titleOne.setOnClickListener {
            mDialog.dismiss()
            onNegative(it)
        }
        // The field still holds the dialog after a button closes it, until dismissDialog clears
        // it.
        dialog = mDialog
        mDialog.show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
