/*
 * Race lifecycle states; both Event and Race default to BEFORE.
 */
package nu.veldezo.event_core.data.model

enum class RaceState { BEFORE, DURING, AFTER, CANCELLED }
