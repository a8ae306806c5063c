/*
 * Lists passings with their name and time, using an empty string when the time is null.
 * submitSplits stores the click callback before submitting the list. Holders call through that
 * field at tap time, so rows created earlier also use the newest callback.
 */
package splits

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import nu.veldezo.event_core.data.model.Passing

class SplitsAdapter : ListAdapter<Passing, SplitViewHolder>(SplitViewHolder.DIFF) {
    private var onClick: (Int) -> Unit = {}

    fun submitSplits(splits: List<Passing>, onClick: (Int) -> Unit) {
        this.onClick = onClick
        submitList(splits)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SplitViewHolder(parent) { onClick(it) }

    override fun onBindViewHolder(holder: SplitViewHolder, position: Int) = with(holder.binding) {
        val split = getItem(position)
        name.text = split.name
        value.text = split.time.orEmpty()
    }
}
