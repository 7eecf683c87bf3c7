/*
 * Drives the file-list screen from the home screen under Robolectric against real files in
 * storage. Setup writes deck.pptx in a Docs folder, plus old.ppt and a notes.txt. openList clicks
 * the home button and waits until loading ends, and the helpers open a row's popup menu by file
 * path and pick an item. Favourite checks read the stored favourites after each step, so they test
 * what was stored, not just what the screen shows.
 */
package com.obrino.file.opener.ppt.viewer

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import com.obrino.file.opener.ppt.viewer.ui.MainActivity
import com.obrino.file.opener.ppt.viewer.ui.ShowPPTFiles
import com.pdftron.pdf.controls.DocumentActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PPTFilesTest {
    /**
     * deck sits in a subfolder, so finding it in the list shows the scan reaches nested folders.
     */
    private val deck = storageFile("Docs/deck.pptx")
    private val old = storageFile("old.ppt")

    @Before
    fun files() {
        deck.parentFile!!.mkdirs()
        // notes.txt is written alongside but never listed, showing that only presentation files
        // are picked up.
        listOf(deck, old, storageFile("Docs/notes.txt")).forEach { it.writeText("slides") }
    }

    @After
    fun close() = endProcess()

    /** Opens the file list from the home screen and waits until it has loaded. */
    private fun openList(): ShowPPTFiles {
        val home = AppStart.launch()
        home.findViewById<View>(R.id.btnPptxFile).performClick()
        val list = startedActivity(home) as ShowPPTFiles
        waitUntil { list.binding.progressBar.visibility == View.GONE }
        return list
    }

    private fun ShowPPTFiles.titles() = filesList.map { it.title }.sorted()

    private fun ShowPPTFiles.openRowMenu(file: File, item: String) {
        // Rows are found by path, since a rename changes the title the row shows.
        val position = filesList.indexOfFirst { it.path == file.absolutePath }
        val row = binding.allPPTS.findViewHolderForAdapterPosition(position)!!.itemView
        row.findViewById<View>(R.id.optionMenu).performClick()
        clickPopupItem(item)
    }

    private fun ShowPPTFiles.addToFavourites(file: File) {
        openRowMenu(file, "Add to favourites")
        // Adding counts as done only once the stored favourites include the file, so later steps
        // see it.
        waitUntil { favourites().any { it.filePath == file.absolutePath } }
    }

    @Test
    fun listsEveryPresentationWithTheBannerArea() {
        val list = openList()
        assertEquals(listOf("deck.pptx", "old.ppt"), list.titles())
        assertEquals(2, list.binding.allPPTS.adapter!!.itemCount)
        // adView is the banner's area and stays visible alongside the list.
        assertEquals(View.VISIBLE, list.binding.adView.visibility)
        assertEquals(View.GONE, list.binding.noDataLabel.visibility)
    }

    @Test
    fun noPresentationsShowsTheNoDataLabel() {
        // With both presentations deleted, only notes.txt is left, and it is not listed, so the
        // screen is empty.
        deck.delete()
        old.delete()
        val list = openList()
        assertEquals(View.VISIBLE, list.binding.noDataLabel.visibility)
        assertEquals(View.GONE, list.binding.allPPTS.visibility)
    }

    @Test
    fun searchFiltersByNameIgnoringCase() {
        val list = openList()
        val search = findView<SearchView>(list.window.decorView)!!
        assertEquals(View.VISIBLE, search.visibility)
        // "DECK" keeps deck.pptx only because matching ignores case; the empty query brings back
        // both.
        search.setQuery("DECK", false)
        assertEquals(listOf("deck.pptx"), list.titles())
        search.setQuery("", false)
        assertEquals(listOf("deck.pptx", "old.ppt"), list.titles())
    }

    @Test
    fun tappingARowOpensTheFileInTheViewer() {
        val list = openList()
        val position = list.filesList.indexOfFirst { it.title == "old.ppt" }
        list.binding.allPPTS.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val viewer = shadowOf(list).nextStartedActivity
        assertEquals(DocumentActivity::class.java.name, viewer.component!!.className)
        assertEquals(Uri.fromFile(old), viewer.data)
    }

    @Test
    fun aFileIsAddedToTheFavouritesOnce() {
        val list = openList()
        list.openRowMenu(deck, "Add to favourites")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Favorite Added" }
        // The second add of the same file is refused with a toast, and the store still holds
        // exactly one row for it.
        list.openRowMenu(deck, "Add to favourites")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Already in favourite" }
        assertEquals(listOf(deck.absolutePath), favourites().map { it.filePath })
    }

    private fun ShowPPTFiles.rename(file: File, name: String) {
        openRowMenu(file, "Rename")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first EditText in the dialog takes the new name, and the positive button applies it.
        findView<EditText>(dialog.window!!.decorView)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun renameKeepsTheExtensionAndMovesTheRowAndItsFavourite() {
        val list = openList()
        list.addToFavourites(deck)
        // Renaming to "talk" gives talk.pptx in the same Docs folder. The extension is kept, and
        // the row and the favourite both move to the new name and path.
        list.rename(deck, "talk")
        val talk = storageFile("Docs/talk.pptx")
        waitUntil { ShadowToast.getTextOfLatestToast() == "File renamed to talk.pptx" }
        assertTrue(talk.exists())
        assertFalse(deck.exists())
        assertTrue(list.filesList.any { it.title == "talk.pptx" && it.path == talk.absolutePath })
        assertEquals(listOf("talk.pptx" to talk.absolutePath), favourites().map { it.fileName to it.filePath })
    }

    @Test
    fun renameRefusesAnEmptyNameAndReportsAFailedRename() {
        val list = openList()
        // An empty name is refused with a toast before any file is touched.
        list.rename(old, "")
        assertEquals("Can not rename! Enter file name", ShadowToast.getTextOfLatestToast())
        assertTrue(old.exists())
        // The file system refuses a name this long, so the row keeps its file.
        list.rename(deck, "a".repeat(300))
        assertEquals("Cannot Rename the file this time.", ShadowToast.getTextOfLatestToast())
        assertTrue(list.filesList.any { it.title == "deck.pptx" && it.path == deck.absolutePath })
    }

    @Test
    fun shareSendsAContentUriThroughTheFileProvider() {
        val list = openList()
        list.openRowMenu(deck, "Share")
        val chooser = shadowOf(list).nextStartedActivity
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The Uri is a content Uri under the app's provider authority, not a file Uri, so another
        // app reads the file through the provider.
        assertEquals("content", stream.scheme)
        assertEquals("${list.packageName}.provider", stream.authority)
    }

    @Test
    fun deleteAfterConfirmingRemovesTheFileAndItsFavourite() {
        val list = openList()
        list.addToFavourites(deck)
        list.openRowMenu(deck, "Delete")
        val dialog = ShadowDialog.getLatestDialog()
        // No closes the dialog and leaves the file. Yes then deletes the file and its favourite,
        // and the screen restarts itself.
        dialog.findViewById<CardView>(R.id.btnNo).performClick()
        assertTrue(deck.exists())
        list.openRowMenu(deck, "Delete")
        ShadowDialog.getLatestDialog().findViewById<CardView>(R.id.btnYes).performClick()
        assertFalse(deck.exists())
        waitUntil { favourites().isEmpty() }
        assertEquals(ShowPPTFiles::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAndUpReturnToTheHomeScreen() {
        // Back and the up item must each finish the list and start the home screen, so both run on
        // a fresh screen.
        for (leave in listOf<(ShowPPTFiles) -> Unit>({ it.onBackPressed() },
                { it.onOptionsItemSelected(RoboMenuItem(android.R.id.home)) })) {
            val list = openList()
            leave(list)
            assertTrue(list.isFinishing)
            assertEquals(MainActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        }
    }
}
