package com.bradetor.harvest.presentation

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Runs what the main thread has queued, as the app's looper would. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Lets the main thread and the app's background work run until the condition holds; the looper
 * clock moves on with real time, so delayed messages (e.g. Picasso's) are delivered.
 */
fun waitFor(what: String = "condition", condition: () -> Boolean) {
    val deadline = System.nanoTime() + 15_000_000_000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        if (System.nanoTime() > deadline) fail("Timed out waiting for $what")
        Thread.sleep(10)
    }
}

inline fun <reified A : Activity> launch(intent: Intent? = null): ActivityController<A> =
    (if (intent == null) Robolectric.buildActivity(A::class.java) else Robolectric.buildActivity(A::class.java, intent))
        .setup().also { idle() }

/** The next activity this one starts, once it has started one of the given class. */
fun Activity.started(target: Class<out Activity>): Intent = started(target.simpleName) { it.component?.className == target.name }

/** The next intent this activity starts, once it has started one that passes the test. */
fun Activity.started(what: String, test: (Intent) -> Boolean): Intent {
    var intent: Intent? = null
    waitFor("$what to start") {
        intent = shadowOf(this).nextStartedActivity ?: intent
        intent?.let(test) == true
    }
    return intent!!
}

/** Opens the activity that this one started, as Android would. */
inline fun <reified A : Activity> Activity.follow(): ActivityController<A> = launch(started(A::class.java))

/** Hands a result back to the activity that started the request. */
fun Activity.deliver(request: Intent, result: Activity) {
    val shadow = shadowOf(result)
    shadowOf(this).receiveResult(request, shadow.resultCode, shadow.resultIntent)
    idle()
}

/** Texts of the visible views under this view, in layout order. */
fun View.visibleTexts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    else -> emptyList()
}

fun Activity.visibleTexts(): List<String> = window.decorView.visibleTexts()

/** The row of a list whose texts contain the given text. */
fun RecyclerView.row(text: String): View {
    waitFor("a row showing $text") { (0 until childCount).any { text in getChildAt(it).visibleTexts() } }
    return (0 until childCount).map { getChildAt(it) }.first { text in it.visibleTexts() }
}

/** Taps the text in a list, as a user taps a row or the part of it that takes taps. */
fun RecyclerView.clickText(text: String) {
    row(text)
    fun View.find(): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
        else -> null
    }
    find()!!.performClick()
    idle()
}

fun RecyclerView.rowTexts(): List<List<String>> = (0 until childCount).map { getChildAt(it).visibleTexts() }

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun latestAlert(): AlertDialog = latestDialog() as AlertDialog

/** Picks the day in the date picker shown last and confirms it. */
fun pickDate(day: Calendar) {
    (latestDialog() as DatePickerDialog).apply { updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH]) }
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
}

/** Opens the list screen behind a button, taps the item showing the text and hands it back. */
inline fun <reified L : Activity> Activity.pickFrom(button: Int, list: Int, text: String) {
    findViewById<View>(button).performClick()
    val request = started(L::class.java)
    val screen = launch<L>(request).get()
    screen.findViewById<RecyclerView>(list).clickText(text)
    deliver(request, screen)
}

/** The message of the dialog shown last, e.g. an error. */
fun latestMessage(): String = latestDialog().findViewById<TextView>(android.R.id.message).text.toString()

/** Messages the app wrote to the Android log under a tag, e.g. by the Firebase stand-ins. */
fun logged(tag: String): List<String> = org.robolectric.shadows.ShadowLog.getLogsForTag(tag).map { it.msg }
