package com.velvavik

import org.junit.After
import org.junit.BeforeClass
import org.koin.core.context.stopKoin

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
     */
    @After
    fun stopApp()
    {
        stopKoin()
        System.clearProperty("velvavik.flags")
    }
}
