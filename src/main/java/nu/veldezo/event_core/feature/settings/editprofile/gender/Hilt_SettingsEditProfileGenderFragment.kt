/*
 * Abstract base that passes the gender screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfileGenderFragment(layoutId: Int) : InjectedFragment(layoutId)
