/*
 * Renders the settings list as headers, buttons, a language picker and switch rows. The layout
 * resource id doubles as the view type, so onCreateViewHolder can inflate it directly. The
 * exception is the language row, which gets a picker that saves and applies the chosen language.
 * Button clicks and switch changes go to the two constructor callbacks.
 */
package settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.tracx.halvemarathonrotterdam.R
import languagepicker.LanguageViewHolder
import model.SettingsListItem
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.databinding.ItemLanguageBinding
import preferences.LanguagePreferences

class SettingsAdapter(
    private val onButtonClick: (SettingsButtonAction, View) -> Unit,
    private val onSwitchChange: (SettingsSwitchAction, Boolean) -> Unit,
) : ListAdapter<SettingsListItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * Any item that is not a header, a button or the language item, such as either kind of switch
     * item, gets the switch row layout.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SettingsListItem.HeaderItem -> R.layout.item_settings_header
        is SettingsListItem.ButtonItem -> R.layout.item_settings_button
        // Matched by equality rather than by type.
        SettingsListItem.LanguageItem -> R.layout.item_language
        else -> R.layout.switch_row
    }

    /**
     * Every layout other than the language row gets a bare holder, and binding then works on its
     * root view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == R.layout.item_language) LanguageViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false), LanguagePreferences.languages) {
            LanguagePreferences.select(parent.context, it)
        } else object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows whose root is not a TextView are skipped here.
        val view = holder.itemView as? TextView ?: return
        when (val item = getItem(position)) {
            is SettingsListItem.HeaderItem -> view.setText(item.titleRes)
            is SettingsListItem.ButtonItem -> {
                view.setText(item.action.title)
                // A null icon becomes 0, which leaves no start drawable.
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon ?: 0, 0, 0, 0)
                // The listener is set again on every bind, so a recycled row reports only its
                // current action.
                view.setOnClickListener { onButtonClick(item.action, view) }
            }
            is SettingsListItem.SwitchItem -> bindSwitch(view as CompoundButton, item.icon, item.action, item.isChecked)
            is SettingsListItem.GeneralSwitchItem -> bindSwitch(view as CompoundButton, item.icon, item.action, item.isChecked)
            SettingsListItem.LanguageItem -> Unit
        }
    }

    /**
     * The caller casts the switch row's root to CompoundButton, which throws if the layout's root
     * is anything else.
     */
    private fun bindSwitch(switch: CompoundButton, icon: Int, action: SettingsSwitchAction, checked: Boolean) {
        // The listener is detached first, so the isChecked assignment below does not report a
        // change the user never made, for example when a recycled row goes from on to off.
        switch.setOnCheckedChangeListener(null)
        switch.setText(action.title)
        switch.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked -> onSwitchChange(action, isChecked) }
    }

    private object Diff : DiffUtil.ItemCallback<SettingsListItem>() {
        /**
         * Both checks use equality, so DiffUtil treats any changed item, such as a flipped switch,
         * as one row removed and another inserted.
         */
        override fun areItemsTheSame(oldItem: SettingsListItem, newItem: SettingsListItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: SettingsListItem, newItem: SettingsListItem) = oldItem == newItem
    }
}

/**
 * Maps each button action to its string resource; the when is exhaustive, so an action without a
 * title fails to compile.
 */
private val SettingsButtonAction.title
    get() = when (this) {
        SettingsButtonAction.REGISTER -> R.string.settings_register
        SettingsButtonAction.LOG_IN -> R.string.settings_log_in
        SettingsButtonAction.EDIT_PROFILE -> R.string.settings_edit_profile
        SettingsButtonAction.LOG_OUT -> R.string.settings_log_out
        SettingsButtonAction.APPEARANCE -> R.string.settings_appearance
        SettingsButtonAction.UNITS -> R.string.settings_units
        SettingsButtonAction.PRIVACY_POLICY -> R.string.settings_privacy_policy
        SettingsButtonAction.FEEDBACK -> R.string.settings_feedback
        SettingsButtonAction.TERMS_OF_USE -> R.string.settings_terms_of_use
        SettingsButtonAction.ABOUT -> R.string.settings_about
        SettingsButtonAction.FEATURES -> R.string.settings_features
    }

/**
 * Maps each switch action to its string resource in the same way.
 */
private val SettingsSwitchAction.title
    get() = when (this) {
        SettingsSwitchAction.NEWSLETTER -> R.string.settings_newsletter
        SettingsSwitchAction.GENERAL_UPDATES -> R.string.settings_general_updates
        SettingsSwitchAction.LIVE_TRACKING -> R.string.general_live_tracking
        SettingsSwitchAction.PRIVATE_ACCOUNT -> R.string.settings_private_account
        SettingsSwitchAction.GPS_TRACKING -> R.string.settings_gps_tracking
    }
