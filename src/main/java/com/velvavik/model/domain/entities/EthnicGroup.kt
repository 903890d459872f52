/*
 * Pairs an ethnicity label, empty by default, with a user id.
 */
package com.velvavik.model.domain.entities

class EthnicGroup(
        var ethnicity: String = "",
        var userId: Long
)
