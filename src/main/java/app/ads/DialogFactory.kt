/*
 * Builds and shows the app's modal dialogs, each from a view-binding layout or a layout resource,
 * and passes button taps back through a click listener or a callback interface. Most of them
 * follow the same order: create the Dialog, set its content view, then adjust the window with a
 * transparent background and a width of SCREEN_WIDTH minus a tenth, wire the buttons, and show
 * last. Buttons that confirm an action close the dialog and call the caller, while the others only
 * close it. Only showTwoButtonDialog, showFullScreenDialog and showAllowDialog return the Dialog,
 * so only those can be closed from outside.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import listeners.AllowCallback
import listeners.ConfirmCallback
import listeners.ListCallback
import app.res.AnimRes
import app.res.LayoutIds
import app.res.StringIds
import app.ui.binding.CardIconBinding
import app.ui.binding.CardLottieAltBinding
import app.ui.binding.CardLottieBinding
import app.ui.binding.CardRelativeBinding
import app.ui.binding.CardTextsBinding
import app.ui.binding.LinearItemBinding
import app.ui.binding.RelativeIconBinding
import app.ui.binding.RelativeImagesTextsBinding
import com.common.module.utils.SCREEN_WIDTH
import com.quaroria.mobilemagnifyflashlight.datalayers.model.AlbumImagesModel

/**
 * Shows a two-button dialog and returns it. titleTwo cancels the dialog first, which also fires
 * any cancel listener a caller adds, and then forwards the tap with titleTwo as the view. titleOne
 * only dismisses.
 */
fun Context.showTwoButtonDialog(onClickListener: View.OnClickListener): Dialog {
    val mDialog = Dialog(this)
    val layoutBinding = CardLottieAltBinding.inflate(LayoutInflater.from(this))
    mDialog.setContentView(layoutBinding.root)

    val w: Window? = mDialog.window
    if (w != null) {
        val lp = WindowManager.LayoutParams()
        // Starts from a copy of the current window attributes, so fields other than width and
        // height keep their values when lp is applied.
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The width comes out at about 90% of SCREEN_WIDTH, because integer division drops the
        // remainder of the tenth. For example, a SCREEN_WIDTH of 1085 gives 1085 - 108 = 977.
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10

        w.attributes = lp
    }
    layoutBinding.titleTwo.setOnClickListener {
        mDialog.cancel()
        onClickListener.onClick(layoutBinding.titleTwo)
    }
    layoutBinding.titleOne.setOnClickListener {
        mDialog.dismiss()
    }

    mDialog.show()
    return mDialog
}

/**
 * Shows the fullScreenDialog layout, matching the window in both directions, and returns it. Back
 * press closes it but touches outside do not, so the caller keeps the returned Dialog in order to
 * close it.
 */
fun Context.showFullScreenDialog(): Dialog {
    val mDialog = Dialog(this)
    mDialog.setContentView(LayoutIds.fullScreenDialog)

    //setting if dialog properties need to be manually defined
    val lp = WindowManager.LayoutParams()
    val w: Window? = mDialog.window
    if (w != null) {
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        w.attributes = lp
    }

    mDialog.setCanceledOnTouchOutside(false)
    mDialog.setCancelable(true)
    mDialog.show()

    return mDialog
}

/**
 * Shows a permission prompt that cannot be dismissed by back press or an outside touch, so the
 * user must pick a button. textView3 asks the callback to open permission settings and textView1
 * asks it to uncheck the toggle; both then dismiss. The card plays the dialogEnter animation as it
 * appears.
 */
fun showAllowDialog(activity: Activity, allow: AllowCallback): Dialog {
    val mDialog = Dialog(activity)
    val layoutBinding = CardTextsBinding.inflate(LayoutInflater.from(activity))
    mDialog.setContentView(layoutBinding.root)

    //setting if dialog properties need to be manually defined
    val lp = WindowManager.LayoutParams()
    val w: Window? = mDialog.window
    if (w != null) {
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The width ends up at about 90% of the screen width, since this assignment replaces the
        // MATCH_PARENT set on the line before.
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        w.attributes = lp
    }

    layoutBinding.cardView.startAnimation(
        AnimationUtils.loadAnimation(
            activity, AnimRes.dialogEnter
        )
    )

    mDialog.setCancelable(false)
    layoutBinding.textView3.setOnClickListener {
        allow.openPermissionSettings()
        mDialog.dismiss()
    }

    layoutBinding.textView1.setOnClickListener {
        allow.uncheckToggle()
        mDialog.dismiss()
    }

    mDialog.show()

    return mDialog
}

/**
 * Shows the same kind of non-cancelable animated card as showAllowDialog, using a different
 * layout. textView1 forwards the tap to onAllowClick before dismissing, and textView3 only
 * dismisses. The Dialog is not returned, so a tap is the only way to close it.
 */
fun showAnimatedDialog(activity: Activity, onAllowClick: View.OnClickListener) {
    val mDialog = Dialog(activity)
    val layoutBinding = CardRelativeBinding.inflate(LayoutInflater.from(activity))
    mDialog.setContentView(layoutBinding.root)

    //setting if dialog properties need to be manually defined
    val lp = WindowManager.LayoutParams()
    val w: Window? = mDialog.window
    if (w != null) {
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        w.attributes = lp
    }

    layoutBinding.cardView.startAnimation(
        AnimationUtils.loadAnimation(
            activity, AnimRes.dialogEnter
        )
    )

    mDialog.setCancelable(false)
    layoutBinding.textView3.setOnClickListener {
        mDialog.dismiss()
    }

    layoutBinding.textView1.setOnClickListener {
        onAllowClick.onClick(it)
        mDialog.dismiss()
    }

    mDialog.show()
}

/**
 * Shows a cancelable dialog whose only wired control is iconImage, which dismisses it.
 */
fun Context.showSimpleDialog() {
    val mDialog = Dialog(this)
    val layoutBinding = RelativeIconBinding.inflate(LayoutInflater.from(this))
    mDialog.setContentView(layoutBinding.root)

    val w: Window? = mDialog.window
    if (w != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10

        w.attributes = lp
    }
    layoutBinding.iconImage.setOnClickListener {
        mDialog.dismiss()
    }

    mDialog.show()
}

/**
 * textView4 and textView2 both cancel the dialog and then call the same listener, each passing its
 * own view. The listener therefore tells the two choices apart only by the view it receives.
 * imageView1 only dismisses.
 */
fun Context.showThreeButtonDialog(onClickListener: View.OnClickListener) {
    val mDialog = Dialog(this)
    val layoutBinding = RelativeImagesTextsBinding.inflate(LayoutInflater.from(this))
    mDialog.setContentView(layoutBinding.root)

    val w: Window? = mDialog.window
    if (w != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        w.attributes = lp
    }

    layoutBinding.textView4.setOnClickListener {
        mDialog.cancel()
        onClickListener.onClick(layoutBinding.textView4)
    }
    layoutBinding.textView2.setOnClickListener {
        mDialog.cancel()
        onClickListener.onClick(layoutBinding.textView2)
    }
    layoutBinding.imageView1.setOnClickListener {
        mDialog.dismiss()
    }

    mDialog.show()
}

/**
 * Shows a non-cancelable dialog, so tapping titleOne is the only way to close it.
 */
fun Context.showInfoDialog() {
    val mDialog = Dialog(this)
    val layoutBinding = LinearItemBinding.inflate(LayoutInflater.from(this))
    mDialog.setContentView(layoutBinding.root)

    val w: Window? = mDialog.window
    if (w != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10

        w.attributes = lp
    }

    mDialog.setCancelable(false)
    layoutBinding.titleOne.setOnClickListener {
        mDialog.dismiss()
    }

    mDialog.show()
}

/**
 * subtitleTwo opens the store listing through openStorePage and then cancels, while iconImage
 * cancels without opening anything. Back press still closes the dialog, but touches outside do
 * not.
 */
fun Context.showRateDialog() {
    val mDialog = Dialog(this)
    val layoutBinding = CardIconBinding.inflate(LayoutInflater.from(this))
    mDialog.setContentView(layoutBinding.root)

    val w: Window? = mDialog.window
    if (w != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        w.attributes = lp
    }
    layoutBinding.subtitleTwo.setOnClickListener {
        openStorePage()
        mDialog.cancel()
    }
    layoutBinding.iconImage.setOnClickListener {
        mDialog.cancel()
    }

    mDialog.setCanceledOnTouchOutside(false)
    mDialog.show()
}


/**
 * Asks the user to confirm deleting images. titleTwo hands lstConverter unchanged to
 * onImagesDeleted and then cancels, and titleOne only dismisses. size is a separate argument that
 * is read only to choose the message text.
 */
fun Context.showListDialog(
    listCallback: ListCallback,
    lstConverter: ArrayList<AlbumImagesModel>,
    size: Int
) {
    val mDialog = Dialog(this)
    val layoutBinding = CardLottieBinding.inflate(LayoutInflater.from(this))
    mDialog.setContentView(layoutBinding.root)

    val w: Window? = mDialog.window
    if (w != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        w.attributes = lp
    }

    // For example, a size of 3 shows multipleItemsMessage, while a size of 1 or 0 shows
    // singleItemMessage.
    if (size > 1) {
        layoutBinding.titleThree.text = getString(StringIds.multipleItemsMessage)
    } else {
        layoutBinding.titleThree.text = getString(StringIds.singleItemMessage)
    }

    layoutBinding.titleTwo.setOnClickListener {
        listCallback.onImagesDeleted(lstConverter)
        mDialog.cancel()
    }
    layoutBinding.titleOne.setOnClickListener {
        mDialog.dismiss()
    }

    mDialog.show()
}

/**
 * Reuses the CardLottie layout with the singular message. titleTwo reports the confirmation
 * through onDeleteConfirmed and then dismisses, and titleOne only dismisses. As an Activity
 * extension it needs an Activity rather than any Context.
 */
fun Activity.showConfirmDialog(confirmCallback: ConfirmCallback) {
    val mDialog = Dialog(this)
    val layoutBinding = CardLottieBinding.inflate(LayoutInflater.from(this))
    mDialog.setContentView(layoutBinding.root)

    val w: Window? = mDialog.window
    if (w != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        w.attributes = lp
    }

    layoutBinding.titleThree.text = getString(StringIds.singleItemMessage)

    layoutBinding.titleTwo.setOnClickListener {
        confirmCallback.onDeleteConfirmed()
        mDialog.dismiss()
    }
    layoutBinding.titleOne.setOnClickListener {
        mDialog.dismiss()
    }

    mDialog.show()
}

/**
 * Shows an exit prompt on the same CardLottie layout with new labels: titleFour and titleTwo get
 * the exit title and titleThree gets the exit message. titleTwo dismisses first and then hands its
 * view to the listener, so the listener runs after the dialog is gone. titleOne only dismisses.
 */
fun Context.showDialogForExitApp(onClickListener: View.OnClickListener) {
    val mDialog = Dialog(this)
    val layoutBinding = CardLottieBinding.inflate(LayoutInflater.from(this))
    mDialog.setContentView(layoutBinding.root)

    val w: Window? = mDialog.window
    if (w != null) {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(w.attributes)
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = SCREEN_WIDTH - SCREEN_WIDTH / 10
        w.attributes = lp
    }

    layoutBinding.titleFour.text = getString(StringIds.exitTitle)
    layoutBinding.titleThree.text = getString(StringIds.exitMessage)
    layoutBinding.titleTwo.text = getString(StringIds.exitTitle)

    layoutBinding.titleTwo.setOnClickListener {
        mDialog.dismiss()
        onClickListener.onClick(it)
    }
    layoutBinding.titleOne.setOnClickListener {
        mDialog.dismiss()
    }

    mDialog.show()
}
