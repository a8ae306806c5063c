package nu.veldezo.event_core.feature.settings.editprofile.email

import app.di.InjectedFragment

/** Base of SettingsEditProfileEmailFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfileEmailFragment(layoutId: Int) : InjectedFragment(layoutId)
