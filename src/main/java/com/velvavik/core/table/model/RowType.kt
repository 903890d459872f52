/*
 * Gives each kind of table row a fixed integer code; codes follow declaration order except
 * SEARCHACTION and LABELSPANNED.
 */
package com.velvavik.core.table.model

enum class RowType(val value: Int) {
    FIELD(0x000),
    PICKER(0x001),
    DATE(0x002),
    SEARCH(0x003),
    SEARCHACTION(0x01E),
    LABEL(0x004),
    LABELSPANNED(0x02C),
    TITLE(0x005),
    SUBTITLE(0x006),
    ACTION(0x007),
    IMAGE(0x008),
    IMAGELABEL(0x009),
    BOOL(0x00A),
    PASSWORD(0x00B),
    ACCESSORY(0x00C),
    TEXT(0x00D),
    HINT(0x00E),
    HEADER(0x00F)
}
