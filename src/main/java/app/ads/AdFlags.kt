package app.ads

object AdFlags {
    private var adShowing = false

    // true while a full-screen ad is on screen
    fun setAdShowing(showing: Boolean) {
        adShowing = showing
    }

    fun isAdShowing(): Boolean = adShowing

    // extra that marks a splash screen opened from the reminder notification
    fun getSplashExtraKey(): String = "IS_FROM_NOTIFICATION"
}
