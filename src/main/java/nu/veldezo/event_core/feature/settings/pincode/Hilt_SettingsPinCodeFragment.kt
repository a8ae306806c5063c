/*
 * Abstract base that passes the pin code screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.pincode

import app.di.InjectedFragment

abstract class Hilt_SettingsPinCodeFragment(layoutId: Int) : InjectedFragment(layoutId)
