package com.velvavik.cleanarchitecture.presentation.login

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.core.table.TableActivity
import com.velvavik.core.table.rows.TableRowActionViewHolder
import com.velvavik.core.table.rows.TableRowDateViewHolder
import com.velvavik.core.table.rows.TableRowFieldViewHolder
import com.velvavik.core.table.rows.TableRowPasswordViewHolder
import com.velvavik.core.table.rows.TableRowPickerViewHolder
import com.velvavik.core.table.rows.TableRowTextViewHolder
import com.velvavik.idleUntil
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The core/table form of [TableActivity] screens, driven through its row views as a user would. */
internal class TableForm(private val activity: TableActivity)
{
    private val list: RecyclerView = activity.findViewById<RecyclerView>(R.id.table_recycler_view).also {
        // Tall enough for every row, so that each row's view is bound at once.
        it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply { height = 20000; weight = 0f }
    }

    /** The view holder of the row titled [title]; the list is laid out tall enough to hold every row. */
    fun holder(title: String): RecyclerView.ViewHolder
    {
        shadowOf(Looper.getMainLooper()).idle()
        val seen = ArrayList<String>()
        for (position in 0 until list.adapter!!.itemCount)
        {
            val holder = list.findViewHolderForAdapterPosition(position) ?: continue
            val shown = when (holder)
            {
                is TableRowFieldViewHolder -> holder.textView.text
                is TableRowPasswordViewHolder -> holder.textView.text
                is TableRowPickerViewHolder -> holder.textView.text
                is TableRowDateViewHolder -> holder.textView.text
                is TableRowActionViewHolder -> holder.button.text
                is TableRowTextViewHolder -> holder.textView.text
                else -> null
            }
            if (shown?.toString() == title) return holder
            seen.add("$position:${holder.javaClass.simpleName}:$shown")
        }
        throw AssertionError("no row titled $title in $seen")
    }

    fun type(title: String, text: String)
    {
        when (val row = holder(title))
        {
            is TableRowFieldViewHolder -> row.editText.setText(text)
            is TableRowPasswordViewHolder -> row.editText.setText(text)
            else -> throw AssertionError("$title is not a text row")
        }
    }

    fun pick(title: String, value: String)
    {
        val spinner = (holder(title) as TableRowPickerViewHolder).spinner
        val adapter = spinner.adapter
        spinner.setSelection((0 until adapter.count).first { adapter.getItem(it).toString() == value })
        holder(title)
    }

    fun press(title: String)
    {
        (holder(title) as TableRowActionViewHolder).button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Picks a date through the picker dialog that a tap on the date row titled [title] opens. */
    fun pickDate(title: String, year: Int, month: Int, day: Int)
    {
        val field = (holder(title) as TableRowDateViewHolder).editText
        val now = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idleUntil("the date picker") { activity.supportFragmentManager.findFragmentByTag("DatePickerDialog") != null }
        val picker = (activity.supportFragmentManager.findFragmentByTag("DatePickerDialog") as DialogFragment).dialog as DatePickerDialog
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the picked date") { !picker.isShowing }
    }

    /** The message of the alert on screen, if any. */
    fun alert(): String? = alertText()
}

/** The message of the alert on screen (progress dialogs are not alerts). */
internal fun alertText(): String? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (it is AlertDialog || it is android.app.AlertDialog && it !is android.app.ProgressDialog) }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
