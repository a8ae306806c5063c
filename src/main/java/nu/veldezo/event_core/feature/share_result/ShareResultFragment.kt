/*
 * Shows one participant's result and race route on a map, and shares the result as an image. The
 * map arrives asynchronously, so showRoute runs both when the map is ready and on each participant
 * update, and does nothing until googleMap is set. Selfie taps go through the view model. A
 * consented createProfile event starts registration when no profile exists, and a successful
 * registration refreshes the main profile. shareResult stacks the rendered result card under a
 * snapshot and offers the image in a share chooser.
 */
package nu.veldezo.event_core.feature.share_result

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ShareCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.observer.FragmentActionObserver
import app.observer.FragmentObserver
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import image.cacheImage
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentShareResultBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.sportid.register.RegisterActivity
import store.ActiveEventStore

@AndroidEntryPoint
class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {

    val binding by viewBinding(FragmentShareResultBinding::bind)
    val viewModel: ShareResultViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    @JvmField
    var googleMap: GoogleMap? = null
    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the fragment reaches the started state.
     */
    private val register = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) mainViewModel.refreshProfile()
    }

    val navController: NavController get() = findNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.map.getMapAsync { map ->
            googleMap = map
            // This covers participant data that loaded before the map was ready; the participant
            // observer below covers the opposite order.
            viewModel.participant.value?.let(::showRoute)
        }
        binding.back.setOnClickListener { findNavController().popBackStack() }
        binding.shareButton.setOnClickListener(ViewClickDispatcher(this, 23))
        binding.selfieButton.setOnClickListener { viewModel.onSelfieClicked() }
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            binding.name.text = participant.fullName()
            // A null race name or time is dropped. For example, race "10K" with time "1:02:03"
            // shows "10K · 1:02:03", and with a null time shows just "10K".
            binding.result.text = listOfNotNull(participant.race?.name, participant.time).joinToString(" · ")
            showRoute(participant)
        }
        viewModel.loading.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 25))
        viewModel.openCreateProfile.observeEvent(viewLifecycleOwner, FragmentObserver(this, 1)::onChanged)
        viewModel.openSelfie.observeEvent(viewLifecycleOwner, FragmentActionObserver(this, 1)::onChanged)
        // With a profile, a consented event opens the start-number bottom sheet instead of
        // registration; a false value does nothing.
        mainViewModel.createProfile.observeEvent(viewLifecycleOwner) { consented ->
            if (consented && mainViewModel.profile.value == null) register.launch(Intent(requireContext(), RegisterActivity::class.java))
            else if (consented) findNavController().navigate(R.id.profileStartNumberBottomSheetFragment)
        }
        mainViewModel.showCreateProfileBottomSheet.observe(viewLifecycleOwner, DispatchingObserver(this, 27))
        viewModel.refresh()
    }

    private fun showRoute(participant: Participant) {
        // clear() removes any earlier polyline, so switching participants does not stack routes. A
        // missing or empty route leaves the map blank.
        val map = googleMap ?: return
        val route = participant.race?.route.orEmpty()
        map.clear()
        if (route.isEmpty()) return
        map.addPolyline(PolylineOptions().addAll(route).color(ActiveEventStore.primaryColor()))
        // Folds every route point into one LatLngBounds and fits the camera to it, with 48 pixels
        // of padding on each side.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(route.fold(LatLngBounds.builder()) { bounds, point -> bounds.include(point) }.build(), 48))
    }

    fun shareResult(snapshot: Bitmap, participant: Participant) {
        val card = binding.resultCard.drawToBitmap()
        // The card is scaled to the snapshot's width and keeps its aspect ratio. For example, a
        // 1080x1920 snapshot and a 540x300 card add 300*1080/540 = 600 rows, giving a 1080x2520
        // image. The integer division truncates.
        val image = Bitmap.createBitmap(snapshot.width, snapshot.height + card.height * snapshot.width / card.width, Bitmap.Config.ARGB_8888)
        Canvas(image).apply {
            drawBitmap(snapshot, 0f, 0f, null)
            drawBitmap(Bitmap.createScaledBitmap(card, snapshot.width, image.height - snapshot.height, true), 0f, snapshot.height.toFloat(), null)
        }
        // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the cached image URI passed as
        // the stream.
        startActivity(ShareCompat.IntentBuilder(requireActivity())
            .setStream(requireContext().cacheImage(image))
            .setType("image/*")
            .setChooserTitle(getString(R.string.share_result_title, participant.fullName()))
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }
}
