// Stand-in for the sign-in SDK's (nu.veldezo.sportid) profile image screens.
package nu.veldezo.sportid.image

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.listeners.ClickDispatcher
import app.listeners.LiveDataObserver
import app.observer.FragmentActionObserver
import app.observer.FragmentObserver
import events.tracx.halvemarathonrotterdam.R
import image.ImagePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.sportid.SportIdActivity
import nu.veldezo.sportid.SportIdFragment
import nu.veldezo.sportid.databinding.SportidImageMaterialBinding
import nu.veldezo.sportid.databinding.SportidImageVeldezoBinding
import nu.veldezo.sportid.session
import results.RequestResult

/** Picks and uploads the profile image; finishes with RESULT_OK and the launch intent's "extra_email". */
class ImageActivity : SportIdActivity() {
    val viewModel: ImageViewModel by viewModels()
    @JvmField val imagePicker = ImagePicker(this) { viewModel.selectedImage.value = it }

    override fun screen(material: Boolean) = if (material) MaterialImageFragment() else VeldezoImageFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.done.observe(this, LiveDataObserver(this, 0))
        viewModel.clickEvent.observe(this, FragmentActionObserver(this, 5))
        viewModel.selectedImage.observe(this) { imagePicker.canReset = it != null }
    }
}

/** The texts of an image screen, before and after an image is picked. */
enum class ImageType(val title: Int, val selectedTitle: Int, val description: Int, val selectedDescription: Int) {
    PROFILE(R.string.sportid_image_title, R.string.sportid_image_selected_title, R.string.sportid_image_description, R.string.sportid_image_selected_description)
}

class ImageViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val clickEvent = MutableLiveData<Boolean>()
    @JvmField val loading = MutableLiveData(false)
    @JvmField val selectedImage = MutableLiveData<Uri?>()
    @JvmField val done = MutableLiveData<Boolean>()

    /** Uploads the picked image as the account's profile image. */
    fun upload() {
        val uri = selectedImage.value ?: return
        loading.value = true
        viewModelScope.launch {
            val bytes = withContext(Dispatchers.IO) { getApplication<Application>().contentResolver.openInputStream(uri)!!.use { it.readBytes() } }
            val result = session.uploadImage(bytes)
            loading.value = false
            if (result is RequestResult.Success) done.value = true
        }
    }
}

class MaterialImageFragment : SportIdFragment<SportidImageMaterialBinding, ImageViewModel>(
    R.layout.sportid_image_material, SportidImageMaterialBinding::bind, ImageViewModel::class.java
) {
    val type = ImageType.PROFILE

    override fun wire() {
        binding.image.setOnClickListener(ClickDispatcher(this, 0))
        binding.selectAndStartButton.setOnClickListener { viewModel.upload() }
        binding.reset.setOnClickListener { viewModel.selectedImage.value = null }
        binding.skip.setOnClickListener { viewModel.done.value = true }
        viewModel.selectedImage.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        viewModel.loading.observe(viewLifecycleOwner, FragmentObserver(this, 6))
    }
}

class VeldezoImageFragment : SportIdFragment<SportidImageVeldezoBinding, ImageViewModel>(
    R.layout.sportid_image_veldezo, SportidImageVeldezoBinding::bind, ImageViewModel::class.java
) {
    val type = ImageType.PROFILE

    override fun wire() {
        binding.avatarFrame.setOnClickListener(ClickDispatcher(this, 1))
        binding.selectAndStartButton.setOnClickListener { viewModel.upload() }
        binding.reset.setOnClickListener { viewModel.selectedImage.value = null }
        binding.skip.setOnClickListener { viewModel.done.value = true }
        viewModel.selectedImage.observe(viewLifecycleOwner, LiveDataObserver(this, 2))
        viewModel.loading.observe(viewLifecycleOwner, FragmentObserver(this, 7))
    }
}
