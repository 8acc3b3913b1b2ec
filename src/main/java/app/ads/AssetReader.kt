package app.ads

import android.content.Context

object AssetReader {
    private const val STATUS_FILE = "status.json"

    // the app status (AdDataResponse as JSON) shipped in assets/
    fun read(context: Context): String =
        context.assets.open(STATUS_FILE).bufferedReader().use { it.readText() }
}
