/*
 * Base for the date of birth edit screen that hands its layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfileDateOfBirthFragment(layoutId: Int) : InjectedFragment(layoutId)
