package nu.veldezo.event_core.feature.settings.appearance

import app.di.InjectedFragment

/** Base of SettingsAppearanceFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsAppearanceFragment(layoutId: Int) : InjectedFragment(layoutId)
