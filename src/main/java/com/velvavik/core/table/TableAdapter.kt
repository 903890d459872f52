/*
 * Binds a list of Row models into a RecyclerView, with one layout and view holder for each kind of
 * row. getItemViewType reports each row's type value and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder picks its branch by the row's class and casts the holder to match, so a
 * row's type and class must agree. Editable rows get watchers or listeners that write input
 * straight back into the row objects in items. Action, date, search and accessory rows pass taps
 * to the row's own lambdas or to listener, and each bind resets state left behind by the row the
 * recycled holder showed before.
 */
package com.velvavik.core.table

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.core.R
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowAccessory
import com.velvavik.core.table.model.RowAction
import com.velvavik.core.table.model.RowBool
import com.velvavik.core.table.model.RowDate
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowHeader
import com.velvavik.core.table.model.RowHint
import com.velvavik.core.table.model.RowImage
import com.velvavik.core.table.model.RowImageLabel
import com.velvavik.core.table.model.RowLabel
import com.velvavik.core.table.model.RowLabelSpanned
import com.velvavik.core.table.model.RowPassword
import com.velvavik.core.table.model.RowPicker
import com.velvavik.core.table.model.RowSearch
import com.velvavik.core.table.model.RowSearchAction
import com.velvavik.core.table.model.RowSubtitle
import com.velvavik.core.table.model.RowText
import com.velvavik.core.table.model.RowTitle
import com.velvavik.core.table.model.RowType
import com.velvavik.core.table.rows.TableRowAccessoryViewHolder
import com.velvavik.core.table.rows.TableRowActionViewHolder
import com.velvavik.core.table.rows.TableRowBoolViewHolder
import com.velvavik.core.table.rows.TableRowDateViewHolder
import com.velvavik.core.table.rows.TableRowFieldViewHolder
import com.velvavik.core.table.rows.TableRowHeaderViewHolder
import com.velvavik.core.table.rows.TableRowHintViewHolder
import com.velvavik.core.table.rows.TableRowImageLabelViewHolder
import com.velvavik.core.table.rows.TableRowImageViewHolder
import com.velvavik.core.table.rows.TableRowLabelSpannedViewHolder
import com.velvavik.core.table.rows.TableRowLabelViewHolder
import com.velvavik.core.table.rows.TableRowPasswordViewHolder
import com.velvavik.core.table.rows.TableRowPickerViewHolder
import com.velvavik.core.table.rows.TableRowSearchActionViewHolder
import com.velvavik.core.table.rows.TableRowSearchViewHolder
import com.velvavik.core.table.rows.TableRowSubtitleViewHolder
import com.velvavik.core.table.rows.TableRowTextViewHolder
import com.velvavik.core.table.rows.TableRowTitleViewHolder

/**
 * Rows in items are changed in place by the watchers and listeners below, so the caller reads
 * entered values back from the same list. accentColor tints action buttons and image row backgrounds.
 */
class TableAdapter(private val context: Context, private val items: ArrayList<Row>, private val accentColor: Int, val listener: TableAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Chooses the layout from viewType, which getItemViewType takes from the row's type value. Any
     * value not matched by a branch falls through to the label layout, so onBindViewHolder then
     * expects that row to be a RowLabel. Each view is inflated with attachToRoot false, because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == RowType.TITLE.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_title_view_holder, parent, false)
            return TableRowTitleViewHolder(view)
        } else if(viewType == RowType.SUBTITLE.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_subtitle_view_holder, parent, false)
            return TableRowSubtitleViewHolder(view)
        } else if(viewType == RowType.ACTION.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_action_view_holder, parent, false)
            return TableRowActionViewHolder(view)
        } else if(viewType == RowType.IMAGE.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_image_view_holder, parent, false)
            return TableRowImageViewHolder(view)
        } else if(viewType == RowType.IMAGELABEL.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_image_label_view_holder, parent, false)
            return TableRowImageLabelViewHolder(view)
        } else if(viewType == RowType.FIELD.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_field_view_holder, parent, false)
            return TableRowFieldViewHolder(view)
        } else if(viewType == RowType.PICKER.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_picker_view_holder, parent, false)
            return TableRowPickerViewHolder(view)
        } else if(viewType == RowType.DATE.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_date_view_holder, parent, false)
            return TableRowDateViewHolder(view)
        } else if(viewType == RowType.SEARCH.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_search_view_holder, parent, false)
            return TableRowSearchViewHolder(view)
        } else if(viewType == RowType.SEARCHACTION.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_search_action_view_holder, parent, false)
            return TableRowSearchActionViewHolder(view)
        } else if(viewType == RowType.BOOL.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_bool_view_holder, parent, false)
            return TableRowBoolViewHolder(view)
        } else if(viewType == RowType.LABELSPANNED.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_label_spanned_view_holder, parent, false)
            return TableRowLabelSpannedViewHolder(view)
        } else if(viewType == RowType.PASSWORD.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_password_view_holder, parent, false)
            return TableRowPasswordViewHolder(view)
        } else if(viewType == RowType.ACCESSORY.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_accessory_view_holder, parent, false)
            return TableRowAccessoryViewHolder(view)
        } else if(viewType == RowType.TEXT.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_text_field_view_holder, parent, false)
            return TableRowTextViewHolder(view)
        } else if(viewType == RowType.HINT.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_hint_view_holder, parent, false)
            return TableRowHintViewHolder(view)
        } else if(viewType == RowType.HEADER.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_header_view_holder, parent, false)
            return TableRowHeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.table_row_label_view_holder, parent, false)
            return TableRowLabelViewHolder(view)
        }
    }

    /**
     * The branch is chosen by the row's class, not by viewType, and each branch casts holder to
     * the kind its class expects. A row whose type value maps to another layout throws
     * ClassCastException here. For example, a RowField whose type reports TITLE gets a
     * TableRowTitleViewHolder, which fails the cast to TableRowFieldViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]

        if(row is RowTitle) {
            val titleViewHolder = holder as TableRowTitleViewHolder
            titleViewHolder.textView.text = row.title
        } else if(row is RowSubtitle) {
            val subtitleViewHolder = holder as TableRowSubtitleViewHolder
            subtitleViewHolder.textView.text = row.title
        } else if(row is RowAction) {
            val actionViewHolder = holder as TableRowActionViewHolder
            actionViewHolder.button.text = row.title

            // PRIMARY gets a solid accentColor background with white text. Every other action type
            // gets the faint tint below with text in the accent colour.
            if(row.actionType == RowAction.ActionType.PRIMARY) {
                val drawable = actionViewHolder.drawable(accentColor)
                actionViewHolder.button.background = drawable
                actionViewHolder.button.setTextColor(Color.WHITE)
            } else {
                // 0x13 is alpha 19 of 255, about 7% of accentColor, giving a faint tint behind text
                // drawn in the full colour.
                val drawable = actionViewHolder.drawable(ColorUtils.setAlphaComponent(accentColor, 0x13))
                actionViewHolder.button.background = drawable
                actionViewHolder.button.setTextColor(accentColor)
            }
            // The listener is replaced on each bind, so a recycled button runs only the action of
            // the row it now shows.
            actionViewHolder.button.setOnClickListener { row.action.invoke() }
        } else if(row is RowImage) {
            val imageViewHolder = holder as TableRowImageViewHolder
            imageViewHolder.imageView.setImageDrawable(row.image)
            // The whole row background takes accentColor, framing the image.
            imageViewHolder.itemView.setBackgroundColor(accentColor)
        } else if(row is RowImageLabel) {
            val imageLabelViewHolder = holder as TableRowImageLabelViewHolder
            imageLabelViewHolder.imageView.setImageDrawable(row.image)
            imageLabelViewHolder.textView.text = row.title
        } else if(row is RowField) {
            val fieldViewHolder = holder as TableRowFieldViewHolder
            // The previous watcher is tied to whatever row this holder showed before. Removing it
            // first stops setText below from writing this row's text into that old row, and stops
            // watchers piling up on a recycled EditText.
            if(fieldViewHolder.textWatcher != null) {
                fieldViewHolder.editText.removeTextChangedListener(fieldViewHolder.textWatcher)
            }
            fieldViewHolder.textView.text = row.title
            fieldViewHolder.editText.hint = row.placeholder
            // This runs while no watcher is attached, so loading the stored value is not treated
            // as an edit.
            fieldViewHolder.editText.setText(row.value)
            // The new watcher holds this row, so later typing updates row.value inside items.
            fieldViewHolder.textWatcher = FieldTextWatcher(row)
            fieldViewHolder.editText.addTextChangedListener(fieldViewHolder.textWatcher)

            // Each branch sets typeface, inputType and transformationMethod together, so a
            // recycled EditText does not keep the masking or keyboard of an earlier field type.
            // PASSWORD masks through the transformation method and keeps the plain text input
            // type.
            if(row.fieldType == RowField.FieldType.TEXT) {
                fieldViewHolder.editText.setTypeface(Typeface.DEFAULT)
                fieldViewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT
                fieldViewHolder.editText.transformationMethod = null
            } else if(row.fieldType == RowField.FieldType.TEXT_CAPITAL) {
                fieldViewHolder.editText.setTypeface(Typeface.DEFAULT)
                fieldViewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                fieldViewHolder.editText.transformationMethod = null
            } else if(row.fieldType == RowField.FieldType.EMAIL) {
                fieldViewHolder.editText.setTypeface(Typeface.DEFAULT)
                fieldViewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                fieldViewHolder.editText.transformationMethod = null
            } else if(row.fieldType == RowField.FieldType.PASSWORD) {
                fieldViewHolder.editText.setTypeface(Typeface.DEFAULT)
                fieldViewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT
                fieldViewHolder.editText.transformationMethod = PasswordTransformationMethod()
            } else if(row.fieldType == RowField.FieldType.NUMBER) {
                fieldViewHolder.editText.setTypeface(Typeface.DEFAULT)
                fieldViewHolder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                fieldViewHolder.editText.transformationMethod = null
            }

            // NORMAL and SURVEY both clear any click listener left on the row view. SURVEY also
            // adds a rounded border and a bold title.
            if(row.style == Row.RowStyle.NORMAL) {
                fieldViewHolder.editText.isEnabled = true
                fieldViewHolder.view.setOnClickListener(null)
                fieldViewHolder.editText.background = null
                fieldViewHolder.textView.setTypeface(null, Typeface.NORMAL)
            } else if(row.style == Row.RowStyle.SURVEY) {
                fieldViewHolder.editText.isEnabled = true
                fieldViewHolder.view.setOnClickListener(null)
                fieldViewHolder.editText.setBackgroundResource(R.drawable.rounded_border)
                fieldViewHolder.textView.setTypeface(null, Typeface.BOLD)
            } else if(row.style == Row.RowStyle.NONEDITABLE) {
                // For a read-only field the watcher added above is removed again, so the shown
                // value is never written back. The field is disabled, and tapping the row view
                // runs action when one is given.
                if(fieldViewHolder.textWatcher != null) {
                    fieldViewHolder.editText.removeTextChangedListener(fieldViewHolder.textWatcher)
                }
                fieldViewHolder.editText.isEnabled = false
                fieldViewHolder.editText.setBackgroundResource(android.R.color.transparent)

                // Copying the action into a local lets the null check smart-cast it for use in the
                // lambda.
                val action = row.action
                if(action != null) {
                    fieldViewHolder.view.setOnClickListener { action.invoke() }
                }
            }
        } else if(row is RowPassword) {
            val passwordViewHolder = holder as TableRowPasswordViewHolder
            // Same removal as for fields, so the old watcher cannot write this row's text into the
            // row shown before.
            if(passwordViewHolder.textWatcher != null) {
                passwordViewHolder.editText.removeTextChangedListener(passwordViewHolder.textWatcher)
            }
            passwordViewHolder.textView.text = row.title
            passwordViewHolder.editText.hint = row.placeholder
            passwordViewHolder.editText.setText(row.value)
            // Each bind starts masked with the button dimmed, whatever state the holder was left
            // in.
            passwordViewHolder.editText.transformationMethod = PasswordTransformationMethod()
            passwordViewHolder.passwordButton.alpha = 0.5f
            passwordViewHolder.textWatcher = PasswordTextWatcher(row)
            passwordViewHolder.editText.addTextChangedListener(passwordViewHolder.textWatcher)
            // On finger-up the mask toggles. Masked text is revealed and the button goes to full
            // alpha, while revealed text is masked again at half alpha. Returning true consumes
            // every touch event, so only this toggle reacts to the button.
            passwordViewHolder.passwordButton.setOnTouchListener { v, event ->
                if(event.action == MotionEvent.ACTION_UP) {
                    if(passwordViewHolder.editText.transformationMethod == null) {
                        passwordViewHolder.editText.transformationMethod = PasswordTransformationMethod()
                        passwordViewHolder.passwordButton.alpha = 0.5f
                    } else {
                        passwordViewHolder.editText.transformationMethod = null
                        passwordViewHolder.passwordButton.alpha = 1.0f
                    }
                }

                true
            }
        } else if(row is RowPicker) {
            val pickerViewHolder = holder as TableRowPickerViewHolder
            pickerViewHolder.textView.text = row.title

            // The placeholder sits at index 0, ahead of row.values. With placeholder "Choose" and
            // values ["A", "B"], the array becomes ["Choose", "A", "B"], and a stored value "B"
            // selects index 2.
            var values = arrayOf(row.placeholder)
            values += row.values

            // A new adapter is built on each bind from the combined array.
            val adapter = ArrayAdapter(context, R.layout.table_row_picker_spinner_item, values)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            pickerViewHolder.spinner.adapter = adapter
            // An empty value stands for the placeholder, so no selection is set for it.
            if(!(row.value.isEmpty())) {
                val index = values.indexOf(row.value)
                pickerViewHolder.spinner.setSelection(index)
            }

            // The listener gets the same combined array, so spinner positions map back to the same
            // strings.
            pickerViewHolder.spinner.onItemSelectedListener = PickerItemSelectedListener(values, row)
        } else if(row is RowDate) {
            val dateViewHolder = holder as TableRowDateViewHolder
            dateViewHolder.textView.text = row.title
            dateViewHolder.editText.hint = row.placeholder
            // Cleared first so a recycled holder does not keep an earlier row's date when value is
            // null.
            dateViewHolder.editText.setText("")

            val value = row.value
            if(value != null) {
                dateViewHolder.editText.setText(row.formatter.format(value))
            }

            // Returning true consumes the touch, so the EditText never handles the tap itself. On
            // finger-up, listener is asked to pick a date for this row, with the position captured
            // at this bind.
            dateViewHolder.editText.setOnTouchListener(View.OnTouchListener { v, event ->
                if(event.action == MotionEvent.ACTION_UP) {
                    listener.datePickerOnSelect(row, position)
                }
                return@OnTouchListener true
            })
        } else if(row is RowSearch) {
            val searchViewHolder = holder as TableRowSearchViewHolder
            searchViewHolder.textView.text = row.title
            searchViewHolder.editText.hint = row.placeholder
            searchViewHolder.editText.setText(row.value)

            // As with dates, touches are consumed, and finger-up runs the row's action instead of
            // letting the user edit the text here.
            searchViewHolder.editText.setOnTouchListener(View.OnTouchListener { v, event ->
                if(event.action == MotionEvent.ACTION_UP) {
                    row.action.invoke()
                }
                return@OnTouchListener true
            })
        } else if(row is RowSearchAction) {
            val searchActionViewHolder = holder as TableRowSearchActionViewHolder
            searchActionViewHolder.textView.text = row.title
            searchActionViewHolder.editText.hint = row.placeholder
            searchActionViewHolder.editText.setText(row.value)

            searchActionViewHolder.editText.setOnTouchListener(View.OnTouchListener { v, event ->
                if(event.action == MotionEvent.ACTION_UP) {
                    row.action.invoke()
                }
                return@OnTouchListener true
            })

            // The button has its own action, accessoryAction, which runs on finger-up and is
            // separate from the field's action above.
            searchActionViewHolder.button.setOnTouchListener(View.OnTouchListener { v, event ->
                if(event.action == MotionEvent.ACTION_UP) {
                    row.accessoryAction.invoke()
                }
                return@OnTouchListener true
            })

            // row.image is passed as a resource id.
            searchActionViewHolder.button.setImageResource(row.image)
        } else if(row is RowBool) {
            val boolViewHolder = holder as TableRowBoolViewHolder
            boolViewHolder.checkBox.text = row.title
            // The checkbox is set before the listener is attached, and a change made in code does
            // not fire a click listener.
            boolViewHolder.checkBox.isChecked = row.value
            // The click listener runs after the checkbox has toggled, so isChecked already holds
            // the new state that is written into the row.
            boolViewHolder.checkBox.setOnClickListener { row.value = boolViewHolder.checkBox.isChecked }
        } else if(row is RowLabelSpanned) {
            val labelSpannedholder = holder as TableRowLabelSpannedViewHolder
            labelSpannedholder.textView.text = row.spanned
            // The movement method lets link spans in the spanned text respond to taps.
            labelSpannedholder.textView.movementMethod = LinkMovementMethod.getInstance()
        } else if(row is RowAccessory) {
            val accessoryViewHolder = holder as TableRowAccessoryViewHolder
            accessoryViewHolder.textView.text = row.title
            accessoryViewHolder.editText.hint = row.placeholder
            accessoryViewHolder.editText.setText(row.value)
            // The field is disabled and greyed, so its value changes only through the accessory
            // button's action.
            accessoryViewHolder.editText.isEnabled = false
            accessoryViewHolder.editText.setTextColor(ContextCompat.getColor(context, R.color.light_grey_text_colour))
            accessoryViewHolder.accessoryButton.setOnClickListener { row.action.invoke() }
        } else if(row is RowText) {
            val textViewHolder = holder as TableRowTextViewHolder
            textViewHolder.textView.text = row.title
            textViewHolder.textField.text = row.value

            // When there is no action, all three listeners are cleared, so a recycled holder
            // cannot run a previous row's action.
            val action = row.action
            if(action != null) {
                textViewHolder.textView.setOnClickListener { action.invoke() }
                textViewHolder.textField.setOnClickListener { action.invoke() }
                textViewHolder.view.setOnClickListener { action.invoke() }
            } else {
                textViewHolder.textView.setOnClickListener(null)
                textViewHolder.textField.setOnClickListener(null)
                textViewHolder.view.setOnClickListener(null)
            }
        } else if(row is RowHint) {
            val hintViewHolder = holder as TableRowHintViewHolder
            hintViewHolder.textView.text = row.title
        } else if(row is RowHeader) {
            val headerViewHolder = holder as TableRowHeaderViewHolder
            headerViewHolder.titleTextView.text = row.title

            val tag = row.tag
            if(tag != null) {
                headerViewHolder.tagTextView.text = tag
            } else {
                headerViewHolder.tagTextView.text = ""
            }

            // Visibility is restored first because a recycled holder may have hidden the body for
            // an earlier row that had none.
            headerViewHolder.bodyTextView.visibility = View.VISIBLE

            // A null body hides the view entirely, while a null tag only empties its text and
            // keeps its space.
            val body = row.body
            if(body != null) {
                headerViewHolder.bodyTextView.text = body
            } else {
                headerViewHolder.bodyTextView.text = ""
                headerViewHolder.bodyTextView.visibility = View.GONE
            }
        } else {
            val labelViewHolder = holder as TableRowLabelViewHolder
            // Any row class not matched above must be a RowLabel, otherwise this cast throws.
            labelViewHolder.titleTextView.text = (row as RowLabel).title
        }
    }

    /**
     * Reads items directly, so the adapter must be notified whenever the caller changes the size
     * of that list.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * This value selects the layout in onCreateViewHolder, so it must match the row's class for
     * the casts in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }
}

// Writes edits of a field row back into its value.
private class FieldTextWatcher(private val row: RowField) : TextWatcher {
    /**
     * Only afterTextChanged is needed, so the other two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Copies the whole text after each change, so row.value holds the full current content rather
     * than only the change.
     */
    override fun afterTextChanged(s: Editable?) {
        row.value = s.toString()
    }
}

// Writes edits of a password row back into its value.
private class PasswordTextWatcher(private val row: RowPassword) : TextWatcher {
    /**
     * Only afterTextChanged is needed, so the other two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Same whole-text copy as for fields, so the unmasked password ends up in the row whether
        // or not it is shown.
        row.value = s.toString()
    }
}

// Stores the chosen spinner entry in the picker row.
private class PickerItemSelectedListener(private val values: Array<String>, private val row: RowPicker) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes values, which include the placeholder. Position 0, the placeholder,
        // stores an empty value, as binding treats an empty value as the placeholder.
        row.value = if (position == 0) "" else values[position]
    }

    /**
     * Nothing is stored when the selection clears, so row.value keeps its last value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
