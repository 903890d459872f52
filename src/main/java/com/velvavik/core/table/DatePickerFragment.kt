/*
 * Shows a platform date picker dialog and reports the picked date, or a dismissal, to one
 * listener. The setters must be called before the dialog is created, because onCreateDialog reads
 * the date and bounds only at that point. The listener is cleared after its first callback, so a
 * set date is not also reported as a dismissal.
 */
package com.velvavik.core.table

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    interface DatePickerFragmentListener {
        fun datePickerFragmentDateSet(date: Date)
        fun datePickerFragmentDismissed()
    }

    private var date: Date? = null
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var listener: DatePickerFragmentListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no date set, the picker opens on the current day.
        val c = Calendar.getInstance()
        date?.let {
            c.time = it
        }

        val day = c.get(Calendar.DAY_OF_MONTH)
        // The month is zero-based, which is also what DatePickerDialog expects.
        val month = c.get(Calendar.MONTH)
        val year = c.get(Calendar.YEAR)

        val dialog = DatePickerDialog(requireActivity(), this, year, month, day)

        // Bounds are applied only when set; otherwise the picker keeps its default range.
        minDate?.let {
            dialog.datePicker.minDate = it.time
        }
        maxDate?.let {
            dialog.datePicker.maxDate = it.time
        }

        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // This sets only the year, month and day, so the time of day stays at the current time.
        calendar[year, monthOfYear] = dayOfMonth
        date = calendar.time
        listener?.datePickerFragmentDateSet(date!!)
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.datePickerFragmentDismissed()
        listener = null
    }

    fun setDatePickerFragmentListener(listener: DatePickerFragmentListener) {
        this.listener = listener
    }

    fun setMinDate(minDate: Date) {
        this.minDate = minDate
    }

    fun setMaxDate(maxDate: Date) {
        this.maxDate = maxDate
    }

    fun setDate(date: Date) {
        this.date = date
    }
}
