/*
 * Base for the country edit screen that hands its layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.country

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfileCountryFragment(layoutId: Int) : InjectedFragment(layoutId)
