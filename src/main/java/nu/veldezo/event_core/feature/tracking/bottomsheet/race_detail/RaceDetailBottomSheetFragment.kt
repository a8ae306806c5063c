/*
 * Shows a race's name, distance, stats and points of interest in a bottom sheet. When
 * fine-location permission is already granted, it seeds the view model's location with the last
 * GPS fix. The race, stats, points of interest and location all come from RaceDetailViewModel,
 * which reads the race id from the arguments.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.viewModels
import androidx.lifecycle.FragmentLiveDataObserver
import app.observer.FragmentActionObserver
import app.observer.FragmentObserver
import events.tracx.halvemarathonrotterdam.R
import extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentRaceDetailBottomSheetBinding
import poi.PoiAdapter

class RaceDetailBottomSheetFragment : Hilt_RaceDetailBottomSheetFragment(R.layout.fragment_race_detail_bottom_sheet) {

    val binding by viewBinding(FragmentRaceDetailBottomSheetBinding::bind) { poiRecycler.adapter = null }

    val viewModel by viewModels<RaceDetailViewModel>()

    lateinit var poiAdapter: PoiAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter for each view, attached before any data is observed.
        poiAdapter = PoiAdapter()
        binding.poiRecycler.adapter = poiAdapter
        viewModel.race.observe(viewLifecycleOwner) {
            binding.name.text = it.name
            binding.distance.text = it.displayDistance
        }
        viewModel.stats.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 28))
        viewModel.pois.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        viewModel.location.observe(viewLifecycleOwner, FragmentActionObserver(this, 3))
        val context = requireContext()
        // Nothing asks for permission here; without the grant, or when no last fix is known,
        // location stays unset.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            context.getSystemService<LocationManager>()?.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(viewModel.location::setValue)
        }
    }
}
