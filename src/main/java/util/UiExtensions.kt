package util

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Calls [action] with the text on each change. */
fun TextView.onTextChanged(action: (CharSequence?) -> Unit) = doOnTextChanged { text, _, _, _ -> action(text) }

/** A click on the item reports the holder's position in the adapter. */
fun RecyclerView.ViewHolder.setOnItemClickListener(onClick: (Int) -> Unit) = bindViewClick(itemView, onClick)

/** A click on [view] reports this holder's position in the adapter (none while the item is being removed). */
fun RecyclerView.ViewHolder.bindViewClick(view: View, onClick: (Int) -> Unit) = view.setOnClickListener {
    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
}

/** A ColorStateList of this one color. */
fun @receiver:ColorInt Int.colorStateList(): ColorStateList = ColorStateList.valueOf(this)

/** Collects the flow while [owner] is at least started. */
fun <T> Flow<T>.collectOnStarted(owner: LifecycleOwner, action: (T) -> Unit) {
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } } }
}
