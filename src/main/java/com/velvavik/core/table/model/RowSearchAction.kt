/*
 * Search row that adds an accessory callback and a drawable resource id beside its main callback
 * and placeholder.
 */
package com.velvavik.core.table.model

import androidx.annotation.DrawableRes

open class RowSearchAction(title: String, var placeholder: String, var action: (() -> Unit), var accessoryAction: (() -> Unit), @DrawableRes var image: Int, var value: String = "", style: RowStyle = RowStyle.NORMAL) : Row(RowType.SEARCHACTION, title, style)
