// Stand-in for Google's User Messaging Platform (a consent service that no registry here serves):
// only the members that MainActivity calls. The consent status is kept on the device: REQUIRED
// until the consent form has been shown and dismissed, then OBTAINED.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

private const val PREFS = "consent_stand_in"
private const val STATUS = "consent_status"

private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

private fun onMainThread(task: () -> Unit) {
    Handler(Looper.getMainLooper()).post(task)
}

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor(private val context: Context) {

    /**
     * Before any consent this reads REQUIRED, where the real platform reports UNKNOWN until an
     * update completes.
     */
    val consentStatus: Int
        get() = prefs(context).getInt(STATUS, ConsentStatus.REQUIRED)

    // The form is held on the device, so it is always there to show.
    val isConsentFormAvailable: Boolean
        get() = true

    fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
                                 onSuccess: OnConsentInfoUpdateSuccessListener,
                                 onFailure: OnConsentInfoUpdateFailureListener) {
        // Always succeeds without asking a server, so onFailure is never called, unlike the real
        // platform.
        onMainThread { onSuccess.onConsentInfoUpdateSuccess() }
    }

    object ConsentStatus {
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

/** A plain dialog asking for consent; dismissing it in any way records the consent. */
class ConsentForm internal constructor() {

    fun show(activity: Activity, onDismissed: OnConsentFormDismissedListener) {
        AlertDialog.Builder(activity)
            .setTitle("Your consent")
            .setMessage("This app shows ads. Do you agree to the use of your data for them?")
            .setPositiveButton("Consent", null)
            .setOnDismissListener {
                prefs(activity).edit().putInt(STATUS, ConsentInformation.ConsentStatus.OBTAINED).apply()
                onDismissed.onConsentFormDismissed(null)
            }
            .show()
    }

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

object UserMessagingPlatform {

    @JvmStatic
    fun getConsentInformation(context: Context) = ConsentInformation(context)

    @JvmStatic
    fun loadConsentForm(context: Context, onSuccess: OnConsentFormLoadSuccessListener,
                        onFailure: OnConsentFormLoadFailureListener) {
        // Always loads, and onFailure is never called, while the real platform can fail to load a
        // form.
        onMainThread { onSuccess.onConsentFormLoadSuccess(ConsentForm()) }
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}
