/*
 * Parses JSON into the given class, returning null instead of throwing on failure.
 */
package com.velvavik.model.extensions

import com.google.gson.Gson

fun <T> Gson.jsonToObjectOrNull(json: String?, clazz: Class<T>): T? = try { fromJson(json, clazz) } catch (ignored: Exception) { null }
