@file:JvmName("BooleanExtensionKt")

package com.velvavik.model.extensions

/**
 * Maps true to 1 and false to 0.
 */
fun Boolean.toInt() = if (this) 1 else 0
