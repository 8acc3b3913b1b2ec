/*
 * Turns a file into a content URI through FileProvider, using the authority packageName plus
 * ".provider".
 */
package utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object FileProviderHelper {
    fun getUri(file: File, context: Context): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
}
