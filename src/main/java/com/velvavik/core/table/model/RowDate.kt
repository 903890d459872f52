/*
 * Date row with a placeholder and formatter, plus a minimum, maximum and current date that each
 * default to null.
 */
package com.velvavik.core.table.model

import java.text.DateFormat
import java.util.Date

open class RowDate(title: String,
              var placeholder: String,
              var formatter: DateFormat,
              var minDate:Date? = null,
              var maxDate:Date? = null,
              var value:Date? = null) : Row(RowType.DATE, title)
