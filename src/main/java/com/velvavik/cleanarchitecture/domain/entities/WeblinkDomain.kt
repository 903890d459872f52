/*
 * Mutable data class for a link, its viewed flag, an order position and an integer type.
 */
package com.velvavik.cleanarchitecture.domain.entities

data class WeblinkDomain (
        var link: String,
        var viewed: Boolean,
        var order: Int,
        var type: Int
)
