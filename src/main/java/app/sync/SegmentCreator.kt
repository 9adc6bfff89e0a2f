/*
 * Builds a SemaphoreSegment from an id and its previous segment, passing 0.
 */
package app.sync

val SegmentCreator: Function2<Long, SemaphoreSegment?, SemaphoreSegment> =
    { id, prev -> SemaphoreSegment(id, prev, 0) }
