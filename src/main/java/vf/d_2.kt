/*
 * Declares one interface whose single function, injectSettings, takes a SettingsFragment and
 * returns nothing.
 */
package vf

import nu.veldezo.event_core.feature.settings.SettingsFragment

interface d_2 { fun injectSettings(settingsFragment: SettingsFragment) }
