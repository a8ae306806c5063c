package nu.veldezo.event_core.feature.settings.editprofile.role

import app.di.InjectedFragment

/** Base of SettingsEditProfileRoleFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfileRoleFragment(layoutId: Int) : InjectedFragment(layoutId)
