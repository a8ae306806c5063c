/*
 * Base for the edit-profile menu that hands its layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfileFragment(layoutId: Int) : InjectedFragment(layoutId)
