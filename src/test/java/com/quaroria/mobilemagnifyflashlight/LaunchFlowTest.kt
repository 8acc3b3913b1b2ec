package com.quaroria.mobilemagnifyflashlight

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quaroria.mobilemagnifyflashlight.activities.MainActivity
import com.quaroria.mobilemagnifyflashlight.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        startManifestProviders()
    }

    private fun launch(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun splashTimerOpensHomeFromTheLauncher() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch()).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("FROM_SPLASH", next.getStringExtra("IS_COME"))
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertNotNull(main.binding.bellIcon)
        assertNotNull(main.binding.footer.bannerContainer)
    }
}
