/*
 * Abstract base that passes the share-result screen's layout id to InjectedFragment.
 */
package nu.veldezo.event_core.feature.share_result

import app.di.InjectedFragment

abstract class Hilt_ShareResultFragment(layoutId: Int) : InjectedFragment(layoutId)
