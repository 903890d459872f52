/*
 * Profile questions; Profiling.getQuestion maps each one to its stored text.
 */
package com.velvavik.model.database

enum class ProfilingQuestion {
    GENDER,
    CITY,
    RELATIONSHIP,
    OCCUPATION,
    RESIDENTIAL
}
