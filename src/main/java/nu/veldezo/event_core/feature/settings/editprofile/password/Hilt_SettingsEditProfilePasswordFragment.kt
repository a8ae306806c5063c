package nu.veldezo.event_core.feature.settings.editprofile.password

import app.di.InjectedFragment

/** Base of SettingsEditProfilePasswordFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfilePasswordFragment(layoutId: Int) : InjectedFragment(layoutId)
