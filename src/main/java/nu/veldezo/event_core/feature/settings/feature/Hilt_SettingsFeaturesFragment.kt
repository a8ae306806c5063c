/*
 * Abstract base that passes the features screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.feature

import app.di.InjectedFragment

abstract class Hilt_SettingsFeaturesFragment(layoutId: Int) : InjectedFragment(layoutId)
