package com.example.android_capture.model

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.example.android_capture.callback.CompressorListener
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Compresses a recorded video into a smaller copy with Android's own codecs, on a background
 * thread. The video track is decoded and encoded again as H.264 at a lower bit rate (same size,
 * same frame rate); the audio track is copied as it is. The copy is written to a "compressed"
 * folder beside the original, under the same file name, and the original is kept.
 *
 * Progress and the result go to listener on the main thread; with no listener the copy is still
 * made. A failure (no video track, no codec on the device, a codec error) removes the partial copy
 * and is reported through compressionFailed.
 */
class VideoCompress(private val quality: CompressQuality = CompressQuality.MEDIUM) {

    var listener: CompressorListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    fun compressVideo(context: Context, source: File) {
        val output = compressedFileFor(source)
        Thread({
            report { it.compressionStarted() }
            try {
                transcode(source, output)
                report { it.compressionFinished(Uri.fromFile(output)) }
            } catch (e: Throwable) {
                // Throwable, not Exception: a platform without the media codecs fails with a
                // LinkageError, and that too ends as a reported failure rather than a dead thread.
                output.delete()
                report { it.compressionFailed(e.message ?: e.javaClass.simpleName) }
            }
        }, "video-compress").start()
    }

    private fun report(call: (CompressorListener) -> Unit) {
        val current = listener ?: return
        mainHandler.post { call(current) }
    }

    private fun transcode(source: File, output: File) {
        val extractor = MediaExtractor()
        var decoder: MediaCodec? = null
        var encoder: MediaCodec? = null
        var encoderSurface: Surface? = null
        var muxer: MediaMuxer? = null
        var muxerStarted = false
        try {
            extractor.setDataSource(source.path)
            val videoTrack = findTrack(extractor, "video/")
            if (videoTrack < 0) {
                throw IOException("No video track in ${source.name}")
            }
            val audioTrack = findTrack(extractor, "audio/")

            val inputFormat = extractor.getTrackFormat(videoTrack)
            val mime = inputFormat.getString(MediaFormat.KEY_MIME)
                ?: throw IOException("Unknown video format in ${source.name}")
            val width = inputFormat.getInteger(MediaFormat.KEY_WIDTH)
            val height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT)
            val frameRate = if (inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) else DEFAULT_FRAME_RATE
            val durationUs = if (inputFormat.containsKey(MediaFormat.KEY_DURATION)) inputFormat.getLong(MediaFormat.KEY_DURATION) else 0L
            // The frames are passed on unrotated and the muxer records the rotation instead, so
            // width and height stay as they are.
            val rotation = if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) inputFormat.getInteger(MediaFormat.KEY_ROTATION) else 0
            inputFormat.setInteger(MediaFormat.KEY_ROTATION, 0)

            val outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, width, height)
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, (width * height * frameRate * bitsPerPixel()).toInt())
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)

            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME)
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            // The decoder draws each frame straight onto the encoder's input surface.
            encoderSurface = encoder.createInputSurface()
            encoder.start()

            decoder = MediaCodec.createDecoderByType(mime)
            decoder.configure(inputFormat, encoderSurface, null, 0)
            decoder.start()

            muxer = MediaMuxer(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer.setOrientationHint(rotation)

            extractor.selectTrack(videoTrack)
            val decoderInfo = MediaCodec.BufferInfo()
            val encoderInfo = MediaCodec.BufferInfo()
            var inputDone = false
            var decoderDone = false
            var encoderDone = false
            var muxerVideoTrack = -1
            var muxerAudioTrack = -1
            var lastPercent = -1

            while (!encoderDone) {
                if (!inputDone) {
                    val inputIndex = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (inputIndex >= 0) {
                        val buffer = decoder.getInputBuffer(inputIndex)
                            ?: throw IOException("Decoder gave no input buffer")
                        val size = extractor.readSampleData(buffer, 0)
                        if (size < 0) {
                            decoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            decoder.queueInputBuffer(inputIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }

                if (!decoderDone) {
                    val outputIndex = decoder.dequeueOutputBuffer(decoderInfo, TIMEOUT_US)
                    if (outputIndex >= 0) {
                        // Rendering hands the frame, with its timestamp, to the encoder.
                        decoder.releaseOutputBuffer(outputIndex, decoderInfo.size > 0)
                        if (decoderInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            encoder.signalEndOfInputStream()
                            decoderDone = true
                        }
                    }
                }

                val encodedIndex = encoder.dequeueOutputBuffer(encoderInfo, TIMEOUT_US)
                if (encodedIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer needs every track before it starts, and the encoded video format is
                    // known only now.
                    muxerVideoTrack = muxer.addTrack(encoder.outputFormat)
                    if (audioTrack >= 0) {
                        muxerAudioTrack = muxer.addTrack(extractor.getTrackFormat(audioTrack))
                    }
                    muxer.start()
                    muxerStarted = true
                } else if (encodedIndex >= 0) {
                    val encoded = encoder.getOutputBuffer(encodedIndex)
                        ?: throw IOException("Encoder gave no output buffer")
                    // The codec setup data already travels in the track format.
                    if (encoderInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        encoderInfo.size = 0
                    }
                    if (encoderInfo.size > 0) {
                        if (!muxerStarted) {
                            throw IOException("Encoder produced data before its format")
                        }
                        muxer.writeSampleData(muxerVideoTrack, encoded, encoderInfo)
                        if (durationUs > 0) {
                            val percent = (encoderInfo.presentationTimeUs * 100 / durationUs).toInt().coerceIn(0, 100)
                            if (percent != lastPercent) {
                                lastPercent = percent
                                report { it.compressionProgress(percent) }
                            }
                        }
                    }
                    encoder.releaseOutputBuffer(encodedIndex, false)
                    if (encoderInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        encoderDone = true
                    }
                }
            }

            if (!muxerStarted) {
                throw IOException("No video was encoded from ${source.name}")
            }
            if (muxerAudioTrack >= 0) {
                copyAudio(source, audioTrack, muxer, muxerAudioTrack)
            }
        } finally {
            extractor.release()
            decoder?.let { codec -> runCatching { codec.stop() }; codec.release() }
            encoder?.let { codec -> runCatching { codec.stop() }; codec.release() }
            encoderSurface?.release()
            muxer?.let { m ->
                if (muxerStarted) {
                    m.stop()
                }
                m.release()
            }
        }
    }

    private fun copyAudio(source: File, audioTrack: Int, muxer: MediaMuxer, muxerAudioTrack: Int) {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(source.path)
            extractor.selectTrack(audioTrack)
            val format = extractor.getTrackFormat(audioTrack)
            val bufferSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else DEFAULT_AUDIO_BUFFER_SIZE
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) {
                    break
                }
                val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                info.set(0, size, extractor.sampleTime, flags)
                muxer.writeSampleData(muxerAudioTrack, buffer, info)
                extractor.advance()
            }
        } finally {
            extractor.release()
        }
    }

    private fun findTrack(extractor: MediaExtractor, mimePrefix: String): Int {
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith(mimePrefix)) {
                return i
            }
        }
        return -1
    }

    /**
     * Bits spent on each pixel of each frame: the lower the quality, the smaller the file. NONE asks
     * for no loss beyond re-encoding, so it gets the highest rate.
     */
    private fun bitsPerPixel(): Double {
        return when (quality) {
            CompressQuality.NONE, CompressQuality.VERY_HIGH -> 0.25
            CompressQuality.HIGH -> 0.18
            CompressQuality.MEDIUM -> 0.12
            CompressQuality.LOW -> 0.08
            CompressQuality.VERY_LOW -> 0.05
        }
    }

    companion object {
        private const val OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC
        private const val DEFAULT_FRAME_RATE = 30
        private const val DEFAULT_AUDIO_BUFFER_SIZE = 256 * 1024
        private const val TIMEOUT_US = 10_000L

        /**
         * The copy of /dir/name.mp4 is /dir/compressed/name.mp4; the folder is made when missing.
         */
        fun compressedFileFor(source: File): File {
            val directory = File(source.absoluteFile.parentFile, "compressed")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            return File(directory, source.name)
        }
    }
}
