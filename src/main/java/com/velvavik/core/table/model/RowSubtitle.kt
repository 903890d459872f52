/*
 * Subtitle row that adds nothing beyond its title and SUBTITLE type.
 */
package com.velvavik.core.table.model

open class RowSubtitle(title: String) : Row(RowType.SUBTITLE, title)
