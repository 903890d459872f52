/*
 * Hosts a single-column list of table rows in a RecyclerView under a tinted toolbar, and serves as
 * a base screen that subclasses extend through the open color and the protected toolbar and table.
 * onCreate builds the view binding, the toolbar and an empty Table, and every onResume builds a
 * new TableAdapter from table.rows, so the notify helpers act on whichever adapter was made last.
 * The activity is also the adapter's TableAdapterListener: date rows open a DatePickerFragment
 * that writes the picked date back, and text edits pass to the table's own listener. The progress
 * and alert dialog helpers skip showing once the activity is finishing.
 */
package com.velvavik.core.table

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.velvavik.core.R
import com.velvavik.core.databinding.ActivityTableBinding
import com.velvavik.core.table.model.RowDate
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.Table
import java.util.Date

open class TableActivity : AppCompatActivity(), TableAdapterListener {

    private lateinit var binding: ActivityTableBinding

    private var progressDialog: ProgressDialog? = null

    /**
     * Used for the status bar, navigation bar, toolbar background and adapter; createToolbar reads
     * it during onCreate, so an override must already return its value by then.
     */
    protected open var color: Int = Color.BLACK
    protected lateinit var toolbar: Toolbar
    /**
     * Starts empty in onCreate; its rows list is passed to each new adapter, so subclasses fill it
     * and then call updateView or a notify helper.
     */
    protected lateinit var table: Table
    /**
     * Assigned only in updateView, first called from onResume, so calling a notify helper before
     * the first onResume throws on the uninitialized lateinit.
     */
    private lateinit var adapter: TableAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTableBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Uses the default homeEnabled false, so no up arrow shows unless a subclass calls
        // createToolbar again with true.
        createToolbar()

        table = Table(this, ArrayList())
        binding.tableRecyclerView.setHasFixedSize(true)
        // A span count of 1 makes the grid a single-column list.
        binding.tableRecyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.tableRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.tableRecyclerView.addItemDecoration(TableRowDecoration())
    }

    override fun onResume() {
        super.onResume()

        // Builds a new adapter on every resume, so rows changed while paused show without an
        // explicit notify.
        updateView()
    }

    /**
     * Create toolbar
     * @param homeEnabled is a flag to show home button on the left
     */
    protected fun createToolbar(homeEnabled: Boolean = false) {
        this.setSupportActionBar(binding.tableToolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(homeEnabled)
        this.toolbar = binding.tableToolbar
        this.window.navigationBarColor = this.color
        this.window.statusBarColor = this.color
    }

    override fun onBackPressed() {
        // Finishes this activity directly instead of calling the superclass back handling.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // The up arrow, shown only when createToolbar got homeEnabled true, closes the screen
            // the same way back does.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showTable() {
        binding.tableRecyclerView.visibility = View.VISIBLE
    }

    fun hideTable() {
        binding.tableRecyclerView.visibility = View.GONE
    }

    fun scrollViewToBottom() {
        binding.tableRecyclerView.scrollToPosition(table.rows.size - 1)
    }

    fun updateView() {
        // A new adapter on each call drops the old one's state; it gets this activity as its
        // listener for date and text events.
        adapter = TableAdapter(this, table.rows, color, this)
        binding.tableRecyclerView.adapter = adapter
    }

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    fun notifyItemChanged(index: Int) {
        adapter.notifyItemChanged(index)
    }

    fun notifyItemInserted(index: Int) {
        adapter.notifyItemInserted(index)
    }

    fun notifyItemRemoved(index: Int) {
        adapter.notifyItemRemoved(index)
    }

    /**
     * Posts the refresh to run after delayed milliseconds; index is fixed now, so whatever row
     * sits at that position when the post runs is redrawn.
     */
    fun notifyItemChanged(index: Int, delayed: Long) {
        binding.tableRecyclerView.postDelayed({
            adapter.notifyItemChanged(index)
        }, delayed)
    }

    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
        adapter.notifyItemRangeChanged(positionStart, itemCount)
    }

    fun reloadTable() {

    }

    fun hideKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        if (this.currentFocus != null) {
            manager.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        }
    }

    fun showProgressDialog(title: String) {
        if (!this.isFinishing) {
            // One dialog is reused across calls until hideProgressDialog clears it, so a second
            // call only changes the message.
            if (this.progressDialog == null) {
                this.progressDialog = ProgressDialog(this)
            }
            this.progressDialog?.setTitle("")
            this.progressDialog?.setMessage(title)
            // Not cancelable, so the user cannot dismiss the spinner; hideProgressDialog closes
            // it.
            this.progressDialog?.setCancelable(false)
            this.progressDialog?.isIndeterminate = true
            this.progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            this.progressDialog?.show()
        }
    }

    fun updateProgressDialog(message: String) {
        if (!this.isFinishing) {
            // Does nothing when no dialog exists, since progressDialog is null then.
            this.progressDialog?.setMessage(message)
        }
    }

    fun hideProgressDialog() {
        this.progressDialog?.dismiss()
        // Clearing the field makes the next showProgressDialog build a fresh dialog.
        this.progressDialog = null
    }

    fun showAlertDialog(title: String, message: String) {
        showAlertDialog(title, message, null)
    }

    fun showAlertDialog(
        title: String,
        message: String,
        listener: DialogInterface.OnClickListener?
    ) {
        if (!this.isFinishing) {
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle(title)
            dialog.setMessage(message)
            // With a null listener the OK button just closes the dialog.
            dialog.setPositiveButton("OK", listener)
            dialog.show()
        }
    }

    // region - Color

    fun whiteLabelActivity() {
        // Paints the bars and toolbar with color and turns the title, subtitle and icons white;
        // toolbar must already be set, so call this after onCreate.
        window.statusBarColor = this.color
        window.navigationBarColor = this.color
        toolbar.setBackgroundColor(this.color)

        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setSubtitleTextColor(Color.WHITE)

        // SRC_ATOP keeps each icon's shape and fills its visible pixels with white.
        val paColor = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        val childCount = toolbar.childCount
        var i = 0
        while (i < childCount) {
            val child = toolbar.getChildAt(i)
            if (child is ImageButton) {
                child.drawable.colorFilter = paColor
            }
            if (child is ActionMenuView) {
                val actionMenuViewChildCount = child.childCount
                var j = 0
                while (j < actionMenuViewChildCount) {
                    val innerChild = child.getChildAt(j)
                    if (innerChild is ActionMenuItemView) {
                        val drawablesCount = innerChild.compoundDrawables.size
                        var k = 0
                        while (k < drawablesCount) {
                            if (innerChild.compoundDrawables[k] != null) {
                                val drawableIndex = k
                                // Posted so the tint lands after the item view has laid out its
                                // drawables; k is copied to a val because the lambda runs after
                                // the loop has changed k.
                                innerChild.post { innerChild.compoundDrawables[drawableIndex].colorFilter = paColor }
                            }
                            k++
                        }
                    }
                    j++
                }
            }

            // Tint the overflow icon once it is laid out, found by its content description
            val toolbarOverflowStringId = R.string.accessibility_overflow
            val toolbarOverflowString = getString(toolbarOverflowStringId)
            val decorView = getWindow().decorView as ViewGroup
            // The listener checks on each layout pass until the overflow view appears, then tints
            // it and removes itself.
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val outViews = ArrayList<View>()
                        decorView.findViewsWithText(
                            outViews,
                            toolbarOverflowString,
                            View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION
                        )
                        if (outViews.isEmpty()) {
                            return
                        } else {
                            (outViews[0] as AppCompatImageView).setColorFilter(paColor)
                            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            i++
        }
    }

    override fun datePickerOnSelect(item: RowDate, position: Int) {
        // Each tap builds a new picker whose callbacks close over this item and position.
        val fragment = DatePickerFragment()
        fragment.isCancelable = true
        fragment.setDatePickerFragmentListener(object : DatePickerFragment.DatePickerFragmentListener {
            override fun datePickerFragmentDateSet(date: Date) {
                // Writes the date straight into the row model, then redraws only that row.
                item.value = date
                notifyItemChanged(position)
                fragment.dismiss()
            }

            override fun datePickerFragmentDismissed() {
                fragment.dismiss()
            }
        })
        // The current value and bounds are passed only when set; otherwise the picker keeps
        // whatever it starts with.
        if (item.value != null) {
            fragment.setDate(item.value!!)
        }
        if (item.minDate != null) {
            fragment.setMinDate(item.minDate!!)
        }
        if (item.maxDate != null) {
            fragment.setMaxDate(item.maxDate!!)
        }
        fragment.show(supportFragmentManager, "DatePickerDialog")
    }

    override fun textFieldDidChangeText(item: RowField, position: Int, text: String) {
        // Forwards to the table's listener; if that listener is null the edit is dropped here.
        this.table.listener?.textFieldDidChangeText(item, position, text)
    }

    // endregion

}
