// Stand-in for the sign-in SDK's (nu.veldezo.sportid) sign-up analytics: no analytics service here, the app's tracker records in-process.
package tracking

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import analytics.Tracker

/** Records sign-ups with [tracker]. */
class SignUpAnalytics(@JvmField val tracker: Tracker) {
    class SignUpEvent : AnalyticsEvent("sign_up", AnalyticsParams.Default())

    companion object {
        /** The services a sign-up is meant for. */
        @JvmField val providers = listOf(Analytics.Provider.FIREBASE)
    }
}
