package com.velvavik.model.extensions

/**
 * Holds no members; toInt is the top-level extension below.
 */
class BooleanExtension

/**
 * Maps true to 1 and false to 0.
 */
fun Boolean.toInt() = if (this) 1 else 0
