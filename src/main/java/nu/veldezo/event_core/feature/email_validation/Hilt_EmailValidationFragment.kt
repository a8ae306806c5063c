package nu.veldezo.event_core.feature.email_validation

import app.di.InjectedFragment

/** Base of EmailValidationFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_EmailValidationFragment(layoutId: Int) : InjectedFragment(layoutId)
