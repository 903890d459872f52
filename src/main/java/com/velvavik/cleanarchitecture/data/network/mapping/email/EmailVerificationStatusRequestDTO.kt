/*
 * Request type with no fields, so Gson serializes an instance as an empty object.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.email

class EmailVerificationStatusRequestDTO
