/*
 * Image step, the last one in the setup flow, where the user picks a profile photo. The picker
 * writes the chosen URI into ProfileSetupImageViewModel.image, which drives the preview and the
 * button text. The view model's title and upload result drive the rest of the screen. Skip
 * finishes the whole flow through the parent's ProfileSetupViewModel.complete, passing whether the
 * profile has a participant.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import image.ImagePicker
import nu.veldezo.event_core.databinding.FragmentProfileSetupImageBinding
import observers.SwitchObserver

@AndroidEntryPoint
class ProfileSetupImageFragment : Hilt_ProfileSetupImageFragment(R.layout.fragment_profile_setup_image) {

    val binding by viewBinding(FragmentProfileSetupImageBinding::bind)
    val viewModel: ProfileSetupImageViewModel by viewModels()

    /**
     * Lazy handle on the parent-owned ProfileSetupViewModel, read through .value.
     */
    @JvmField
    val setupViewModelLazy = viewModels<ProfileSetupViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Evaluated once, on first access, from the profile value at that moment. A null profile gives
     * false, and later profile changes are not picked up.
     */
    @JvmField
    val connectedLazy = lazy { setupViewModelLazy.value.profile.value?.hasParticipant() == true }

    /**
     * requireArguments throws when the fragment was built with the plain constructor instead of
     * newInstance.
     */
    @JvmField
    val stepNumber = lazy { requireArguments().getInt(ARG_STEP_NUMBER) }
    /**
     * Set in onViewCreated; calling pickImage before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imagePicker: ImagePicker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null pick result clears image, which switches the button back to the choose text.
        imagePicker = ImagePicker(requireActivity()) { viewModel.image.value = it?.toString() }
        binding.photoButton.setOnClickListener(ViewClickDispatcher(this, 9))
        // Passes the connected flag as the completed value; for example, a profile with a
        // participant completes with true.
        binding.skipButton.setOnClickListener { setupViewModelLazy.value.complete(connectedLazy.value) }
        viewModel.image.observe(viewLifecycleOwner) { binding.image.load(it) }
        viewModel.pickImage.observeEvent(viewLifecycleOwner) { pickImage() }
        viewModel.buttonText.observe(viewLifecycleOwner, DispatchingObserver(this, 11))
        viewModel.title.observe(viewLifecycleOwner, FragmentObserver(this, 17))
        viewModel.uploaded.observe(viewLifecycleOwner, SwitchObserver(this, 14))
    }

    /**
     * The item index follows the array: 0 takes a photo and 1 opens the gallery. The null negative
     * listener just closes the dialog.
     */
    private fun pickImage() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.photo_alert_dialog_title)
            .setItems(arrayOf(getString(R.string.take_photo), getString(R.string.choose_from_gallery))) { _, which ->
                if (which == 0) imagePicker.takePhoto() else imagePicker.chooseFromGallery()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        private const val ARG_STEP_NUMBER = "step_number"

        /**
         * Stores stepNumber under ARG_STEP_NUMBER, where the stepNumber field reads it back.
         */
        fun newInstance(stepNumber: Int) = ProfileSetupImageFragment().apply { arguments = bundleOf(ARG_STEP_NUMBER to stepNumber) }
    }
}
