package nu.veldezo.event_core.feature.settings.editprofile.country

import app.di.InjectedFragment

/** Base of SettingsEditProfileCountryFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfileCountryFragment(layoutId: Int) : InjectedFragment(layoutId)
