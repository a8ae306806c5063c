/*
 * Shows the profile screen for users who are not logged in: account creation and login actions, a
 * settings link, and a pager of tour pages with an indicator. All profile actions go through a
 * ProfileViewModel shared with the parent fragment. The pager and its indicator are kept in step
 * by a page-change callback.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileAnonymousBinding
import nu.veldezo.event_core.feature.profile.tour.TourItem
import store.ActiveEventStore
import tour.ProfileTourAdapter

/**
 * [Fragment] that displays a part of the profile for unauthenticated users.
 */
@AndroidEntryPoint
class AnonymousProfileFragment : Hilt_AnonymousProfileFragment(R.layout.fragment_profile_anonymous) {

    private val binding by viewBinding(FragmentProfileAnonymousBinding::bind)
    /**
     * Scoped to the parent fragment, so this fragment and its parent share one ProfileViewModel
     * instance.
     */
    private val viewModel: ProfileViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setEventStatistics(false)

        binding.createAccountButton.setOnClickListener {
            viewModel.createAccount(requireActivity())
        }

        binding.login.apply {
            setTextColor(ActiveEventStore.primaryColor())

            setOnClickListener {
                viewModel.requireLogin(navigate = false)
            }
        }

        // Settings button
        binding.settings.setOnClickListener {
            findNavController().navigate(AnonymousProfileFragmentDirections.profileActionToSettings())
        }

        // Pager
        binding.pager.apply {
            adapter = ProfileTourAdapter().apply {
                itemList = TourItem.values().toList()
            }

            // Pager indicator
            binding.pagerIndicator.apply {
                selectedColor = ActiveEventStore.primaryColor()
                unselectedColor = ContextCompat.getColor(requireContext(), R.color.color_on_background_40)
                // The adapter was assigned just above, so this is the number of TourItem values;
                // the 0 fallback applies only when no adapter is set.
                count = adapter?.itemCount ?: 0
            }

            // The callback is a property, so it already exists when onViewCreated runs, even
            // though it is declared further down.
            registerOnPageChangeCallback(pageChangeListener)
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The position is the zero-based page index, which matches the indicator's dot index.
            binding.pagerIndicator.selection = position
        }
    }
}
