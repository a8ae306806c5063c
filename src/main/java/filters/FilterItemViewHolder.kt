package filters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.observers.ViewClickDispatcher

/** A filter chip; a tap runs [onClick], which the adapter sets for the bound item (ViewClickDispatcher case 16). */
class FilterItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var onClick: () -> Unit

    init {
        view.setOnClickListener(ViewClickDispatcher(this, 16))
    }
}
