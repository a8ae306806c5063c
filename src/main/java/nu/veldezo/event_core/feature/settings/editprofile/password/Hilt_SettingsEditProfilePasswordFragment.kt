/*
 * Abstract base that passes the password screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfilePasswordFragment(layoutId: Int) : InjectedFragment(layoutId)
