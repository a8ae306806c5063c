/*
 * Base for the appearance settings screen that hands its layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.appearance

import app.di.InjectedFragment

abstract class Hilt_SettingsAppearanceFragment(layoutId: Int) : InjectedFragment(layoutId)
