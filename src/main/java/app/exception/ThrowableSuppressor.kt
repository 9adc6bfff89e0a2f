/*
 * Adds a suppressed exception to a Throwable through reflection, finding addSuppressed once, and
 * does nothing when no such method exists.
 */
package app.exception

import java.lang.reflect.Method

open class ThrowableSuppressor {
    private object SuppressedMethodHolder {
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // Matches only the overload that takes exactly one Throwable; this is null if there is
            // none.
            addSuppressedMethod = methods.find { method ->
                method.name == "addSuppressed"
                        &&
                        method.parameterTypes.singleOrNull() == Throwable::class.java
            }

            methods.find { method -> method.name == "getSuppressed" }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }
}
