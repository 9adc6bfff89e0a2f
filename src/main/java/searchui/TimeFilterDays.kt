package searchui

/** How far back a search's time chip reaches, in days. */
object TimeFilterDays {
    /** 1 yesterday (one day), 2 the past 7 days, 3 the past 3 days; any other time id, 30 days. */
    fun daysFor(timeId: Int): Int = when (timeId) {
        1 -> 1
        2 -> 7
        3 -> 3
        else -> 30
    }
}
