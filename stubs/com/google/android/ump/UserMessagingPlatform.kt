// Stand-in for the consent service (not served here): shows the privacy options as a plain dialog.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog

object UserMessagingPlatform {
    /**
     * Takes no dismissal listener, unlike the real call.
     */
    fun showPrivacyOptionsForm(activity: Activity) {
        AlertDialog.Builder(activity).setTitle("Privacy options")
            .setMessage("Ads may be personalised. You can change this choice here at any time.")
            .setPositiveButton(android.R.string.ok, null).show()
    }
}
