package app.time

// Encodes an Int amount of the given unit as a raw duration value.
fun intToDuration(value: Int, unit: DurationUnit): Long {
    // An Int of seconds or smaller always fits in a Long of nanoseconds, since 2,147,483,647 s is
    // about 2.1e18 ns.
    return if (unit <= DurationUnit.SECONDS) {
        val nanos = convertDuration(value.toLong(), unit, DurationUnit.NANOSECONDS)

        durationOfNanos(nanos)
    }
    else
        longToDuration(value.toLong(), unit)
}

// Encodes a Long amount of the given unit; falls back to millisecond precision
// when the value does not fit into the nanosecond range.
fun longToDuration(
    value: Long,
    unit: DurationUnit
): Long {
    val maxNsInUnit = convertDuration(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
    return if (value in -maxNsInUnit..maxNsInUnit)
        durationOfNanos(convertDuration(value, unit, DurationUnit.NANOSECONDS))
    else
        durationOfMillis(
            convertDuration(value, unit, DurationUnit.MILLISECONDS)
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
        )
}
