package nu.veldezo.event_core.feature.qr

import app.di.InjectedFragment

/** Base of ScanQrFragment (Hilt's generated class, by hand): no injected fields. */
abstract class Hilt_ScanQrFragment(layoutId: Int) : InjectedFragment(layoutId)
