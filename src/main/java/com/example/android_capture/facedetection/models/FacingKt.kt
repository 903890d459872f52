@file:JvmName("FacingKt")

package com.example.android_capture.facedetection.models

/**
 * true maps to BACK and false to FRONT, matching Frame.isCameraFacingBack.
 */
fun Boolean.convertToFacing(): Facing {
    return when (this) {
        true -> Facing.BACK
        false -> Facing.FRONT
    }
}
