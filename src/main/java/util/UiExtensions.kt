/*
 * Small view and flow helpers: text-change and item-click callbacks, a single-colour state list
 * built from a colour int, and flow collection bound to a lifecycle.
 */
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

fun TextView.onTextChanged(action: (CharSequence?) -> Unit) = doOnTextChanged { text, _, _, _ -> action(text) }

fun RecyclerView.ViewHolder.setOnItemClickListener(onClick: (Int) -> Unit) = bindViewClick(itemView, onClick)

fun RecyclerView.ViewHolder.bindViewClick(view: View, onClick: (Int) -> Unit) = view.setOnClickListener {
    // A click that lands while the holder has no adapter position, such as during removal, is
    // dropped instead of passing NO_POSITION on.
    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
}

fun @receiver:ColorInt Int.colorStateList(): ColorStateList = ColorStateList.valueOf(this)

fun <T> Flow<T>.collectOnStarted(owner: LifecycleOwner, action: (T) -> Unit) {
    // Collection restarts each time the owner reaches STARTED and is cancelled when it falls below
    // that state. The outer launch ends along with the owner's lifecycle scope.
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } } }
}
