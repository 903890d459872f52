/*
 * Holds the settings for one capture session: the text shown, length limits, output path and size,
 * optional callbacks, compression level, and which UI parts to show. Values come either from the
 * primary constructor's named defaults or from the nested Builder, whose chained setters fill
 * private-set fields that the secondary constructor then copies into a new Capture. Later builder
 * calls don't change a Capture that has already been built. Most Capture fields are var and can be
 * changed after construction, while title, details and imageUrl are fixed.
 */
package com.example.android_capture.model

import android.net.Uri
import com.example.android_capture.callback.CaptureListener
import com.example.android_capture.callback.CompressorListener

class Capture(
    val title: String = "",
    val details: String = "",
    val imageUrl: String = "",
    var minLength: Int = 0,
    var maxLength: Int = 0,
    var userInfo: String = "",
    var path: String = "",
    var videoLength: Int = 0,
    var videoSize: Int = 0,
    var captureListener: CaptureListener? = null,
    var fallbackVideoUri : Uri? = null,
    var compressorListener: CompressorListener? = null,
    var compressQuality: CompressQuality = CompressQuality.NONE,
    var showImage: Boolean = true,
    var showDetailsView: Boolean = true,
    var showVideoSelect: Boolean = false,
    var showRecordingProgressBar: Boolean = false,
    var showFaceDetection: Boolean = false,
) {
    /**
     * Copies each builder field into the primary constructor. A field added to Capture needs a
     * matching builder field and an argument here, or built instances keep the primary
     * constructor's default for it.
     */
    constructor(builder: Builder) : this(
        title = builder.title,
        details = builder.details,
        imageUrl = builder.imageUrl,
        minLength = builder.minLength,
        maxLength = builder.maxLength,
        userInfo = builder.userInfo,
        path = builder.path,
        videoLength = builder.videoLength,
        videoSize = builder.videoSize,
        captureListener = builder.captureListener,
        fallbackVideoUri = builder.fallbackVideoUri,
        compressorListener = builder.compressorListener,
        compressQuality = builder.compressQuality,
        showImage = builder.showImage,
        showDetailsView = builder.showDetailsView,
        showVideoSelect = builder.showVideoSelect,
        showRecordingProgressBar = builder.showRecordingProgressBar,
        showFaceDetection = builder.showFaceDetection,
    )

    /**
     * Each setter returns the same Builder through apply, so calls chain, as in
     * Builder().title("x").maxLength(30).build(). Every default here matches the primary
     * constructor's default.
     */
    @Suppress("UNUSED")
    class Builder{

        // The private setters mean these fields change only through the named methods below, while
        // the secondary constructor can still read them.
        var title: String = ""
            private set
        var details: String = ""
            private set
        var imageUrl: String = ""
            private set
        var minLength: Int = 0
            private set
        var maxLength: Int = 0
            private set
        var userInfo: String = ""
            private set
        var path: String = ""
            private set
        var videoLength: Int = 0
            private set
        var videoSize: Int = 0
            private set
        var captureListener: CaptureListener? = null
            private set
        var fallbackVideoUri: Uri? = null
            private set
        var compressorListener: CompressorListener? = null
            private set
        var compressQuality: CompressQuality = CompressQuality.NONE
            private set
        var showImage: Boolean = true
            private set
        var showDetailsView: Boolean = true
            private set
        var showVideoSelect: Boolean = false
            private set
        var showRecordingProgressBar: Boolean = false
            private set
        var showFaceDetection: Boolean = false
            private set

        fun title(title: String) = apply { this.title = title }
        fun details(details: String) = apply { this.details = details }
        fun imageUrl(imageUrl: String) = apply { this.imageUrl = imageUrl }
        fun minLength(minLength: Int) = apply { this.minLength = minLength }
        fun maxLength(maxLength: Int) = apply { this.maxLength = maxLength }
        fun userInfo(userInfo: String) = apply { this.userInfo = userInfo }
        fun path(path: String) = apply { this.path = path }
        fun videoLength(videoLength: Int) = apply { this.videoLength = videoLength }
        fun videoSize(videoSize: Int) = apply { this.videoSize = videoSize }
        // The captureListener, fallbackVideoUri and compressorListener setters take only non-null
        // values, so the builder can set these fields but cannot clear them back to null.
        fun captureListener(captureListener: CaptureListener) = apply { this.captureListener = captureListener }
        fun fallbackVideoUri(fallbackVideoUri: Uri) = apply { this.fallbackVideoUri = fallbackVideoUri }
        fun compressorListener(compressorListener: CompressorListener) = apply { this.compressorListener = compressorListener }
        // Sets compressQuality even though the method is named compressorQuality. If it is never
        // called, NONE stays.
        fun compressorQuality(compressQuality: CompressQuality) = apply { this.compressQuality = compressQuality }
        fun showImage(showImage: Boolean) = apply { this.showImage = showImage }
        fun showDetailsView(showDetailsView: Boolean) = apply { this.showDetailsView = showDetailsView }
        fun showVideoSelect(showVideoSelect: Boolean) = apply { this.showVideoSelect = showVideoSelect }
        fun showRecordingProgressBar(showRecordingProgressBar: Boolean) = apply { this.showRecordingProgressBar = showRecordingProgressBar }
        fun showFaceDetection(showFaceDetection: Boolean) = apply { this.showFaceDetection = showFaceDetection }

        // Passes this builder to the secondary constructor. It can be called more than once, and
        // each call gives a separate Capture with the current values.
        fun build() = Capture(this)
    }
}
