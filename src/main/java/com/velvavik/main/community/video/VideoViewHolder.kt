package com.velvavik.main.community.video

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.velvavik.AnimationEnd
import com.velvavik.R
import com.velvavik.login.AnimationStyle
import com.velvavik.main.community.model.VideoItem

/**
 * A [RecyclerView.ViewHolder] specific
 * to [VideoItem]
 */
class VideoViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private val videoView: VideoView = view.findViewById<VideoView>(R.id.item_video_view)
    private val videoProgressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.item_video_progress_bar)
    private val videoTitleTextView: TextView = view.findViewById<TextView>(R.id.item_video_title)
    private val videoImageView: ImageView = view.findViewById<ImageView>(R.id.item_video_image_view)

    init {
        view.setOnClickListener(this)
    }

    /**
     * Shows the progress bar and the thumbnail again while the video loads.
     */
    fun setViewHolderLoading() {
        videoProgressBar.visibility = View.VISIBLE
        // Alpha 1 undoes the fade to 0 made by hideImageView, so the thumbnail shows again.
        videoImageView.alpha = 1.0f
    }

    fun setImage(imageUrl: String) {
        // A new load into the same ImageView replaces any pending one, so a reused holder does not
        // end up with a previous item's thumbnail.
        Picasso.get().load(imageUrl).into(videoImageView)
    }

    fun setVideoItem(videoItem: VideoItem) {
        videoView.setVideoPath(videoItem.videoURL)
        videoView.setOnPreparedListener(onPreparedListener)
        videoView.setOnCompletionListener(onCompletedListener)
    }

    /**
     * Fades the thumbnail out.
     */
    private fun hideImageView() {
        val animators: MutableList<Animator> = mutableListOf()
        // With a single target value the animator starts from the view's current alpha. With the
        // defaults, Out goes from that alpha to 0 over 1000 ms.
        animators.add(fadeAnimation(videoImageView, AnimationStyle.FadeStyle.Out))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.start()
        animatorSet.addListener(object: AnimationEnd {
            override fun onAnimationEnd(animator: Animator) {
                Log.d("ANIMATION", animator.toString())
            }
        })
    }

    /**
     * Fade the [View] in or out.
     *
     * @param view The [View] being faded in or out
     * @param style The style of the fade animation.  In or out
     * @param startAlpha An optional float param.  The alpha a fade out animates to.
     * @param delay An optional long param. A delay before the animation should start.
     * @param animDuration An optional long param. The duration of the animation.
     * @return A [ObjectAnimator] instance.
     */
    private fun fadeAnimation(
        view: View,
        style: AnimationStyle.FadeStyle,
        startAlpha: Float = 0.0f,
        delay: Long = 0,
        animDuration: Long = 1000
    ): ObjectAnimator {

        /**
         * ObjectAnimator.ofFloat(view, propertyName, values)
         *
         * view - the target object whose property will be animated
         * propertyName - the name of the property being animated. e.g. alpha opacity
         * values - a set of values that the animation will animate between over time
         */
        val fade: ObjectAnimator = ObjectAnimator.ofFloat(
            /** view: **/ view, /** propertyName: **/ "alpha",
            /** values: **/ if (style == AnimationStyle.FadeStyle.In) 1.0f else startAlpha
        )

        /**
         * set a delay
         */
        fade.startDelay = delay

        /**
         * set the animation duration
         */
        fade.duration = animDuration

        return fade
    }

    /**
     * Starts playback once the video is ready and scales the view to fill it.
     */
    private val onPreparedListener: MediaPlayer.OnPreparedListener = object: MediaPlayer.OnPreparedListener {
        override fun onPrepared(media: MediaPlayer?) {
            if (media == null) return
            videoProgressBar.visibility = View.GONE
            hideImageView()
            media.start()

            // Width over height for both. For example, a 1920x1080 video gives 1.778 and a
            // 1080x1920 view gives 0.5625, so scale is about 3.16.
            val videoRatio = media.videoWidth.toFloat() / media.videoHeight.toFloat()
            val screenRatio = videoView.width.toFloat() / videoView.height.toFloat()
            val scale = videoRatio / screenRatio
            // A video wider than the view is stretched horizontally by the scale. Otherwise it is
            // stretched vertically by the inverse. A 0.5 scale gives scaleY 2.
            if (scale > 1f) {
                videoView.scaleX = scale
                videoView.scaleY = 1f
            } else {
                videoView.scaleX = 1f
                videoView.scaleY = 1f / scale
            }
        }
    }

    /**
     * Restarts the video when it ends, so it loops.
     */
    private val onCompletedListener: MediaPlayer.OnCompletionListener = object: MediaPlayer.OnCompletionListener {
        override fun onCompletion(media: MediaPlayer?) {
            if(media == null) return
            // After completion the player stays prepared, so start() replays from the beginning
            // without another onPrepared call.
            media.start()
        }
    }

    override fun onClick(v: View) {

    }
}
