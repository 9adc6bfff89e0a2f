/*
 * Builds a SemaphoreSegment from an index and its previous segment, passing 0.
 */
package app.sync

val SegmentFactory: Function2<Long, SemaphoreSegment?, SemaphoreSegment> =
    { index, prev -> SemaphoreSegment(index, prev, 0) }
