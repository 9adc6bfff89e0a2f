package callbacks

/** A screen that owns a list adapter and hands itself to it (the detail screens). */
interface AdapterCallback
