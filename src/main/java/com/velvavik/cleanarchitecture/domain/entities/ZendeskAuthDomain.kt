/*
 * Wraps one JWT string; the generated toString prints it in full.
 */
package com.velvavik.cleanarchitecture.domain.entities

data class ZendeskAuthDomain(var jwt: String)
