package com.velvavik

import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** Base of the tests that run the app in Robolectric against the replacement backend. */
abstract class AppTest
{
    companion object
    {
        /** Before the application is created, so that the app reads the backend's address. */
        @BeforeClass
        @JvmStatic
        fun startBackend()
        {
            TestBackend.server
        }
    }

    /**
     * The app starts Koin once per process; Robolectric creates the application again for each test. The flags
     * a test turned on (TestSession.flags) end with it.
     *
     * AppsFlyer reports the launch on its own threads, where a shared-preferences write waits on Robolectric's
     * clock while it holds AppsFlyer's lock. Carried into the next test, whose clock starts again and whose
     * application start waits for that lock, it never ends: the clock runs on until AppsFlyer's threads are idle.
     */
    @After
    fun stopApp()
    {
        stopKoin()
        System.clearProperty("velvavik.flags")
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().any { (thread, stack) ->
                thread != Thread.currentThread() && stack.any { it.className.startsWith("com.appsflyer") } })
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
