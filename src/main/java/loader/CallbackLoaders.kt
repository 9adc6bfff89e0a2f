package loader

import android.database.Cursor
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager

/**
 * An activity's LoaderManager for the category screens: a folder's loader callbacks are started
 * (or started again, fresh) under the folder's loader id, and dropped once they have delivered.
 */
class CallbackLoaders private constructor(private val manager: LoaderManager) {

    /** Starts a fresh load with these callbacks under id, replacing any loader with that id. */
    fun deliver(id: Int, callbacks: LoaderManager.LoaderCallbacks<Cursor>) {
        manager.restartLoader(id, null, callbacks)
    }

    fun load(id: Int, callbacks: LoaderManager.LoaderCallbacks<Cursor>) = deliver(id, callbacks)

    fun register(id: Int, callbacks: LoaderManager.LoaderCallbacks<Cursor>) = deliver(id, callbacks)

    /** Drops the loader with this id; its cursor has been read and closed. */
    fun destroyLoader(id: Int) {
        manager.destroyLoader(id)
    }

    companion object {
        @JvmStatic
        fun forActivity(activity: FragmentActivity) = CallbackLoaders(LoaderManager.getInstance(activity))

        @JvmStatic
        fun get(activity: FragmentActivity) = forActivity(activity)

        @JvmStatic
        fun of(activity: FragmentActivity) = forActivity(activity)

        @JvmStatic
        fun from(activity: FragmentActivity) = forActivity(activity)

        @JvmStatic
        fun getInstance(activity: FragmentActivity) = forActivity(activity)
    }
}
