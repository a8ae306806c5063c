/*
 * Offers the selfie frames together with the profile's participant, and merges a photo and an
 * optional frame into a cached image whose Uri is emitted once for sharing.
 */
package nu.veldezo.event_core.feature.selfie

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import image.cacheImage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import liveevents.EventLiveData
import repository.ProfileRepository
import selfie.SelfieFrame

class SelfieViewModel @Inject constructor(
    private val application: Application,
    profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * Every SelfieFrame, paired with the current profile's participant, or null if there is none.
     */
    val frames = profileRepository.profile.map { SelfieFrame.values().toList() to it?.participant }
    val shareImage = EventLiveData<Uri>()

    fun share(photo: Bitmap, frame: Bitmap?) {
        viewModelScope.launch {
            shareImage.value = withContext(Dispatchers.Default) {
                // A mutable ARGB_8888 copy, because Canvas can only draw into a mutable bitmap.
                val selfie = photo.copy(Bitmap.Config.ARGB_8888, true)
                // The frame is stretched over the whole photo, whatever the sizes of the two.
                frame?.let { Canvas(selfie).drawBitmap(it, null, Rect(0, 0, selfie.width, selfie.height), null) }
                // Merging and caching run on Default; the resulting Uri is set back on the main
                // dispatcher of viewModelScope.
                application.cacheImage(selfie)
            }
        }
    }
}
