/*
 * Header row with an optional body and tag, both read-only and defaulting to null.
 */
package com.velvavik.core.table.model

open class RowHeader(title: String, val body: String? = null, val tag: String? = null) : Row(RowType.HEADER, title)
