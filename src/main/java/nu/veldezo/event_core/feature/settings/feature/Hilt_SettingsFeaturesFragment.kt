package nu.veldezo.event_core.feature.settings.feature

import app.di.InjectedFragment

/** Base of SettingsFeaturesFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsFeaturesFragment(layoutId: Int) : InjectedFragment(layoutId)
