package nu.veldezo.event_core.feature.settings.pincode

import app.di.InjectedFragment

/** Base of SettingsPinCodeFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_SettingsPinCodeFragment(layoutId: Int) : InjectedFragment(layoutId)
