/*
 * One timeline page: header components, shortcuts, updates and optional pagination, with the lists
 * empty by default.
 */
package nu.veldezo.event_core.data.model

import nu.veldezo.shared.data.model.Pagination

data class Timeline(
    val headerComponents: List<ExploreHeaderComponent> = emptyList(),
    val shortcuts: List<ListShortcut> = emptyList(),
    val updates: List<ListUpdate> = emptyList(),
    val pagination: Pagination? = null,
)
