/*
 * Profiling answer kinds paired with raw strings, looked up through a map built once.
 */
package com.velvavik.cleanarchitecture.domain.entities

enum class ProfilingAnswerType (val rawValue: String)
{
    Radio("radio"),

    Checkbox("checkbox");

    companion object {

        private val map = ProfilingAnswerType.values().associateBy(ProfilingAnswerType::rawValue)

        /**
         * Exact, case-sensitive match; unknown strings return null.
         */
        fun fromString(type: String): ProfilingAnswerType? = map[type]
    }
}
