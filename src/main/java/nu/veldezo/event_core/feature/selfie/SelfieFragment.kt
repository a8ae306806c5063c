/*
 * Runs the selfie camera screen: a snapping strip of frames over the camera preview, plus overlays
 * that scroll that strip. The camera can only start once the CAMERA permission is granted. The
 * permission is requested on every view creation, and the stored result decides whether onStart
 * and onStop touch the camera. Taking a picture captures the photo and the visible frame view as
 * bitmaps and hands both to the view model, which merges them and emits a share Uri.
 */
package nu.veldezo.event_core.feature.selfie

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.view.drawToBitmap
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.observers.DispatchingObserver
import app.observers.ViewClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.halvemarathonrotterdam.R
import extensions.observeEvent
import extensions.viewBinding
import fragmentsupport.FragmentObserver
import io.fotoapparat.Fotoapparat
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import selfie.CameraMode
import selfie.SelfieFrameAdapter
import selfie.SelfieOverlayAdapter

@AndroidEntryPoint
class SelfieFragment : Hilt_SelfieFragment(R.layout.fragment_selfie) {

    val binding by viewBinding(FragmentSelfieBinding::bind)
    val viewModel: SelfieViewModel by viewModels()

    @JvmField
    var cameraMode: CameraMode = CameraMode.Front
    lateinit var camera: Fotoapparat

    @JvmField
    val frameAdapter = SelfieFrameAdapter()

    @JvmField
    val overlayAdapter = SelfieOverlayAdapter { binding.frameRecycler.smoothScrollToPosition(it) }
    /**
     * Stays false until a grant arrives, so onStart and onStop leave the camera alone before that.
     */
    private var permitted = false
    private val permission = registerForActivityResult(RequestPermission()) { granted ->
        permitted = granted
        // Starts the camera here as well, because onStart may already have run before the grant
        // came in.
        if (granted) camera.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        camera = Fotoapparat(binding.cameraView, cameraMode.lensPosition, cameraMode.configuration)
        binding.frameRecycler.adapter = frameAdapter
        // Snapping keeps one frame in view, which takePicture relies on when it reads the first
        // visible item.
        PagerSnapHelper().attachToRecyclerView(binding.frameRecycler)
        binding.overlayRecycler.adapter = overlayAdapter
        binding.switchCamera.setOnClickListener(ViewClickDispatcher(this, 18))
        binding.takePicture.setOnClickListener { takePicture() }
        binding.close.setOnClickListener { findNavController().popBackStack() }
        viewModel.frames.observe(viewLifecycleOwner, FragmentObserver(this, 24))
        viewModel.shareImage.observeEvent(viewLifecycleOwner, DispatchingObserver(this, 18)::onChanged)
        // A grant starts the camera through the callback registered above.
        permission.launch(Manifest.permission.CAMERA)
    }

    override fun onStart() {
        super.onStart()
        if (permitted) camera.start()
    }

    override fun onStop() {
        super.onStop()
        if (permitted) camera.stop()
    }

    private fun takePicture() {
        // With snapping, the first visible item is the frame the user is looking at.
        val page = (binding.frameRecycler.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Null when that holder is not laid out; the photo is then shared without a frame.
        val frame = binding.frameRecycler.findViewHolderForAdapterPosition(page)?.itemView?.drawToBitmap()
        // The photo arrives asynchronously. A null photo shares nothing.
        camera.takePicture().toBitmap().whenAvailable { photo -> photo?.let { viewModel.share(it.bitmap, frame) } }
    }
}
