/*
 * Styled-text row whose title is taken from spanned.toString() at construction, so reassigning
 * spanned leaves title unchanged.
 */
package com.velvavik.core.table.model

import android.text.Spanned

open class RowLabelSpanned(var spanned: Spanned) : Row(RowType.LABELSPANNED, spanned.toString())
