/*
 * A language row whose button click goes to a ViewClickDispatcher built with this holder and 1,
 * plus a popup menu listener that maps the tapped item back to a language. The menu items in items
 * must be in the same order as holder.languages.
 */
package languagepicker

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.observers.ViewClickDispatcher
import languages.Language
import nu.veldezo.event_core.databinding.ItemLanguageBinding

class LanguageViewHolder(
    @JvmField val binding: ItemLanguageBinding,
    @JvmField val languages: List<Language>,
    val onSelect: (Language) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.languageButton.setOnClickListener(ViewClickDispatcher(this, 1))
    }
}

class LanguageMenuItemClickListener(private val items: List<MenuItem>, private val holder: LanguageViewHolder) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The item's index in items picks the language at that index. An item missing from items
        // gives -1 and throws; returning true marks the click as handled.
        holder.onSelect(holder.languages[items.indexOf(item)])
        return true
    }
}
