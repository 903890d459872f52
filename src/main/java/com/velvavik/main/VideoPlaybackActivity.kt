/*
 * Plays one video, given as a URL string extra, with platform media controls, and closes itself
 * when playback ends or back is pressed. A missing extra ends the activity before any player is
 * wired. Controls are shown with timeout 0 once the video is prepared, so they stay up until
 * hidden.
 */
package com.velvavik.main

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import com.velvavik.base.BaseActivity
import com.velvavik.databinding.ActivityVideoPlaybackBinding

class VideoPlaybackActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoPlaybackBinding

    private var mediaController: MediaController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val videoURL = intent.getStringExtra(EXTRA_VIDEO_URL)
        if (videoURL == null) {
            finish()
            return
        }

        val videoUri = Uri.parse(videoURL)
        if (videoUri == null) {
            finish()
            return
        }

        // Passing false leaves out the fast-forward and rewind buttons.
        mediaController = MediaController(this, false)
        mediaController?.setMediaPlayer(binding.videoPlaybackVideoView)
        mediaController?.setAnchorView(binding.videoPlaybackVideoView)

        // Keeps the display from sleeping while the video view is shown.
        binding.videoPlaybackVideoView.keepScreenOn = true
        binding.videoPlaybackVideoView.setMediaController(mediaController)
        // A timeout of 0 keeps the controls visible until they are hidden.
        binding.videoPlaybackVideoView.setOnPreparedListener { mediaController?.show(0) }

        binding.videoPlaybackVideoView.setOnCompletionListener {
            finish()
        }

        binding.videoPlaybackVideoView.setVideoURI(videoUri)
        binding.videoPlaybackVideoView.start()

    }

    override fun onBackPressed() {
        finish()
    }

    companion object {

        /**
         * Callers put the video URL string under this key.
         */
        val EXTRA_VIDEO_URL = "com.velvavik.videourl"
    }
}
