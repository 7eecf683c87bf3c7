/*
 * Acts as the launcher for a Robolectric run. launch finds the launcher activity through the
 * package manager, builds it through its lifecycle and drains the main looper. start then walks
 * the window's view tree, printing visible text. The other tests reuse launch, so every test
 * starts from the same home screen.
 */
package com.obrino.file.opener.ppt.viewer

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import host.media.MediaStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README): Robolectric is the host. Registers the media store, starts the
 * launcher activity that the manifest names and prints the texts of the screen that opens.
 * Surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val activity = launch()
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // Views that are hidden or have no on-screen area are pruned with their whole subtree,
        // since their children cannot be visible either.
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }

    companion object {
        /** Starts the app as the phone's launcher does. */
        fun launch(): Activity {
            // The provider is registered before the activity is built, so it is in place from the
            // first lifecycle call.
            Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
            val context = RuntimeEnvironment.getApplication()
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // Draining the main looper runs the work posted during setup before the activity is
            // returned.
            shadowOf(Looper.getMainLooper()).idle()
            return activity
        }
    }
}
