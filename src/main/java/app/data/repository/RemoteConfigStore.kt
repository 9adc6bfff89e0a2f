package app.data.repository

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigStore(val remoteConfig: FirebaseRemoteConfig) {
    init {
        // Created and discarded; nothing keeps a reference to it
        MutableLiveData<NativeAd>()
    }

    /**
     * Holder for a native ad; it starts with no value.
     */
    val nativeAdLiveData = MutableLiveData<NativeAd>()
}
