/*
 * Plain label row that adds nothing beyond its title and LABEL type.
 */
package com.velvavik.core.table.model

open class RowLabel(title: String) : Row(RowType.LABEL, title)
