package nu.veldezo.event_core.feature.splash

/** How the app was started; SplashActivity hands it to MainActivity. */
enum class StartupState {
    COLD_START
}
