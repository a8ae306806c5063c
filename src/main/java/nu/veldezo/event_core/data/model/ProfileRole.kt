/*
 * The two roles a profile can hold: participant or spectator.
 */
package nu.veldezo.event_core.data.model

enum class ProfileRole { PARTICIPANT, SPECTATOR }
