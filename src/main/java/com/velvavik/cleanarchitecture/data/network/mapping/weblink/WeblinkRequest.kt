/*
 * Declares a request type that holds no fields and defines no methods.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.weblink

class WeblinkRequest {
}
