/*
 * Host activity hook that the footer fragment calls when its flip-camera button is tapped.
 */
package com.example.android_capture.fragment

interface CameraFooterFragmentCallback {
    fun onFlipCameraButtonPressed()
}
