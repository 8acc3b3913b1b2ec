package com.quaroria.mobilemagnifyflashlight

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// Robolectric does not start the manifest's content providers as Android does at process start:
// start androidx.startup's, which initialises WorkManager from the manifest's meta-data. Each test
// is a new process start: the components a previous test's start initialised are forgotten first.
fun startManifestProviders() {
    for ((type, field) in listOf(AppInitializer::class.java to "sInstance",
            WorkManagerImpl::class.java to "sDefaultInstance", WorkManagerImpl::class.java to "sDelegatedInstance")) {
        // Static field, so the target is null; null as the value drops the instance a previous
        // test made.
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
    // The authority androidx.startup declares: the package name plus .androidx-startup.
    Robolectric.setupContentProvider(
        InitializationProvider::class.java,
        "com.quaroria.mobilemagnifyflashlight.androidx-startup"
    )
}

// The active network with or without a validated internet connection
fun setOnline(online: Boolean) {
    val cm = ApplicationProvider.getApplicationContext<android.app.Application>()
        .getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    // Offline keeps the active network but without a validated internet capability.
    if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}
