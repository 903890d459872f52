package com.example.android_capture.facedetection.models

/**
 * Four right-angle steps only; other angles are folded into ANGLE_270 by convertToOrientation.
 */
enum class Orientation {
    ANGLE_0,
    ANGLE_90,
    ANGLE_180,
    ANGLE_270
}
