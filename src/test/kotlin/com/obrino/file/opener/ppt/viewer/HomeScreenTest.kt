/*
 * Checks the home screen reached through AppStart.launch: its two buttons, the side drawer's
 * items, the exit rating dialog and the consent form that appears on start. Most checks act on
 * home and then read the next intent it tried to start from its shadow, since Robolectric records
 * starts instead of performing them. ratingDialog opens the rating dialog by pressing back and
 * returns the latest dialog.
 */
package com.obrino.file.opener.ppt.viewer

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.test.platform.app.InstrumentationRegistry
import com.obrino.file.opener.ppt.viewer.helpers.AppPrefs
import com.obrino.file.opener.ppt.viewer.ui.FavoriteFilesActivity
import com.obrino.file.opener.ppt.viewer.ui.MainActivity
import com.obrino.file.opener.ppt.viewer.ui.ShowPPTFiles
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var home: MainActivity
    /**
     * This is a getter, not an initializer, because home is lateinit and set only in start. An
     * initializer would read home before it is assigned and throw.
     */
    private val storePage get() = Uri.parse("market://details?id=${home.packageName}")

    @Before
    fun start() {
        home = AppStart.launch() as MainActivity
    }

    private fun nextStarted(): Intent = shadowOf(home).nextStartedActivity

    private fun ratingDialog(): Dialog {
        home.onBackPressed()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idling runs what the click posted to the main looper before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsTheHomeScreen() {
        assertEquals("PPT files", home.binding.btnPptxFile.text)
        assertTrue(home.binding.btnPptxFile.isShown)
        assertTrue(home.binding.btnFavourite.isShown)
    }

    @Test
    fun pptFilesButtonOpensTheFileList() {
        home.binding.btnPptxFile.performClick()
        assertEquals(ShowPPTFiles::class.java.name, nextStarted().component!!.className)
        // The click that starts the file list also disables the favourites button.
        assertFalse(home.binding.btnFavourite.isEnabled)
        // Coming back to the home screen enables the buttons again.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(home); callActivityOnResume(home) }
        assertTrue(home.binding.btnFavourite.isEnabled)
    }

    @Test
    fun favouritesButtonOpensTheFavouritesWhenNoAdShows() {
        home.binding.btnFavourite.performClick()
        // Idling lets the posted work behind the click finish; with no ad shown, that ends with
        // the favourites screen being started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FavoriteFilesActivity::class.java.name, nextStarted().component!!.className)
    }

    /** Moves the drawer as drawn frames would: Robolectric does not draw. */
    private fun settleDrawer() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        home.binding.drawer.computeScroll()
    }

    @Test
    fun drawerItemsActAndCloseTheDrawer() {
        val pages = mapOf(
            R.id.nav_moreapp to "https://play.google.com/store/apps/developer?id=Sample+Studio",
            R.id.nav_privacy to "https://samplestudio.example/2022/04/privacy-policy.html",
            R.id.rate_us to "https://play.google.com/store/apps/details?id=${home.packageName}")
        // Share comes first, then each page. The drawer is reopened for every item because
        // choosing one closes it.
        for (item in listOf(R.id.nav_share) + pages.keys) {
            home.binding.icMenu.performClick()
            settleDrawer()
            assertTrue(home.binding.drawer.isDrawerOpen(GravityCompat.START))
            home.binding.navigationView.menu.performIdentifierAction(item, 0)
            settleDrawer()
            assertFalse(home.binding.drawer.isDrawerOpen(GravityCompat.START))
            val intent = nextStarted()
            // Share starts a chooser, while each page item starts an intent whose data is that
            // page's address.
            if (item == R.id.nav_share) {
                assertEquals(Intent.ACTION_CHOOSER, intent.action)
            } else {
                assertEquals(pages[item], intent.dataString)
            }
        }
        home.binding.navigationView.menu.performIdentifierAction(R.id.nav_exit, 0)
        // Exit shows the rating dialog, recognised by its first star.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.btn1) != null)
    }

    @Test
    fun starsFillUpToTheTappedOne() {
        val dialog = ratingDialog()
        dialog.click(R.id.btn3)
        val stars = listOf(R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5)
            .map { shadowOf(dialog.findViewById<ImageView>(it).drawable).createdFromResId }
        // Tapping the third star fills stars one to three and leaves four and five unfilled, and
        // count_value becomes 3.
        assertEquals(List(3) { R.drawable.fav_icon_star } + List(2) { R.drawable.star_unfill }, stars)
        assertEquals(3, home.count_value)
    }

    @Test
    fun highRatingAsksForTheReviewOnceThenFallsBackToTheStorePage() {
        // Precondition: the app has not yet been marked as rated.
        assertEquals("no", AppPrefs(home).getString("rated"))
        ratingDialog().apply { click(R.id.btn5); click(R.id.yes_btn) }
        // Without the Play Store the review request fails, and the store page opens.
        assertEquals(storePage, nextStarted().data)
    }

    @Test
    fun noStarOpensTheStorePage() {
        // Pressing yes with no star tapped opens the store page, as a high rating does when the
        // review request fails.
        ratingDialog().click(R.id.yes_btn)
        assertEquals(storePage, nextStarted().data)
    }

    @Test
    fun lowRatingOpensTheFeedbackEmail() {
        // Two stars then yes opens a second dialog. Its yes starts a chooser wrapping a SENDTO
        // email whose subject ends with the rating.
        ratingDialog().apply { click(R.id.btn2); click(R.id.yes_btn) }
        ShadowDialog.getLatestDialog().click(R.id.yes_btn)
        val email = nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("Rating: 2 Stars."))
    }

    @Test
    fun noInEitherDialogGoesToTheHomeScreen() {
        // No in the rating dialog, or no in the second dialog after a one-star yes, starts the
        // home screen intent.
        ratingDialog().click(R.id.no_btn)
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME))
        ratingDialog().apply { click(R.id.btn1); click(R.id.yes_btn) }
        ShadowDialog.getLatestDialog().click(R.id.no_btn)
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun consentFormShowsUntilItIsDismissed() {
        val form = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(form.isShowing)
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.isShowing)
        // Only the consent form was ever shown, so dismissing it opened no other dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
