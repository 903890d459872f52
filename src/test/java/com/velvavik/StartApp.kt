package com.velvavik

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README; `mvn -B test -Dstart=first-run|session`, pom profile `start`), not a
 * test: the normal test run never selects it. It does the host's part: starts the replacement
 * backend on a free loopback port and points the app at it (TestBackend), lets Robolectric create
 * VpmApplication from the manifest, runs the manifest's androidx.startup provider, launches the
 * launcher activity and every activity the app starts from there until the screen settles, then
 * prints the activity showing and the texts of its visible views and saves the screen as
 * <build dir>/start-<mode>.png. `session` first signs a member in (TestSession), as a stored session
 * left by an earlier run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp
{
    companion object
    {
        @BeforeClass
        @JvmStatic
        fun startBackend()
        {
            println("START backend: ${TestBackend.server.baseUrl()}")
        }
    }

    @Test
    fun start()
    {
        val mode = System.getProperty("start", "first-run")
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        if (mode == "session")
        {
            TestSession.signIn("member@mail.example")
            println("START stored session: member@mail.example / ${TestSession.PASSWORD}")
        }

        var showing = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val end = System.currentTimeMillis() + 30_000
        var quietSince = System.currentTimeMillis()
        // The host starts whatever the showing activity asks for; the screen has settled once no
        // new activity was asked for during two seconds.
        while (System.currentTimeMillis() - quietSince < 2_000 && System.currentTimeMillis() < end)
        {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(showing.get()).nextStartedActivity
            if (next == null)
            {
                Thread.sleep(20)
                continue
            }
            if (next.component?.packageName != app.packageName)
            {
                // The system's part (the permission dialog, a browser): it stays unanswered.
                println("START left to the system: ${next.action} ${next.data ?: ""}")
                continue
            }
            val previous = showing
            showing = launch(next)
            previous.pause().stop()
            if (previous.get().isFinishing || next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) previous.destroy()
            quietSince = System.currentTimeMillis()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val activity = showing.get()
        println("START showing: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("START   $it") }
        val file = File(System.getProperty("start.output", "."), "start-$mode.png").absoluteFile
        save(activity.window.decorView, file)
        println("START screen: $file")
    }

    private fun launch(intent: Intent): ActivityController<out Activity>
    {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("START launching: ${type.name}")
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Texts of the views the user sees (an empty field shows its hint). */
    private fun texts(view: View): List<String>
    {
        if (!view.isShown || view.alpha == 0f) return emptyList()
        val own = when
        {
            view is EditText && view.text.isNullOrBlank() -> view.hint?.let { "[$it]" }
            view is TextView -> view.text?.toString()
            else -> null
        }?.trim()?.takeIf { it.isNotEmpty() }?.let { "${view.javaClass.simpleName}: $it" }
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
        return listOfNotNull(own) + children.orEmpty()
    }

    private fun save(root: View, file: File)
    {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
