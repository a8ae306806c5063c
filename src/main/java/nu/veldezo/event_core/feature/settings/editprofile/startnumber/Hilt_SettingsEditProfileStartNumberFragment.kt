/*
 * Abstract base that passes the start-number screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import app.di.InjectedFragment

abstract class Hilt_SettingsEditProfileStartNumberFragment(layoutId: Int) : InjectedFragment(layoutId)
