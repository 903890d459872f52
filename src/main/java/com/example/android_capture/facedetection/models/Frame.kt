/*
 * Bundles one camera frame's optional bytes with its rotation, size, format and facing flag.
 */
package com.example.android_capture.facedetection.models

import com.otaliastudios.cameraview.size.Size

data class Frame(
    val data: ByteArray?,
    val rotation: Int,
    val size: Size,
    val format: Int,
    val isCameraFacingBack: Boolean
)
