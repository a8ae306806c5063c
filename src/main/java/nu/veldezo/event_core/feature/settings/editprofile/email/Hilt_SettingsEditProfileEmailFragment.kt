/*
 * Abstract base that passes the email screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfileEmailFragment(layoutId: Int) : InjectedFragment(layoutId)
