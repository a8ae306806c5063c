/*
 * A row holder for filter chips whose click listener is a ViewClickDispatcher built with this
 * holder and 16. onClick is lateinit, so reading it before assignment throws;
 * FilterChipAdapter.onBindViewHolder assigns it at every bind.
 */
package filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.observers.ViewClickDispatcher

class FilterItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var onClick: () -> Unit

    init {
        view.setOnClickListener(ViewClickDispatcher(this, 16))
    }
}
