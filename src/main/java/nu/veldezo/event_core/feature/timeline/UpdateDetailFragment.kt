/*
 * Shows one timeline update. The view model fetches it by the "updateId" saved-state argument, and
 * the fragment fills the title, message and image depending on whether it is a featured or a
 * general update.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.di.InjectedFragment
import coil.load
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import javax.inject.Inject
import network.ApiService
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.FragmentUpdateDetailBinding
import network.safeApiCall
import result.dataOrNull

class UpdateDetailFragment : InjectedFragment(R.layout.fragment_update_detail) {

    private val binding by viewBinding(FragmentUpdateDetailBinding::bind)
    private val viewModel: UpdateDetailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.update.observe(viewLifecycleOwner) {
            // Featured supplies the title and image, General the title and message; any other kind
            // leaves the title null.
            val featured = it as? ListUpdate.Featured
            val general = it as? ListUpdate.General
            binding.title.text = featured?.title ?: general?.title
            binding.message.text = general?.message
            binding.image.load(featured?.imageUrl)
        }
    }
}

class UpdateDetailViewModel @Inject constructor(handle: SavedStateHandle, api: ApiService) : ViewModel() {
    /**
     * Fetched once when first observed; "updateId" must be in the arguments or the !! throws, and
     * a failed call emits nothing, so the views keep their inflated state.
     */
    val update = liveData { safeApiCall { api.update(handle["updateId"]!!) }.dataOrNull()?.let { emit(it) } }
}
