/*
 * Question priorities; Profiling.getRank maps HIGHEST to 1 through LOW to 4.
 */
package com.velvavik.model.database

enum class ProfilingQuestionRank {
    HIGHEST,
    HIGH,
    MEDIUM,
    LOW
}
