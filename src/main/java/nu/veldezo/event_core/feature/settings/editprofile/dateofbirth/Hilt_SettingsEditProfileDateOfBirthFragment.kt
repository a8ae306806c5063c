package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import app.di.InjectedFragment

/** Base of SettingsEditProfileDateOfBirthFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfileDateOfBirthFragment(layoutId: Int) : InjectedFragment(layoutId)
