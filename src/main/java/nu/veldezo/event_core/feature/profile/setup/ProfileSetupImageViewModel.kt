/*
 * Backs the image step. It keeps the picked image URI and derives the title from the profile's
 * first name and the button text from the image. While uploaded is observed, it sends the image
 * bytes to ProfileRepository each time confirmImage is set.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import events.tracx.halvemarathonrotterdam.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import liveevents.EventLiveData
import repository.ProfileRepository
import results.RequestResult

class ProfileSetupImageViewModel @Inject constructor(
    private val application: Application,
    private val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * URI string of the picked image; null means nothing has been picked yet.
     */
    @JvmField
    val image = MutableLiveData<String?>(null)
    @JvmField
    val pickImage = EventLiveData<Boolean>()
    @JvmField
    val confirmImage = MutableLiveData<Boolean>()
    @JvmField
    val profile = profileRepository.profile
    @JvmField
    val firstName: LiveData<CharSequence?> = profile.map { it?.firstName }
    /**
     * A null or empty first name picks the plain title; any other name picks the named variant.
     */
    val title: LiveData<Int?> = firstName.map { if (it.isNullOrEmpty()) R.string.profile_setup_image_title else R.string.profile_setup_image_title_named }
    /**
     * Choose text while no image is set, confirm text once one is.
     */
    val buttonText: LiveData<Int> = image.map { if (it == null) R.string.profile_setup_image_choose else R.string.profile_setup_image_confirm }

    /**
     * Each value set on confirmImage, true or false alike, starts a fresh liveData block, which
     * runs only while uploaded has an active observer. Bytes are read on the IO dispatcher, and
     * the result is true only for a Success upload. Example: image null gives photo null, so false
     * is emitted without calling uploadImage.
     */
    val uploaded: LiveData<Boolean> = confirmImage.switchMap {
        liveData {
            val photo = withContext(Dispatchers.IO) {
                // openInputStream may return null, which also yields a null photo.
                image.value?.let { application.contentResolver.openInputStream(Uri.parse(it))?.use { stream -> stream.readBytes() } }
            }
            emit(photo != null && profileRepository.uploadImage(photo) is RequestResult.Success)
        }
    }
}
