/*
 * Base for the circuit breaker dialog, passing its layout to InjectedDialog.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import app.di.InjectedDialog

abstract class Hilt_CircuitBreakerDialogFragment(layoutId: Int) : InjectedDialog(layoutId)
