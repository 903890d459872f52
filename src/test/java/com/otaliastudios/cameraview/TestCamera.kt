package com.otaliastudios.cameraview

import java.io.File

/**
 * The camera device's part under Robolectric, where no camera opens: it reports a recording the way
 * CameraView's engine does when one ends (recording end, then the finished video). Kept in the
 * library's package because the engine's callbacks are package-private.
 */
object TestCamera
{
    fun recorded(camera: CameraView, video: File)
    {
        camera.mCameraCallbacks.dispatchOnVideoRecordingEnd()
        camera.mCameraCallbacks.dispatchOnVideoTaken(VideoResult.Stub().apply { file = video })
    }
}
