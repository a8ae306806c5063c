/*
 * Writes bitmap as a JPEG at quality 90 to images/<current millis>.jpg in the cache directory,
 * creating the folder if needed. It returns a FileProvider content Uri for that file under the
 * authority packageName + ".files".
 */
package image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun Context.cacheImage(bitmap: Bitmap): Uri {
    val file = File(cacheDir, "images/${System.currentTimeMillis()}.jpg").apply { parentFile?.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return FileProvider.getUriForFile(this, "$packageName.files", file)
}
