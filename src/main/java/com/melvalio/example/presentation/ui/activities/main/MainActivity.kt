package com.melvalio.example.presentation.ui.activities.main

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.activity.applyAppTheme
import app.callbacks2.LanguageList
import app.callbacks2.PreferenceStore
import com.filemanager.managefile.fileexplorer.fileextractor.R
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Locale
import listeners.BillingManager

/**
 * The task root: hosts the navigation graph (start destination splashFragment), shows the app in
 * the language saved under "app_language" and owns the activity-scoped [MainViewModel]. As the host
 * of the Hilt_* fragments it hands out the one fragment component they cast to their injector
 * interfaces.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    val mainViewModel: MainViewModel by viewModels()

    private val fragmentComponent = AppFragmentComponent()

    override fun generatedComponent(): Any = fragmentComponent

    override fun attachBaseContext(newBase: Context) {
        // 100 stands for the first language; 0 (never set) for English, the first too.
        val saved = PreferenceStore.sharedPreferences.getInt("app_language", 0)
        val code = LanguageList.languageCodes().getOrElse(if (saved == 100) 0 else saved) { "en" }
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale.forLanguageTag(code))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applyAppTheme()
        super.onCreate(savedInstanceState)
        appContext = applicationContext
        setContentView(R.layout.activity_main)
        mainViewModel.setupBilling(this)
    }

    /** The premium purchase over Play billing; unpaid until the store reports a purchase. */
    val billingManager: BillingManager by lazy { BillingManager(this) }

    companion object {
        @JvmStatic
        var appContext: Context? = null
    }
}
