package com.melvalio.example.presentation.ui.activities.main

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.filemanager.managefile.fileexplorer.fileextractor.R
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The task root: hosts the navigation graph (start destination splashFragment) and owns the
 * activity-scoped [MainViewModel]. As the host of the Hilt_* fragments it hands out the one
 * fragment component they cast to their injector interfaces.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    val mainViewModel: MainViewModel by viewModels()

    private val fragmentComponent = AppFragmentComponent()

    override fun generatedComponent(): Any = fragmentComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = applicationContext
        setContentView(R.layout.activity_main)
    }

    companion object {
        @JvmStatic
        var appContext: Context? = null
    }
}
