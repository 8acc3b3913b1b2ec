package com.quaroria.mobilemagnifyflashlight

import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

// Robolectric does not start the manifest's content providers as Android does at process start:
// start androidx.startup's, which initialises WorkManager from the manifest's meta-data.
fun startManifestProviders() {
    Robolectric.setupContentProvider(
        InitializationProvider::class.java,
        "com.quaroria.mobilemagnifyflashlight.androidx-startup"
    )
}
