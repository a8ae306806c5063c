package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import app.di.InjectedFragment

/** Base of SettingsEditProfileStartNumberFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsEditProfileStartNumberFragment(layoutId: Int) : InjectedFragment(layoutId)
