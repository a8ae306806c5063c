/*
 * Lists features as switch rows whose checked state comes from FeatureState, not from the adapter.
 * A tap hands the feature to onClick and then rereads FeatureState, so the switch shows whatever
 * state the handler left.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.SwitchRowBinding
import nu.veldezo.event_core.global.Feature
import state.FeatureState

class FeatureAdapter(private val onClick: (Feature) -> Unit) :
    RecyclerView.Adapter<FeatureAdapter.ViewHolder>() {

    var items: List<Feature> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row, with no diffing.
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: SwitchRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(SwitchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = items[position]
        holder.binding.switchView.text = feature.name
        holder.binding.switchView.isChecked = FeatureState.isActive(feature)
        holder.binding.switchView.setOnClickListener {
            onClick(feature)
            // Overrides the switch's own toggle, so the switch matches FeatureState even when
            // onClick changed nothing.
            holder.binding.switchView.isChecked = FeatureState.isActive(feature)
        }
    }
}
