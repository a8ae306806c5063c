package nu.veldezo.event_core.feature.settings.editprofile.gender

import app.di.InjectedFragment

/** Base of SettingsEditProfileGenderFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfileGenderFragment(layoutId: Int) : InjectedFragment(layoutId)
