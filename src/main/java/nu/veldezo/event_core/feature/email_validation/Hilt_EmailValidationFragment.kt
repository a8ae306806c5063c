/*
 * Base for the email validation screen, passing its layout to InjectedFragment.
 */
package nu.veldezo.event_core.feature.email_validation

import app.di.InjectedFragment

abstract class Hilt_EmailValidationFragment(layoutId: Int) : InjectedFragment(layoutId)
