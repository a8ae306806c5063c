/*
 * Abstract base that passes the name screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfileNameFragment(layoutId: Int) : InjectedFragment(layoutId)
