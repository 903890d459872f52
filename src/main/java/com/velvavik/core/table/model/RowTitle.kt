/*
 * Title row that adds nothing beyond its title and TITLE type.
 */
package com.velvavik.core.table.model

open class RowTitle(title: String) : Row(RowType.TITLE, title)
