/*
 * Full-screen QR scanner that turns a scanned participant number into a Participant and then
 * closes. The scanner runs only between onResume and onPause, and only with camera permission.
 * Each decoded text goes to ScanQrViewModel, whose participant value is forwarded to
 * DispatchingObserver and then pops this screen.
 */
package nu.veldezo.event_core.feature.qr

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import app.observers.DispatchingObserver

class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {

    val binding by viewBinding(FragmentScanQrBinding::bind)

    val viewModel by viewModels<ScanQrViewModel>()

    /**
     * A denial leaves the scanner paused, and nothing else happens until the next onResume.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) binding.scanner.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.close.setOnClickListener { findNavController().popBackStack() }
        // Fires for every decode, so repeats are filtered in onScanned.
        binding.scanner.decodeContinuous { viewModel.onScanned(it.text) }
        viewModel.participant.observe(viewLifecycleOwner, DispatchingObserver(this, 15))
        // Registered after the result is sent: the scanner closes once it found a participant.
        viewModel.participant.observe(viewLifecycleOwner) { findNavController().popBackStack() }
    }

    override fun onResume() {
        super.onResume()
        // Requests the permission each time the screen resumes without it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            binding.scanner.resume()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onPause() {
        // The scanner is paused before super.onPause, mirroring resume after super.onResume.
        binding.scanner.pause()
        super.onPause()
    }
}
