/*
 * Email validation outcomes with integer codes; fromInt returns null for an unmatched code such as
 * 5.
 */
package com.velvavik.main.email.enums

enum class ValidationSuccess(val value: Int) {
    Unknown(0),
    Success(1),
    Failed(2);

    companion object {
        private val map = values().associateBy(ValidationSuccess::value)
        fun fromInt(type: Int) = map[type]
    }
}
