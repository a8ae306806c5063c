package nu.veldezo.event_core.feature.circuit_breaker

import app.di.InjectedDialog

/** Base of CircuitBreakerDialogFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_CircuitBreakerDialogFragment(layoutId: Int) : InjectedDialog(layoutId)
