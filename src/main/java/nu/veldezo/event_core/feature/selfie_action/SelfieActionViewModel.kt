/*
 * Downloads an image with Coil, caches it and publishes the Uri, then reports whether that worked.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.app.Application
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.imageLoader
import coil.request.ImageRequest
import image.cacheImage
import javax.inject.Inject
import kotlinx.coroutines.launch

class SelfieActionViewModel @Inject constructor(private val application: Application) : ViewModel() {

    val shareImage = MutableLiveData<Uri>()

    val done = MutableLiveData<Boolean>()

    fun share(imageUrl: String?) {
        viewModelScope.launch {
            // Hardware bitmaps are turned off so the drawable can become a bitmap whose pixels can
            // be cached.
            val image = application.imageLoader.execute(ImageRequest.Builder(application).data(imageUrl).allowHardware(false).build()).drawable?.toBitmap()
            image?.let { shareImage.value = application.cacheImage(it) }
            // Set after shareImage, so observers get the Uri first. It is false when no image was
            // loaded.
            done.value = image != null
        }
    }
}
