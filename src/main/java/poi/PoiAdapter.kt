/*
 * Lists points of interest with their distance from the user's location, or an empty value when no
 * location is set.
 */
package poi

import android.location.Location
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.Poi
import preferences.UnitPreferences
import splits.SplitViewHolder

class PoiAdapter : ListAdapter<Poi, SplitViewHolder>(DIFF) {

    @JvmField
    var userLocation: LatLng? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SplitViewHolder(parent) {}

    override fun onBindViewHolder(holder: SplitViewHolder, position: Int) = with(holder.binding) {
        val poi = getItem(position)
        name.text = poi.name
        value.text = userLocation?.let { user ->
            val meters = FloatArray(1).also { Location.distanceBetween(user.latitude, user.longitude, poi.latitude, poi.longitude, it) }[0]
            UnitPreferences.distance(meters / 1000.0)
        }.orEmpty()
    }

    private companion object {
        /**
         * The same point of interest is matched by id, and changed contents by data equality, so
         * any field change rebinds the row.
         */
        val DIFF = object : DiffUtil.ItemCallback<Poi>() {
            override fun areItemsTheSame(oldItem: Poi, newItem: Poi) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Poi, newItem: Poi) = oldItem == newItem
        }
    }
}
