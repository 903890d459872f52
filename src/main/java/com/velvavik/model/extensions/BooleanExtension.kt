package com.velvavik.model.extensions

/**
 * Holds no members; toInt lives in BooleanExtensionKt.
 */
class BooleanExtension
