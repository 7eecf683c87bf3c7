/*
 * Serves as the home screen. It wires two buttons that open the file list and the favourites
 * screen, and a side drawer whose items share the app, open store or policy pages, or act as exit.
 * A back-press flow is built around a five-star rating dialog. onCreate inflates the layout, calls
 * setData to attach listeners and seed the "rated" preference, then requests consent info and
 * loads a consent form when one is available. Tapping a main button disables both buttons until
 * onResume enables them again. The rating dialog writes count_value, and its confirm button routes
 * to the in-app review flow, the feedback dialog or the store page depending on that value and the
 * stored "rated" flag.
 */
package com.obrino.file.opener.ppt.viewer.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.obrino.file.opener.ppt.viewer.R
import com.obrino.file.opener.ppt.viewer.databinding.ActivityMainBinding
import com.obrino.file.opener.ppt.viewer.helpers.AppPrefs

class MainActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate before any other method reads views; setEnabled in onResume depends on
     * this, which holds because onResume always follows onCreate.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Created in setData; the rating dialog's confirm handler reads it, so it is only usable once
     * setData has run from onCreate.
     */
    lateinit var appPrefs : AppPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come after binding is set, because it attaches listeners to binding views and
        // creates appPrefs.
        setData()

        // Assigned before the update request so the success callback and loadForm, which reads
        // consentStatus, find it initialized.
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(),
            {
                // A form is loaded only when the update reports one available; the failure
                // callback is empty, so the screen carries on without a form.
                if (consentInformation.isConsentFormAvailable) {
                    loadForm()
                }
            },
            {
            })
    }

    override fun onResume() {
        super.onResume()
        // Re-enables both main buttons when the user returns from a screen they opened; on first
        // start setData has already enabled them.
        setEnabled()
    }

    private var consentForm: ConsentForm? = null
    private lateinit var consentInformation: ConsentInformation
    /**
     * Shows the loaded form only while status is REQUIRED, and dismissing it calls loadForm again,
     * so the cycle repeats until the status changes; each load replaces the stored consentForm.
     */
    fun loadForm() {
        UserMessagingPlatform.loadConsentForm(this,
            { consentForm ->
                this.consentForm = consentForm

                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {

                    // Reload the form once the user has dismissed it
                    consentForm.show(this) { _ ->
                        loadForm()
                    }
                }

            },

            {

            }
        )
    }

    fun setData() {

        setEnabled()

        binding.navigationView.setNavigationItemSelectedListener(this)

        // Opens the drawer from the start edge, the same edge closeDrawer uses after a menu item
        // is handled.
        binding.icMenu.setOnClickListener {
            binding.drawer.openDrawer(Gravity.START)
        }

        appPrefs = AppPrefs(this)
        // Replaces an empty stored value with "no", so the rating flow, which compares against
        // "no", treats the app as not yet rated; a stored "yes" is left untouched.
        if (appPrefs.getString("rated") == "") {
            appPrefs.setString("rated", "no")
        }


        binding.btnPptxFile.setOnClickListener {
            // Both buttons are disabled before launching, so repeated taps can't start the screen
            // more than once. onResume enables them again when the home screen shows.
            setDisabled()

            // Opens the file list with plain startActivity, unlike the favourites button below.
            startActivity(Intent(this, ShowPPTFiles::class.java))

        }

        binding.btnFavourite.setOnClickListener {
            setDisabled()

            // Goes through BaseActivity's startActivityWithAds instead of startActivity.
            startActivityWithAds(
                this,
                Intent(this, FavoriteFilesActivity::class.java)
            )
        }


    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Every branch falls through to close the drawer and return true, marking the item as
        // handled; nav_exit opens the rating dialog rather than finishing.
        when (item.itemId) {
            R.id.nav_share -> try {
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name")
                var shareMessage = "\n"
                // trimIndent drops the blank first and last lines, so the text opens with the
                // recommendation, followed by a store link built from this app's packageName.
                shareMessage = ("\n            ${shareMessage}Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=$packageName\n            \n            \n            ").trimIndent()
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(sendIntent, "choose one"))
            } catch (e: java.lang.Exception) {
            }
            R.id.nav_exit -> onBackPressed()
            R.id.nav_moreapp -> {
                // Opens the developer's store listing through ACTION_VIEW.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/developer?id=Sample+Studio"
                            )
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/developer?id=Sample+Studio"
                            )
                        )
                    )
                }
            }
            R.id.nav_privacy -> {
                val url =
                    "https://samplestudio.example/2022/04/privacy-policy.html"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }
            // Opens the https listing directly, whereas rateUsDialog tries the market: scheme
            // first.
            R.id.rate_us -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
        binding.drawer.closeDrawer(Gravity.START)
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back press never finishes this activity; it shows the rating dialog, and the user leaves
        // through that dialog's "no" button.
        back_press_dialog()

    }

    // Star rating picked in the rating dialog
    var count_value = 0
    /**
     * Reached from the rating dialog when 1 to 3 stars were chosen. The yes button opens an email
     * chooser whose subject carries the app name and count_value, for example "... App - Rating: 2
     * Stars." The no button sends the user to the home screen.
     */
    fun show_feedback_dialog() {
        runOnUiThread {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.feedback_dialog_box)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setTitle(null)
            dialog.setCancelable(true)
            val no_btn = dialog.findViewById<Button>(R.id.no_btn)
            val send_email_btn = dialog.findViewById<Button>(R.id.yes_btn)
            send_email_btn.setOnClickListener(View.OnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps; the
                // recipient goes in EXTRA_EMAIL.
                val Email = Intent(Intent.ACTION_SENDTO)
                Email.data = Uri.parse("mailto:")
                Email.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("feedback@samplestudio.example")
                )
                Email.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Feedback for the " + getString(R.string.app_name) + " App - " + "Rating: " + count_value + " Stars."
                )
                startActivity(Intent.createChooser(Email, "Email via..."))
            })
            no_btn.setOnClickListener(View.OnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Starting the HOME category with NEW_TASK brings up the launcher; this activity
                // is not finished.
                val setIntent = Intent(Intent.ACTION_MAIN)
                setIntent.addCategory(Intent.CATEGORY_HOME)
                    .flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(setIntent)
            })
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    fun back_press_dialog() {
        runOnUiThread {
            // Each dialog starts with empty stars, so the rating starts at zero too.
            count_value = 0
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.rating_dialog_box)
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setTitle(null)
            dialog.setCancelable(true)
            val yes_btn = dialog.findViewById<Button>(R.id.yes_btn)
            val no_btn = dialog.findViewById<Button>(R.id.no_btn)
            yes_btn.setOnClickListener(View.OnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // Routing by stars: 4 or 5 with "rated" equal to "no" goes to the review flow, and
                // 4 or 5 otherwise goes to the store page. 1 to 3 opens the feedback dialog, and
                // 0, when no star was tapped, goes to the store page.
                if (count_value > 3) {
                    if (appPrefs.getString("rated").equals("no")) {
                        // If the request succeeds, the flow is launched, and its completion stores
                        // "rated" as "yes" without checking the flow's result, so later high
                        // ratings go to the store page. A failed request falls back to
                        // rateUsDialog.
                        val manager = ReviewManagerFactory.create(this)
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val reviewInfo = task.result
                                val flow = manager.launchReviewFlow(this, reviewInfo)
                                flow.addOnCompleteListener {
                                    appPrefs.setString("rated", "yes")
                                }
                            } else {
                                rateUsDialog()
                            }
                        }
                    } else {
                        rateUsDialog()
                    }

                } else if (count_value > 0) {
                    show_feedback_dialog()
                } else {
                    rateUsDialog()
                }
            })
            val s1 = dialog.findViewById<ImageView>(R.id.btn1)
            val s2 = dialog.findViewById<ImageView>(R.id.btn2)
            val s3 = dialog.findViewById<ImageView>(R.id.btn3)
            val s4 = dialog.findViewById<ImageView>(R.id.btn4)
            val s5 = dialog.findViewById<ImageView>(R.id.btn5)
            no_btn.setOnClickListener(View.OnClickListener {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                val setIntent = Intent(Intent.ACTION_MAIN)
                setIntent.addCategory(Intent.CATEGORY_HOME)
                    .flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(setIntent)
            })
            // Each star fills itself and every lower star, clears the ones above and sets
            // count_value to its position; tapping s3 and then s1 leaves one filled star and
            // count_value 1.
            s1.setOnClickListener {
                s1.setImageResource(R.drawable.fav_icon_star)
                s2.setImageResource(R.drawable.star_unfill)
                s3.setImageResource(R.drawable.star_unfill)
                s4.setImageResource(R.drawable.star_unfill)
                s5.setImageResource(R.drawable.star_unfill)
                count_value = 1
            }
            s2.setOnClickListener {
                s1.setImageResource(R.drawable.fav_icon_star)
                s2.setImageResource(R.drawable.fav_icon_star)
                s3.setImageResource(R.drawable.star_unfill)
                s4.setImageResource(R.drawable.star_unfill)
                s5.setImageResource(R.drawable.star_unfill)
                count_value = 2
            }
            s3.setOnClickListener {
                s1.setImageResource(R.drawable.fav_icon_star)
                s2.setImageResource(R.drawable.fav_icon_star)
                s3.setImageResource(R.drawable.fav_icon_star)
                s4.setImageResource(R.drawable.star_unfill)
                s5.setImageResource(R.drawable.star_unfill)
                count_value = 3
            }
            s4.setOnClickListener {
                s1.setImageResource(R.drawable.fav_icon_star)
                s2.setImageResource(R.drawable.fav_icon_star)
                s3.setImageResource(R.drawable.fav_icon_star)
                s4.setImageResource(R.drawable.fav_icon_star)
                s5.setImageResource(R.drawable.star_unfill)
                count_value = 4
            }
            s5.setOnClickListener {
                s1.setImageResource(R.drawable.fav_icon_star)
                s2.setImageResource(R.drawable.fav_icon_star)
                s3.setImageResource(R.drawable.fav_icon_star)
                s4.setImageResource(R.drawable.fav_icon_star)
                s5.setImageResource(R.drawable.fav_icon_star)
                count_value = 5
            }
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * The market: URI targets an installed store app; if none handles it,
     * ActivityNotFoundException leads to the https listing instead. Both branches use the
     * application context's package name.
     */
    fun rateUsDialog() {
        try {
            val appPackageName: String = this.applicationContext.packageName
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            val appPackageName: String = this.applicationContext.packageName
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * Sets enabled and focusable on both main buttons, undoing setDisabled; called from setData on
     * start and from onResume.
     */
    private fun setEnabled(){
        binding.btnFavourite.isEnabled = true
        binding.btnPptxFile.isEnabled = true
        binding.btnFavourite.apply {
            isEnabled = true
            isFocusable = true
        }
        binding.btnPptxFile.apply {
            isEnabled = true
            isFocusable = true
        }
    }

    /**
     * Clears enabled and focusable on both buttons at once, so a tap on either one blocks both
     * until onResume.
     */
    private fun setDisabled(){
        binding.btnFavourite.apply {
            isEnabled = false
            isFocusable = false
        }
        binding.btnPptxFile.apply {
            isEnabled = false
            isFocusable = false
        }
    }

}
