/*
 * Newsletter sign-up sheet: the button asks the profile repository to set the newsletter setting
 * to true, and the view model raises subscribed once that request succeeds.
 */
package nu.veldezo.event_core.feature.newsletter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.observers.DispatchingObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentNewsletterBinding
import repository.ProfileRepository
import result.dataOrNull

@AndroidEntryPoint
class NewsletterBottomSheetFragment : Hilt_NewsletterBottomSheetFragment(R.layout.fragment_newsletter) {

    val binding by viewBinding(FragmentNewsletterBinding::bind)
    private val viewModel: NewsletterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.subscribeButton.setOnClickListener { viewModel.subscribe() }
        viewModel.subscribed.observe(viewLifecycleOwner, DispatchingObserver(this, 5))
    }
}

class NewsletterViewModel @Inject constructor(private val profileRepository: ProfileRepository) : ViewModel() {
    /**
     * Only ever set to true; it never goes back to false.
     */
    val subscribed = MutableLiveData<Boolean>()

    fun subscribe() {
        // A failed request leaves subscribed unset, so the observer receives nothing and the
        // button can be tapped again.
        viewModelScope.launch { profileRepository.updateSettings("newsletter" to true).dataOrNull()?.let { subscribed.value = true } }
    }
}
