/*
 * Abstract base that passes the role screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfileRoleFragment(layoutId: Int) : InjectedFragment(layoutId)
