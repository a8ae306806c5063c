/*
 * Runs on the caller's coroutine without end. Each round fetches passings from the view model's
 * service, hands them to the processor, then waits 60 seconds. It stops only through cancellation
 * or an exception from fetching or processing.
 */
package app.tracking

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import logging.Logger
import nu.veldezo.event_core.feature.tracking.TrackingViewModel
import passings.PassingsProcessor

/**
 * Polls passings once a minute, starting at once.
 */
suspend fun pollPassings(viewModel: TrackingViewModel) {
    Logger.log("POLLING: TRIGGERED")

    while (true) {
        Logger.log("POLLING: FETCHING")
        PassingsProcessor.process(viewModel.passingsService.fetch())

        Logger.log("POLLING: TRIGGERED")
        delay(60.seconds.inWholeMilliseconds)
    }
}
