/*
 * Class with no fields or members; it only declares a type.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.response.url

class ResponseVideoUrlRequest
