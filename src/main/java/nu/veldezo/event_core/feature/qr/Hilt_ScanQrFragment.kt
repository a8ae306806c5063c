/*
 * Abstract fragment base that passes its layout id unchanged to InjectedFragment.
 */
package nu.veldezo.event_core.feature.qr

import app.di.InjectedFragment

abstract class Hilt_ScanQrFragment(layoutId: Int) : InjectedFragment(layoutId)
