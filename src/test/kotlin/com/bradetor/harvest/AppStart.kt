package com.bradetor.harvest

import android.app.Activity
import com.bradetor.harvest.presentation.idle
import com.bradetor.harvest.presentation.visibleTexts
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README): with the replacement API server running, Robolectric creates the
 * application and launches the launcher activity the manifest names, as Android does, follows the
 * screens it hands over to, and prints what the screen shows. Run with `-Dtest=AppStart`.
 */
class AppStart : ServerTest() {

    @Test
    fun start() {
        println("API server: ${server.baseUrl()}")
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            idle()
            val next = shadowOf(activity).nextStartedActivity
            if (!activity.isFinishing || next == null) {
                println("Screen: ${screen.simpleName}")
                println("Title: ${activity.title}")
                activity.visibleTexts().forEach { println("  $it") }
                return
            }
            println("${screen.simpleName} hands over to ${next.component!!.shortClassName}")
            intent = next
        }
    }
}
