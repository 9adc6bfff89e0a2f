/* Stand-in for Firebase Remote Config, which this build can't reach: see README. */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/** Holds the values fetched from the console; nothing is fetched here, so every key is unset. */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = values.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : value);
    }
}
