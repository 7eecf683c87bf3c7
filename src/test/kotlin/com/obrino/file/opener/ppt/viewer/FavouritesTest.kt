/*
 * Drives the favourites screen end to end from the home screen under Robolectric. Each test starts
 * with two real files, deck.pptx and old.ppt, written to storage and stored as favourites through
 * the DAO. openFavourites then opens the screen by clicking the home button and waiting for
 * loading to finish. The tests check the list, search, opening, removal, sharing and leaving.
 */
package com.obrino.file.opener.ppt.viewer

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.SearchView
import com.obrino.file.opener.ppt.viewer.models.FavoritesFilesModel
import com.obrino.file.opener.ppt.viewer.ui.FavoriteFilesActivity
import com.obrino.file.opener.ppt.viewer.ui.MainActivity
import com.pdftron.pdf.controls.DocumentActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private val deck = storageFile("deck.pptx")
    private val old = storageFile("old.ppt")

    @Before
    fun addFavourites() {
        // The files' folder is created first so writeText does not fail on a missing directory.
        deck.parentFile!!.mkdirs()
        listOf(deck, old).forEach {
            it.writeText("slides")
            // Each file is both written and recorded as a favourite, so the rows point at files
            // that exist.
            runBlocking { favouriteDao().insertFavorites(FavoritesFilesModel(0L, it.name, it.absolutePath)) }
        }
    }

    @After
    fun close() = endProcess()

    /** Opens the favourites from the home screen and waits until they have loaded. */
    private fun openFavourites(): FavoriteFilesActivity {
        val home = AppStart.launch()
        home.findViewById<View>(R.id.btnFavourite).performClick()
        // The start is awaited rather than read at once, since it can be recorded after the click
        // returns.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val favourites = startedActivity(home) as FavoriteFilesActivity
        // The progress bar going GONE is the signal that the list has loaded.
        waitUntil { favourites.binding.progressBar.visibility == View.GONE }
        return favourites
    }

    /**
     * Sorting makes the comparisons independent of the order the rows load in.
     */
    private fun FavoriteFilesActivity.names() = filesList.map { it.fileName }.sorted()

    private fun FavoriteFilesActivity.openRowMenu(name: String, item: String) {
        val position = filesList.indexOfFirst { it.fileName == name }
        // The row must be laid out for its view holder to exist; otherwise the !! fails the test.
        val row = binding.favPPTS.findViewHolderForAdapterPosition(position)!!.itemView
        row.findViewById<View>(R.id.optionMenu).performClick()
        clickPopupItem(item)
    }

    @Test
    fun listsTheFavouritesWithTheAdArea() {
        val favourites = openFavourites()
        assertEquals(listOf("deck.pptx", "old.ppt"), favourites.names())
        // The adapter reads the activity's own filesList, so its count matches the two names
        // above.
        assertEquals(2, favourites.binding.favPPTS.adapter!!.itemCount)
        assertEquals(View.VISIBLE, favourites.binding.frameLayout.visibility)
        assertEquals(View.GONE, favourites.binding.noDataLabel.visibility)
    }

    @Test
    fun noFavouritesShowsTheNoDataLabel() {
        // Clearing the store before the screen opens gives it nothing to load.
        runBlocking { favouriteDao().deleteFavoriteFile() }
        val favourites = openFavourites()
        assertEquals(View.VISIBLE, favourites.binding.noDataLabel.visibility)
        assertEquals(View.GONE, favourites.binding.favPPTS.visibility)
    }

    @Test
    fun searchFiltersByNameIgnoringCase() {
        val favourites = openFavourites()
        val search = findView<SearchView>(favourites.window.decorView)!!
        // "OLD" matches old.ppt only because matching ignores case. The empty query then brings
        // back both rows from the adapter's snapshot.
        search.setQuery("OLD", false)
        assertEquals(listOf("old.ppt"), favourites.names())
        search.setQuery("", false)
        assertEquals(listOf("deck.pptx", "old.ppt"), favourites.names())
    }

    @Test
    fun tappingAFavouriteOpensItInTheViewer() {
        val favourites = openFavourites()
        val position = favourites.filesList.indexOfFirst { it.fileName == "deck.pptx" }
        favourites.binding.favPPTS.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val viewer = shadowOf(favourites).nextStartedActivity
        assertEquals(DocumentActivity::class.java.name, viewer.component!!.className)
        assertEquals(Uri.fromFile(deck), viewer.data)
    }

    @Test
    fun removeDeletesTheFavouriteOrSaysWhenNoneMatched() {
        val favourites = openFavourites()
        favourites.openRowMenu("deck.pptx", "Remove from favourites")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Favorite Removed" }
        // After removal only old.ppt stays stored, and the screen starts a fresh copy of itself to
        // show the change.
        assertEquals(listOf(old.absolutePath), favourites().map { it.filePath })
        assertEquals(FavoriteFilesActivity::class.java.name,
            shadowOf(favourites).nextStartedActivity.component!!.className)

        // Emptying the store while old.ppt still shows makes its removal match no row, which gives
        // the other toast.
        runBlocking { favouriteDao().deleteFavoriteFile() }
        favourites.openRowMenu("old.ppt", "Remove from favourites")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Favorite cannot be deleted" }
    }

    @Test
    fun shareSendsAContentUriThroughTheFileProvider() {
        val favourites = openFavourites()
        favourites.openRowMenu("old.ppt", "Share")
        // Share goes through a chooser, so the file Uri is on the wrapped intent, not on the
        // chooser itself.
        val stream = shadowOf(favourites).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://${favourites.packageName}.provider/external_files/old.ppt", stream.toString())
    }

    @Test
    fun backAndUpReturnToTheHomeScreen() {
        // Both exits, back and the up item, run against a freshly opened screen each time.
        for (leave in listOf<(FavoriteFilesActivity) -> Unit>({ it.onBackPressed() },
                { it.onOptionsItemSelected(RoboMenuItem(android.R.id.home)) })) {
            val favourites = openFavourites()
            leave(favourites)
            assertTrue(favourites.isFinishing)
            assertEquals(MainActivity::class.java.name,
                shadowOf(favourites).nextStartedActivity.component!!.className)
        }
    }
}
