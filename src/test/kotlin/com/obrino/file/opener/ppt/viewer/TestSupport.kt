/*
 * Test helpers that drive Robolectric's main looper, launch the activity another one started,
 * search view trees by type, tap popup menu items and reach the app's favourites database.
 * waitUntil and startedActivity idle the looper so results posted from other threads arrive before
 * the test checks them. endProcess closes and drops the database singleton that favouriteDao and
 * favourites use, so the next call builds it anew.
 */
package com.obrino.file.opener.ppt.viewer

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.content.FileProvider
import com.obrino.file.opener.ppt.viewer.database.db.FavoriteDBManager
import com.obrino.file.opener.ppt.viewer.models.FavoritesFilesModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, where Room's and the IO dispatcher's results come back, until [done]. */
fun waitUntil(done: () -> Boolean) {
    // Up to 300 rounds: each runs the main-looper tasks due in the next 20 ms of virtual time,
    // checks done, then sleeps 10 ms so worker threads can post.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Creates the activity that [from] started last, as the system would. */
fun startedActivity(from: Activity): Activity {
    val intent = shadowOf(from).nextStartedActivity
    // Throws if nothing was started or the intent names no component.
    val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

fun <T : View> findView(root: View, type: Class<T>): T? {
    // Depth-first, checking a parent before its children; the root itself can match, and the first
    // hit is returned.
    if (type.isInstance(root)) return type.cast(root)
    if (root is ViewGroup) {
        for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
    }
    return null
}

inline fun <reified T : View> findView(root: View): T? = findView(root, T::class.java)

/** Taps the item of the row menu that is showing. */
fun clickPopupItem(title: String) {
    val list = findView<ListView>(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
    // Throws NoSuchElementException when no item has that title.
    val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }
    list.performItemClick(null, position, 0)
}

fun storageFile(name: String) = File(Environment.getExternalStorageDirectory(), name)

fun favouriteDao() = FavoriteDBManager.getInstance(RuntimeEnvironment.getApplication()).favoriteDataDAO

fun favourites(): List<FavoritesFilesModel> = runBlocking { favouriteDao().getAllFavoritesData() }

/**
 * Forgets what a new process would not have, as Robolectric keeps static state across tests: the
 * app's database and the FileProvider's roots in the last test's storage.
 */
fun endProcess() {
    FavoriteDBManager.getInstance(RuntimeEnvironment.getApplication()).appDatabase.close()
    // Clears the static singleton by reflection, so the next getInstance opens a new database.
    FavoriteDBManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
