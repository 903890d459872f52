/*
 * Holds one transaction row as mutable fields: an identifier, an expanded flag, an integer type,
 * display strings and an image name.
 */
package com.velvavik.cleanarchitecture.domain.entities

class TransactionItemDomain {
    var identifier: String = ""
    var isExpanded: Boolean = false
    var type: Int = 0
    var title: String = ""
    var subtitle: String = ""
    var valueString: String = ""
    var dateString: String = ""
    var imageName: String = ""

    /**
     * The only constructor requires all eight values, so the empty, false and zero defaults are
     * always replaced at creation.
     */
    constructor(identifier: String, isExpanded: Boolean, type: Int, title: String, subtitle: String, valueString: String, dateString: String, imageName: String) {
        this.identifier = identifier
        this.isExpanded = isExpanded
        this.type = type
        this.title = title
        this.subtitle = subtitle
        this.valueString = valueString
        this.dateString = dateString
        this.imageName = imageName
    }
}
