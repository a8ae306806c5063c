package nu.veldezo.event_core.data.model

/** Why the user follows the event. */
enum class ProfileRole { PARTICIPANT, SPECTATOR }
