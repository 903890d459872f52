/*
 * Declares an empty class with no properties, methods or constructor arguments.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.response

class ResponsesRequest
