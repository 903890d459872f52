/*
 * Compression levels a Capture can request; NONE is Capture's default.
 */
package com.example.android_capture.model

enum class CompressQuality {
    NONE,
    VERY_HIGH,
    HIGH,
    MEDIUM,
    LOW,
    VERY_LOW,
}
