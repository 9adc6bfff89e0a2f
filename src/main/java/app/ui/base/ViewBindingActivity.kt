/*
 * Base activity that inflates a view binding with the supplied factory, sets it as content, then
 * runs the initViews and initListeners hooks in that order. onCreate is final, so subclasses
 * customize through those hooks.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.dispatch.ForwardingCallback
import e.c_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class ViewBindingActivity<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity(), CoroutineScope {

    private val scope = CoroutineScope(Dispatchers.Main)

    val binding by lazy(LazyThreadSafetyMode.NONE) {
        bindingFactory(layoutInflater)
    }

    protected open fun initViews(binding: B) {
        // Override to initialize views
    }

    protected open fun initListeners(binding: B) {
        // Override to handle listeners
    }

    init {
        // Registered in init because AndroidX requires result launchers to be registered before
        // the activity reaches STARTED.
        registerForActivityResult(c_2(), ForwardingCallback(this))
    }

    protected final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val b = binding
        initViews(b)
        initListeners(b)
    }

    override fun onDestroy() {
        // CoroutineScope adds a Job when its context has none, so this cancels every coroutine
        // launched in the activity's scope.
        scope.coroutineContext[Job]?.cancel()
        super.onDestroy()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
