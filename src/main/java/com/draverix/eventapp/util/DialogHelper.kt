/*
 * Builds and shows the app's dialogs. The overloads funnel into showInfoDialog, which shows a
 * single OK button that must be pressed to close the dialog, and showApplyDialog, which adds
 * Cancel. Titles and messages arrive as string resource ids, as keys resolved through
 * StringsManager, or as literal text. showInvitationDialog instead inflates a custom full-screen
 * layout with its own buttons.
 */
package com.draverix.eventapp.util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.draverix.eventapp.R
import com.draverix.eventapp.model.manager.StringsManager

/**
 * The Int ids are resolved through StringsManager rather than context.getString, unlike the Int
 * overload of showInfoDialog.
 */
fun showDbStringDialog(
    context: Context,
    title: Int,
    msg: Int,
    listener: (DialogInterface, Int) -> Unit = { _, _ -> }
) {
    showInfoDialog(
        context,
        StringsManager.getString(context, title),
        StringsManager.getString(context, msg),
        listener
    )
}

fun showDbStringDialog(
    context: Context,
    title: String,
    msg: String,
    listener: (DialogInterface, Int) -> Unit = { _, _ -> }
) {
    showInfoDialog(
        context,
        StringsManager.getString(context, title),
        StringsManager.getString(context, msg),
        listener
    )
}

/**
 * Because setCancelable(false) is set, back and outside touches are ignored, so the dialog only
 * closes through the OK button, which calls the listener.
 */
fun showInfoDialog(
    context: Context,
    title: String,
    msg: String,
    listener: (DialogInterface, Int) -> Unit = { _, _ -> }
) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(msg)
        .setPositiveButton(R.string.ok, listener)
        .setCancelable(false)
        .show()
}

fun showApplyDialog(
    context: Context,
    title: String,
    msg: String,
    listener: (DialogInterface, Int) -> Unit = { _, _ -> }
) {
    // Cancel has a null listener, so it only dismisses the dialog; the caller hears only about OK.
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(msg)
        .setPositiveButton(R.string.ok, listener)
        .setNegativeButton(R.string.cancel, null)
        .setCancelable(false)
        .show()
}

fun showInfoDialog(
    context: Context,
    title: Int,
    msg: Int,
    listener: (DialogInterface, Int) -> Unit = { _, _ -> }
) {
    showInfoDialog(
        context,
        context.getString(title),
        context.getString(msg),
        listener
    )
}

fun showErrorDialog(
    context: Context,
    msg: Int,
    listener: (DialogInterface, Int) -> Unit = { _, _ -> }
) {
    showErrorDialog(
        context,
        context.getString(msg),
        listener
    )
}

fun showErrorDialog(
    context: Context,
    msg: String,
    listener: (DialogInterface, Int) -> Unit = { _, _ -> }
) {
    // The title is always the app's error string, and the message is shown as given.
    showInfoDialog(
        context,
        context.getString(R.string.error),
        msg,
        listener
    )
}

fun showInvitationDialog(
    context: Context,
    email: String,
    rightListener: (() -> Unit)? = null
) {
    // The window is sized to fill the screen and given a transparent background, so the inflated
    // layout decides what is visible.
    Dialog(context).apply {
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        setContentView(R.layout.dialog_invitation)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.dialog_email)?.let {
            // An empty email hides the label entirely instead of showing a blank line.
            if (email.isEmpty()) {
                it.visibility = View.GONE
            } else {
                it.text = email
            }
        }

        findViewById<TextView>(R.id.dialog_left_btn).setOnClickListener {
            dismiss()
        }

        // The dialog is dismissed before the callback runs, so the callback can open another
        // dialog without this one staying on top.
        findViewById<RelativeLayout>(R.id.dialog_right_btn).setOnClickListener {
            dismiss()
            rightListener?.invoke()
        }

        show()
    }
}

fun showBlurDialog(activity: AppCompatActivity) {
    // Currently does nothing.
}
