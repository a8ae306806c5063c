package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.navigation.fragment.findNavController
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.FragmentProfileGlobalBinding
import nu.veldezo.event_core.feature.email_validation.registration
import nu.veldezo.sportid.login.LoginActivity
import observers.SwitchObserver
import store.ActiveEventStore

@AndroidEntryPoint
class GlobalProfileFragment : Hilt_GlobalProfileFragment(R.layout.fragment_profile_global) {

    val binding by viewBinding(FragmentProfileGlobalBinding::bind)
    val viewModel: ProfileViewModel by viewModels()

    @JvmField
    var eventsAdapter: ProfileListAdapter<Event>? = null

    private val register = registration()

    private val login = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
            if (viewModel.login.value == true) viewModel.onActionClicked()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setEventStatistics(false)
        eventsAdapter = ProfileListAdapter<Event>({ it.name }, { listOfNotNull(it.city, it.startDate?.toLocalDate()).joinToString(" · ") }) {
            ActiveEventStore.select(it)
            findNavController().navigate(R.id.eventProfileFragment)
        }
        binding.eventsRecycler.adapter = eventsAdapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.settings.setOnClickListener { findNavController().navigate(AnonymousProfileFragmentDirections.profileActionToSettings()) }
        binding.actionButton.setOnClickListener(ViewClickDispatcher(this, 8))

        ActiveEventStore.event.observe(viewLifecycleOwner, DispatchingObserver(this, 9))
        viewModel.events.observe(viewLifecycleOwner, SwitchObserver(this, 13))
        viewModel.loading.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 8))
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            binding.name.text = profile?.name
            binding.image.load(profile?.imageUrl)
            binding.actionButton.setText(
                when {
                    profile?.role == null -> R.string.profile_action_setup
                    !profile.hasParticipant() -> R.string.profile_action_link_start_number
                    else -> R.string.profile_action_qr
                }
            )
            showTour(profile == null)
        }
        viewModel.action.observeEvent(viewLifecycleOwner) { findNavController().navigate(it) }
        viewModel.login.observeEvent(viewLifecycleOwner) { login.launch(Intent(requireContext(), LoginActivity::class.java)) }
        viewModel.register.observeEvent(viewLifecycleOwner) { register() }
    }

    private fun showTour(signedOut: Boolean) {
        binding.anonymousContainer.isVisible = signedOut
        val tour = childFragmentManager.findFragmentById(R.id.anonymous_container)
        childFragmentManager.commit {
            if (signedOut && tour == null) add(R.id.anonymous_container, AnonymousProfileFragment())
            if (!signedOut && tour != null) remove(tour)
        }
    }
}
