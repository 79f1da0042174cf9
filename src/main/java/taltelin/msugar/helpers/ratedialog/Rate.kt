package taltelin.msugar.helpers.ratedialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import taltelin.msugar.R

object Rate {
    /**
     * Opens the e-mail client with a feedback letter to the app's address; the body is the text
     * the user typed plus the system info that DialogReview appends.
     */
    fun sendEmail(context: Context, text: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to e-mail apps, so the
        // recipient has to go in EXTRA_EMAIL rather than in the URI.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.app_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - " + context.getString(R.string.feedback))
        intent.putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(intent, context.getString(R.string.send))
        // A context that is not an activity can start an activity only as a new task.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
