package nu.veldezo.event_core.feature.settings.editprofile.name

import app.di.InjectedFragment

/** Base of SettingsEditProfileNameFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfileNameFragment(layoutId: Int) : InjectedFragment(layoutId)
