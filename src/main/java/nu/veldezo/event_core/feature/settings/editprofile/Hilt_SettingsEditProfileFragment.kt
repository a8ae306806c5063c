package nu.veldezo.event_core.feature.settings.editprofile

import app.di.InjectedFragment

/** Base of SettingsEditProfileFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfileFragment(layoutId: Int) : InjectedFragment(layoutId)
