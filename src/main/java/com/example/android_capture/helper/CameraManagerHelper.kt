/*
 * Picks capture sizes for a camera from its stream configuration map. One query covers
 * MediaRecorder output and the other covers SurfaceTexture preview output. Both pass their
 * candidates to getOptimalSize. That method prefers a square size, and otherwise a size at least
 * 720 on each side whose aspect ratio matches the first candidate.
 */
package com.example.android_capture.helper

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.util.Size

class CameraManagerHelper {

    companion object {
        @Throws(CameraAccessException::class)
        fun getVideoSize(cameraIdentifier: String?, manager: CameraManager) : Size {
            // A null identifier throws here, and a missing configuration map throws two lines
            // below.
            val chars = manager.getCameraCharacteristics(cameraIdentifier!!)
            val map = chars[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
            val choices = map!!.getOutputSizes(MediaRecorder::class.java)
            return getOptimalSize(choices)
        }

        @Throws(CameraAccessException::class)
        fun getPreviewSize(cameraIdentifier: String?, manager: CameraManager) : Size {
            val chars = manager.getCameraCharacteristics(cameraIdentifier!!)
            val map = chars[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
            val choices = map!!.getOutputSizes(SurfaceTexture::class.java)
            return getOptimalSize(choices)
        }

        /**
         * The reference ratio comes from sizes[0], so an empty array throws. Example: a first size
         * of 1920x1080 gives 0.5625. A later 1280x720 then matches, since 1280*0.5625 is exactly
         * 720, and each later match replaces the earlier one.
         */
        fun getOptimalSize(sizes: Array<out Size>) : Size {

            var bestSize = sizes[0]
            val ideal = bestSize.height.toFloat() / bestSize.width.toFloat()
            for (size in sizes) {
                // A square size ends the search at once, even one smaller than 720.
                if(size.width == size.height) {
                    bestSize = size
                    break
                }
                if (size.width >= 720 && size.height >= 720) {
                    if (size.width * ideal == size.height.toFloat()) {
                        bestSize = size
                    }
                }
            }
            return bestSize
        }
    }
}
