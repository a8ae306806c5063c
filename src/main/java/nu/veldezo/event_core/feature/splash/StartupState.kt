/*
 * Startup states; COLD_START is the only one, and SplashActivity is the code shown using it.
 */
package nu.veldezo.event_core.feature.splash

enum class StartupState {
    COLD_START
}
