/*
 * Plays a bundled onboarding video and, once its first frame renders, runs a timed chain of
 * text-label animations over it that ends with the logo and either a replay button or an automatic
 * restart. onCreate reads the ShouldAutoLoopVideo remote-config flag, writes preference flags,
 * builds four label TextViews in code and starts the video. The VideoView's info listener then
 * starts getPaidAnimation, and each stage starts the next from its AnimatorSet end listener unless
 * the activity is finishing. The two pairs of labels are reused: their text and positions are
 * reset while they are invisible or off-screen. mediaPlayer and volume are shared by the prepared
 * listener, the mute button and both restart paths.
 */
package com.velvavik.login

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.velvavik.AnimationEnd
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity
import com.velvavik.core.table.TableActivity
import com.velvavik.databinding.ActivityOnboardingBinding

class OnBoardingVideoActivity : TableActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    /**
     * These label fields are assigned only by setupPrimaryTextView and setupSecondaryTextView, so
     * every animation stage depends on setupOnBoardingVideo having run first; each new setup call
     * points them at fresh views.
     */
    private lateinit var primaryHeadingTextView: TextView
    private lateinit var primarySubHeadingTextView: TextView
    private lateinit var secondaryHeadingTextView: TextView
    private lateinit var secondarySubHeadingTextView: TextView
    /**
     * Holds the player handed over by the VideoView's prepared listener, and is null between a
     * restart and the next prepare, so callers must null-check it.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Starts at 0, so the video plays muted until the mute button is selected; it is reapplied to
     * every newly prepared player.
     */
    private var volume: Float = 0.0F
    /**
     * True means the player does not loop by itself: animationForAutoLoop restarts the video
     * instead and the replay button stays hidden. False means the player loops natively and the
     * replay button is offered.
     */
    private var shouldAutoLoopVideo = true
    /**
     * Chooses the Slide or Fade branch in every positioning and animation method below.
     */
    private var animationStyle: FirebaseAnimation = FirebaseAnimation.Fade

    /**
     * Both size helpers read the default display's metrics into a new DisplayMetrics on each call
     * and return pixels as Float; getWidth and getHeight are used for all label positions and
     * slide distances.
     */
    private fun getWidth(): Float {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels.toFloat()
    }

    private fun getHeight(): Float {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels.toFloat()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.navigationBarColor = ContextCompat.getColor(this, R.color.influence_dark_text)

        // When the key has no value, Remote Config yields false, which leads to native looping and
        // the replay button.
        shouldAutoLoopVideo = Firebase.remoteConfig.getBoolean("ShouldAutoLoopVideo")
        // Overwrites the default in the field with Fade, so the Fade branches are the ones taken
        // from here on.
        animationStyle = FirebaseAnimation.Fade

        // In auto-loop mode the end of the sequence restarts the video itself, so the replay
        // button is removed from layout entirely.
        if (shouldAutoLoopVideo) {
            binding.replayVideoButton.visibility = View.GONE
        }

        binding.muteButton.isPressed = false

        // The skipped flag is written as true up front and only changed to false once
        // logoFadeInAnimation completes, so leaving early keeps it true.
        setDidSeeOnBoarding(true)
        setAnalytics()
        setVideoSkipped(true)
        setupOnBoardingVideo()
    }

    /**
     * Values are stored as strings such as "true", so readers must use getString for these keys.
     */
    private fun setDidSeeOnBoarding(didSee: Boolean) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit().putString("did_see_on_boarding", "$didSee").apply()
    }

    /**
     * Records the flag and the enum's name, for example "Fade"; each value is written through its
     * own editor.
     */
    private fun setAnalytics() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit().putString("on_boarding_video_auto_looped", "$shouldAutoLoopVideo").apply()
        prefs.edit().putString("on_boarding_video_animation_type", "$animationStyle").apply()
    }

    private fun setVideoSkipped(didSkip: Boolean) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit().putString("on_boarding_video_skipped", "$didSkip").apply()
    }

    /**
     * Labels must exist before playVideo, because the rendering-start callback begins
     * getPaidAnimation, which reads the lateinit label fields. Replay also runs this again,
     * building a new set of labels.
     */
    private fun setupOnBoardingVideo() {
        Log.d("ONBOARDINGTAG", "setupOnBoardingVideo")
        setupPrimaryTextView()
        setupSecondaryTextView()
        setupTextViewsForAnimationStyle(animationStyle)
        // Gradient and logo start invisible and the replay button faint and disabled;
        // logoFadeInAnimation brings them back at the end of the sequence.
        binding.gradientView.alpha = 0.0F
        binding.replayVideoButton.alpha = 0.1F
        binding.replayVideoButton.isEnabled = false
        binding.velvavikLogoImage.alpha = 0.0F

        playVideo()
    }

    /**
     * Missing fonts fall back to Typeface.DEFAULT here; x and y are set to 0 and then replaced by
     * the two reset calls at the end.
     */
    private fun setupPrimaryTextView() {
        val boldFont = ResourcesCompat.getFont(this, R.font.roboto_bold) ?: Typeface.DEFAULT
        val secondaryFont = ResourcesCompat.getFont(this, R.font.roboto) ?: Typeface.DEFAULT

        primaryHeadingTextView = TextView(this)
        primaryHeadingTextView.text = resources.getText(R.string.on_boarding_activity_get_paid)
        primaryHeadingTextView.typeface = boldFont
        primaryHeadingTextView.setTextColor(resources.getColor(R.color.vpm_white, null))
        primaryHeadingTextView.textSize = 40.0F
        primaryHeadingTextView.x = 0.0F
        primaryHeadingTextView.y = 0.0F
        binding.onBoardingLayout.addView(primaryHeadingTextView)

        primarySubHeadingTextView = TextView(this)
        primarySubHeadingTextView.text = resources.getText(R.string.on_boarding_activity_opinion)
        primarySubHeadingTextView.typeface = secondaryFont
        primarySubHeadingTextView.setTextColor(resources.getColor(R.color.vpm_white, null))
        primarySubHeadingTextView.textSize = 30.0F
        primarySubHeadingTextView.x = 0.0F
        primarySubHeadingTextView.y = 0.0F
        binding.onBoardingLayout.addView(primarySubHeadingTextView)

        // x is placed first for the chosen style, then y is computed from the measured label
        // heights.
        restXPosForPrimaryLabels(animationStyle)
        resetYPosForPrimaryLabels()
    }


    /**
     * measure(0, 0) uses unspecified specs, giving each label its natural size. Example: height
     * 2000, heading 100 px, sub-heading 80 px gives headingYPos 950, heading y 870 and sub-heading
     * y 960, so the pair sits around the middle and overlaps by 10 px.
     */
    private fun resetYPosForPrimaryLabels() {
        primaryHeadingTextView.measure(0, 0)
        primarySubHeadingTextView.measure(0, 0)

        // measuredHeight / 2 is integer division before it is subtracted from the Float.
        val headingYPos: Float = (getHeight() / 2) - (primaryHeadingTextView.measuredHeight / 2)
        primaryHeadingTextView.y = headingYPos - primarySubHeadingTextView.measuredHeight
        primarySubHeadingTextView.y = primaryHeadingTextView.y + primaryHeadingTextView.measuredHeight - 10
    }

    /**
     * Slide puts both labels one screen width to the left of the screen so they can slide in; Fade
     * puts them 60 px from the left edge.
     */
    private fun restXPosForPrimaryLabels(animType: FirebaseAnimation) {
        when (animType) {
            FirebaseAnimation.Slide -> {
                primaryHeadingTextView.x = -getWidth()
                primarySubHeadingTextView.x = -getWidth()
            }
            FirebaseAnimation.Fade -> {
                primaryHeadingTextView.x = 60.0F
                primarySubHeadingTextView.x = 60.0F
            }
        }
    }

    private fun setupSecondaryTextView() {
        val boldFont = ResourcesCompat.getFont(this, R.font.roboto_bold)!!
        val secondaryFont = ResourcesCompat.getFont(this, R.font.roboto)!!

        secondaryHeadingTextView = TextView(this)
        // Right gravity aligns the text inside each secondary label; its x position is set
        // separately by restXPosForSecondaryLabels.
        secondaryHeadingTextView.gravity = Gravity.RIGHT
        secondaryHeadingTextView.text = "Record"
        secondaryHeadingTextView.typeface = boldFont
        secondaryHeadingTextView.setTextColor(resources.getColor(R.color.vpm_white, null))
        secondaryHeadingTextView.textSize = 40.0F
        secondaryHeadingTextView.x = 0.0F
        secondaryHeadingTextView.y = 0.0F
        binding.onBoardingLayout.addView(secondaryHeadingTextView)

        secondarySubHeadingTextView = TextView(this)
        secondarySubHeadingTextView.gravity = Gravity.RIGHT
        secondarySubHeadingTextView.text = "Video Surveys"
        secondarySubHeadingTextView.typeface = secondaryFont
        secondarySubHeadingTextView.setTextColor(resources.getColor(R.color.vpm_white, null))
        secondarySubHeadingTextView.textSize = 30.0F
        secondarySubHeadingTextView.x = 0.0F
        secondarySubHeadingTextView.y = 0.0F
        binding.onBoardingLayout.addView(secondarySubHeadingTextView)

        restXPosForSecondaryLabels(animationStyle)
        resetYPosForSecondaryLabels()
    }

    /**
     * Uses the same formula as the primary labels, so both pairs share the same vertical band and
     * are only ever shown one pair at a time.
     */
    private fun resetYPosForSecondaryLabels() {
        secondaryHeadingTextView.measure(0, 0)
        secondarySubHeadingTextView.measure(0, 0)

        val headingYPos = (getHeight() / 2) - (secondaryHeadingTextView.measuredHeight / 2)
        secondaryHeadingTextView.y = headingYPos - secondarySubHeadingTextView.measuredHeight
        secondarySubHeadingTextView.y = secondaryHeadingTextView.y + secondaryHeadingTextView.measuredHeight - 10
    }

    /**
     * In Fade mode the labels are right-aligned with a 60 px margin from their measured widths:
     * screen width 1080 and label width 300 give x 720.
     */
    private fun restXPosForSecondaryLabels(animType: FirebaseAnimation) {
        when (animType) {
            FirebaseAnimation.Slide -> {
                secondaryHeadingTextView.x = -getWidth()
                secondarySubHeadingTextView.x = -getWidth()
            }
            FirebaseAnimation.Fade -> {
                val secondaryHeadingXPos = getWidth() - secondaryHeadingTextView.measuredWidth
                secondaryHeadingTextView.x = secondaryHeadingXPos - 60.0F

                val secondarySubHeadingXPos = getWidth() - secondarySubHeadingTextView.measuredWidth
                secondarySubHeadingTextView.x = secondarySubHeadingXPos - 60.0F
            }
        }
    }

    /**
     * Slide keeps labels fully opaque because they are hidden off-screen; Fade hides them with
     * alpha 0 at their final positions.
     */
    private fun setupTextViewsForAnimationStyle(animType: FirebaseAnimation) {
        when (animType) {
            FirebaseAnimation.Slide -> {
                primaryHeadingTextView.alpha = 1.0F
                primarySubHeadingTextView.alpha = 1.0F
                secondaryHeadingTextView.alpha = 1.0F
                secondarySubHeadingTextView.alpha = 1.0F
            }
            FirebaseAnimation.Fade -> {
                primaryHeadingTextView.alpha = 0.0F
                primarySubHeadingTextView.alpha = 0.0F
                secondaryHeadingTextView.alpha = 0.0F
                secondarySubHeadingTextView.alpha = 0.0F
            }
        }
    }


    /////////////////////////////////////////////
    ////            Button Actions           ////
    /////////////////////////////////////////////

    fun muteButtonPressed(v: View)
    {
        // The selected state is the mute toggle: selected means sound on with volume 1, and not
        // selected means muted with volume 0.
        v.isSelected = !v.isSelected

        // If this is pressed before the player is prepared, volume is only stored, and the
        // prepared listener applies that value.
        volume = if (v.isSelected) { 1.0F } else { 0.0F }
        if (mediaPlayer != null) {
            mediaPlayer!!.setVolume(volume, volume)
        }
    }

    /**
     * Writes a string flag, then restarts both the video and the label sequence.
     */
    fun replayButtonPressed(v: View)
    {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.edit().putString("on_boarding_video_replay_button_pressed", "true").apply()

        resetOnBoarding()
    }

    private fun resetOnBoarding()
    {
        val animations = mutableListOf<Animator>()
        // The replay button fades back to 0.1 rather than 0, the same faint state
        // setupOnBoardingVideo gives it, while the logo fades fully out.
        animations += fadeAnimation(binding.replayVideoButton, AnimationStyle.FadeStyle.Out, 0.1F, delay = 100)
        animations += fadeAnimation(binding.velvavikLogoImage, AnimationStyle.FadeStyle.Out, delay = 100)

        val animationSet = AnimatorSet()
        animationSet.playTogether(animations)
        animationSet.start()
        // The end listener does nothing, so nothing waits on this set.
        animationSet.addListener(object: AnimationEnd
        {
            override fun onAnimationEnd(p0: Animator) { }
        })

        // The video restarts at once, without waiting for the fades above to end. setVideoPath
        // releases the old player, so mediaPlayer is cleared until the new one is prepared.
        mediaPlayer = null
        setupOnBoardingVideo()
    }

    fun joinNowButtonPressed(v: View)
    {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Stored as a Boolean, unlike the string flags in this class, so it must be read with
        // getBoolean.
        prefs.edit().putBoolean("has_seen_on_boarding", true).apply()

        val loginIntent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the current task so LoginActivity becomes its only
        // activity; finish also ends this one directly.
        loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(loginIntent)
        finish()
    }


    /////////////////////////////////////////////
    ////               Video Player          ////
    /////////////////////////////////////////////

    private fun playVideo()
    {
        // No playback controls are shown, and the screen stays on while the view is attached.
        binding.videoView.setMediaController(null)
        binding.videoView.keepScreenOn = true
        // The raw resource is addressed by its numeric id in an android.resource URI for this
        // package.
        val uri = "android.resource://" + packageName + "/" + R.raw.vpm_onboarding_majority_2
        binding.videoView.setVideoPath(uri)
        binding.videoView.requestFocus()

        // This listener stays set on the VideoView, so it also runs for the players created later
        // by setVideoPath in resetOnBoarding and animationForAutoLoop.
        binding.videoView.setOnPreparedListener(MediaPlayer.OnPreparedListener {
            // Scale the view so the video fills it without distortion
            val mediaRatio = it.videoWidth.toFloat() / it.videoHeight.toFloat()
            val videoViewRatio = binding.videoView.width.toFloat() / binding.videoView.height.toFloat()
            // Example: a 1920x1080 video has ratio 1.78; in a 1080x2200 view (ratio 0.49)
            // viewRatio is about 3.62, so scaleX becomes 3.62. A video ratio of 0.5 in a view of
            // ratio 0.6 gives 0.83, so scaleY becomes 1.2.
            val viewRatio = mediaRatio / videoViewRatio

            if (viewRatio >= 1) binding.videoView.scaleX = viewRatio
            else binding.videoView.scaleY = 1.toFloat() / viewRatio

            // This is the only place mediaPlayer gets a player; restarts clear it. The mute button
            // and the auto-loop restart reach the player through it, and the stored volume is
            // reapplied to each newly prepared player.
            mediaPlayer = it
            it.setVolume(volume, volume)
            // Native looping is turned on only when auto-loop is off, because auto-loop restarts
            // the video through animationForAutoLoop instead.
            it.isLooping = !shouldAutoLoopVideo
        })
        binding.videoView.setOnInfoListener(object : MediaPlayer.OnInfoListener {
            override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                return when (what) {
                    // Rendering start fires for each newly prepared playback, so every restart
                    // also restarts the label sequence from getPaidAnimation.
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        getPaidAnimation()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        })

        // VideoView remembers this start request and begins playback once the player is prepared.
        binding.videoView.start()
    }


    /////////////////////////////////////////////
    ////                Animations           ////
    /////////////////////////////////////////////

    private fun resetTextView(textView: TextView, charSequence: CharSequence)
    {
        // In Slide mode the label is moved back off the left edge so it can slide in again with
        // the new text; in Fade mode only the text changes.
        textView.text = charSequence
        if (animationStyle == FirebaseAnimation.Slide) { textView.x = -getWidth() }
    }

    // Get paid / opinion labels
    private fun getPaidAnimation()
    {
        // Fade timeline: both primary labels start fading in after 200 ms and reach full opacity
        // at 600 ms, when the next stage begins.
        val animations = mutableListOf<Animator>()

        when (animationStyle) {
            FirebaseAnimation.Slide -> {
                animations += slideRightAnimation(primaryHeadingTextView,
                    AnimationStyle.Slide.LeftAlign,
                    AnimationStyle.Slide.Style.Enter,
                    animDuration = 400)
                animations += slideRightAnimation(primarySubHeadingTextView,
                    AnimationStyle.Slide.LeftAlign,
                    AnimationStyle.Slide.Style.Enter,
                    animDuration = 400)
            }
            FirebaseAnimation.Fade -> {
                // The Int literals match the Long delay and duration overload, so this is delay
                // 200 and duration 400, not an alpha value.
                animations += fadeAnimation(primaryHeadingTextView, AnimationStyle.FadeStyle.In, 200, 400)
                animations += fadeAnimation(primarySubHeadingTextView, AnimationStyle.FadeStyle.In, 200, 400)
            }
        }

        val animationSet = AnimatorSet()
        animationSet.playTogether(animations)
        animationSet.start()
        animationSet.addListener(object: AnimationEnd
        {
            // Each stage starts the next only when the activity is not finishing, so no new
            // animations are queued after finish.
            override fun onAnimationEnd(p0: Animator) { if (!isFinishing) recordAnimation() }
        })
    }

    // "Record" / "Video Surveys" labels
    private fun recordAnimation()
    {
        // Fade timeline: the primary labels fade out from 1600 to 2400 ms while the secondary
        // labels fade in from 1800 to 2600 ms, so the set ends at 2600 ms.
        val animations = mutableListOf<Animator>()

        when (animationStyle) {
            FirebaseAnimation.Slide -> {
                animations += slideRightAnimation(primaryHeadingTextView,
                    AnimationStyle.Slide.LeftAlign,
                    AnimationStyle.Slide.Style.Exit,
                    animDuration = 400,
                    delay = 2050)
                animations += slideRightAnimation(primarySubHeadingTextView,
                    AnimationStyle.Slide.LeftAlign,
                    AnimationStyle.Slide.Style.Exit,
                    animDuration = 400,
                    delay = 2050)
            }
            FirebaseAnimation.Fade -> {
                animations += fadeAnimation(primaryHeadingTextView, AnimationStyle.FadeStyle.Out, 1600, 800)
                animations += fadeAnimation(primarySubHeadingTextView, AnimationStyle.FadeStyle.Out, 1600, 800)
            }
        }

        // Slide: the secondary labels enter 100 ms after the primary labels begin to exit at 2050
        // ms.
        when (animationStyle) {
            FirebaseAnimation.Slide -> {
                animations += slideRightAnimation(secondaryHeadingTextView,
                    AnimationStyle.Slide.RightAlign,
                    AnimationStyle.Slide.Style.Enter,
                    animDuration = 300,
                    delay = 2150)
                animations += slideRightAnimation(secondarySubHeadingTextView,
                    AnimationStyle.Slide.RightAlign,
                    AnimationStyle.Slide.Style.Enter,
                    animDuration = 300,
                    delay = 2150)
            }
            FirebaseAnimation.Fade -> {
                // Recomputes the right-aligned x from the labels' current measured widths before
                // they fade in.
                restXPosForSecondaryLabels(animationStyle)
                animations += fadeAnimation(secondaryHeadingTextView, AnimationStyle.FadeStyle.In, 1800, 800)
                animations += fadeAnimation(secondarySubHeadingTextView, AnimationStyle.FadeStyle.In, 1800, 800)
            }
        }

        val animationSet = AnimatorSet()
        animationSet.playTogether(animations)
        animationSet.start()
        animationSet.addListener(object: AnimationEnd
        {
            override fun onAnimationEnd(p0: Animator) { if (!isFinishing) influenceAnimation() }
        })
    }

    // Influence / brands labels
    private fun influenceAnimation()
    {
        // Fade timeline: the secondary labels fade out from 1350 to 2150 ms while the primary
        // labels, now showing new text, fade in from 1550 to 1950 ms; the set ends at 2150 ms.
        val animations = mutableListOf<Animator>()

        when (animationStyle) {
            FirebaseAnimation.Slide -> {
                // The unnamed arguments map to delay 2000 and animDuration 400 in
                // slideRightAnimation's parameter order.
                animations += slideRightAnimation(secondaryHeadingTextView,
                    AnimationStyle.Slide.RightAlign,
                    AnimationStyle.Slide.Style.Exit,
                    2000,
                    400)
                animations += slideRightAnimation(secondarySubHeadingTextView,
                    AnimationStyle.Slide.RightAlign,
                    AnimationStyle.Slide.Style.Exit,
                    2000,
                    400)
            }
            FirebaseAnimation.Fade -> {
                animations += fadeAnimation(secondaryHeadingTextView, AnimationStyle.FadeStyle.Out, 1350, 800)
                animations += fadeAnimation(secondarySubHeadingTextView, AnimationStyle.FadeStyle.Out, 1350, 800)
            }
        }


        // The primary labels are at alpha 0 (Fade) or off-screen (Slide) after recordAnimation, so
        // their text is swapped out of sight.
        val influenceText = resources.getText(R.string.on_boarding_activity_influence)
        resetTextView(primaryHeadingTextView, influenceText)

        val brandsText = resources.getText(R.string.on_boarding_activity_brands)
        resetTextView(primarySubHeadingTextView, brandsText)

        // Measures again because the new text can change the label heights.
        resetYPosForPrimaryLabels()

        when (animationStyle) {
            FirebaseAnimation.Slide -> {
                animations += slideRightAnimation(primaryHeadingTextView,
                    AnimationStyle.Slide.LeftAlign,
                    AnimationStyle.Slide.Style.Enter,
                    2000,
                    400)
                animations += slideRightAnimation(primarySubHeadingTextView,
                    AnimationStyle.Slide.LeftAlign,
                    AnimationStyle.Slide.Style.Enter,
                    2000,
                    400)
            }
            FirebaseAnimation.Fade -> {
                // x is recomputed for the new text before the fade-in starts.
                restXPosForPrimaryLabels(animationStyle)
                animations += fadeAnimation(primaryHeadingTextView, AnimationStyle.FadeStyle.In, 1550, 400)
                animations += fadeAnimation(primarySubHeadingTextView, AnimationStyle.FadeStyle.In, 1550, 400)
            }
        }

        val animationSet = AnimatorSet()
        animationSet.playTogether(animations)
        animationSet.start()
        animationSet.addListener(object: AnimationEnd
        {
            override fun onAnimationEnd(p0: Animator) { if (!isFinishing) cashoutAnimation() }
        })
    }

    // Cash out / PayPal labels
    private fun cashoutAnimation()
    {
        // Fade timeline: the primary labels fade out from 1500 to 2300 ms and the secondary labels
        // fade in with new text from 2100 to 2900 ms.
        val animations = mutableListOf<Animator>()

        when (animationStyle) {
            FirebaseAnimation.Slide -> {
                animations += slideRightAnimation(primaryHeadingTextView,
                    AnimationStyle.Slide.LeftAlign,
                    AnimationStyle.Slide.Style.Exit,
                    2100,
                    500)
                animations += slideRightAnimation(primarySubHeadingTextView,
                    AnimationStyle.Slide.LeftAlign,
                    AnimationStyle.Slide.Style.Exit,
                    2100,
                    500)
            }
            FirebaseAnimation.Fade -> {
                animations += fadeAnimation(primaryHeadingTextView, AnimationStyle.FadeStyle.Out, 1500, 800)
                animations += fadeAnimation(primarySubHeadingTextView, AnimationStyle.FadeStyle.Out, 1500, 800)
            }
        }


        // The trailing space becomes part of the label text and so of its measured width, which
        // sets its right-aligned x.
        val cashoutText = resources.getText(R.string.on_boarding_activity_cashout).toString() + " "
        resetTextView(secondaryHeadingTextView, cashoutText)

        val paypalText = resources.getText(R.string.on_boarding_activity_paypal)
        resetTextView(secondarySubHeadingTextView, paypalText)

        // Measures the new secondary text so y, and then x below, match it.
        resetYPosForSecondaryLabels()

        when (animationStyle) {
            FirebaseAnimation.Slide -> {
                animations += slideRightAnimation(secondaryHeadingTextView,
                    AnimationStyle.Slide.RightAlign,
                    AnimationStyle.Slide.Style.Enter,
                    2100,
                    400)
                animations += slideRightAnimation(secondarySubHeadingTextView,
                    AnimationStyle.Slide.RightAlign,
                    AnimationStyle.Slide.Style.Enter,
                    2100,
                    400)
            }
            FirebaseAnimation.Fade -> {
                // Right-aligns using the widths just measured for the new text.
                restXPosForSecondaryLabels(animationStyle)
                animations += fadeAnimation(secondaryHeadingTextView, AnimationStyle.FadeStyle.In, 2100, 800)
                animations += fadeAnimation(secondarySubHeadingTextView, AnimationStyle.FadeStyle.In, 2100, 800)
            }
        }

        val animationSet = AnimatorSet()
        animationSet.playTogether(animations)
        animationSet.start()
        animationSet.addListener(object: AnimationEnd
        {
            override fun onAnimationEnd(p0: Animator) { if (!isFinishing) simplerAnimation() }
        })
    }

    // Fades out the cash out labels
    private fun simplerAnimation()
    {
        // A single fade-out with no delay and the default 1000 ms duration; both paths use it, so
        // Slide mode also ends with a fade.
        val animations = mutableListOf<Animator>()
        animations += fadeAnimation(secondaryHeadingTextView, AnimationStyle.FadeStyle.Out, 1000)
        animations += fadeAnimation(secondarySubHeadingTextView, AnimationStyle.FadeStyle.Out, 1000)

        val animationSet = AnimatorSet()
        animationSet.playTogether(animations)
        animationSet.start()
        animationSet.addListener(object: AnimationEnd
        {
            override fun onAnimationEnd(p0: Animator) { if (!isFinishing) logoFadeInAnimation() }
        })
    }

    // "logo fade in"
    private fun logoFadeInAnimation()
    {
        // Every part lasts 800 ms. In auto-loop mode the join button fades out and the gradient
        // fades in; otherwise the replay button becomes fully visible.
        val animations = mutableListOf<Animator>()

        animations += fadeAnimation(binding.velvavikLogoImage, AnimationStyle.FadeStyle.In, animDuration = 800)

        if (shouldAutoLoopVideo) {
            animations += fadeAnimation(binding.joinNowButton, AnimationStyle.FadeStyle.Out, animDuration = 800)
            animations += fadeAnimation(binding.gradientView, AnimationStyle.FadeStyle.In, animDuration = 800)
        } else {
            animations += fadeAnimation(binding.replayVideoButton, AnimationStyle.FadeStyle.In, animDuration = 800)
            // The button is enabled at once, while its fade-in is still running.
            binding.replayVideoButton.isEnabled = true
        }

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        val animationSet = AnimatorSet()
        animationSet.playTogether(animations)
        animationSet.start()
        animationSet.addListener(
            object: AnimationEnd
            {
                override fun onAnimationEnd(p0: Animator)
                {
                    if (isFinishing) return
                    // Reaching this point marks the video as watched through, replacing the true
                    // written in onCreate.
                    setVideoSkipped(false)
                    if (shouldAutoLoopVideo) { animationForAutoLoop() }
                }
            })
    }

    private fun animationForAutoLoop()
    {
        // Within 600 ms the gradient and logo fade out and the join button fades back in, while
        // the video and labels restart at the same time.
        val animations = mutableListOf<Animator>()

        animations += fadeAnimation(binding.gradientView, AnimationStyle.FadeStyle.Out, 100, 500)
        animations += fadeAnimation(binding.velvavikLogoImage, AnimationStyle.FadeStyle.Out, 100, 500)
        animations += fadeAnimation(binding.joinNowButton, AnimationStyle.FadeStyle.In, 100, 500)


        val animationSet = AnimatorSet()
        animationSet.playTogether(animations)
        animationSet.start()
        animationSet.addListener(object: AnimationEnd
        {
            override fun onAnimationEnd(p0: Animator) { }
        })

        // Builds new labels and hides them for the style, the same preparation that
        // setupOnBoardingVideo does.
        setupPrimaryTextView()
        setupSecondaryTextView()
        setupTextViewsForAnimationStyle(animationStyle)

        // The old player is reset and dropped; the prepared listener sets mediaPlayer again and
        // reapplies volume for the new player.
        mediaPlayer?.reset()
        mediaPlayer = null
        val uri = "android.resource://" + packageName + "/" + R.raw.vpm_onboarding_majority_2
        binding.videoView.setVideoPath(uri)

        // The new playback's rendering-start event runs getPaidAnimation again, so the whole
        // sequence repeats for as long as auto-loop stays on.
        binding.videoView.start()
    }

    // SLIDE ANIMATION
    private fun slideRightAnimation(view: View, type: AnimationStyle.Slide, style: AnimationStyle.Slide.Style, delay: Long = 0, animDuration: Long = 850): ObjectAnimator
    {
        // Animates translationX, not x, so the end position is relative to the view's layout
        // position. Left enter goes to 60; left exit goes to screen width plus label width, for
        // example 1080 + 400 = 1480.
        when (type) {
            AnimationStyle.Slide.LeftAlign -> {
                val translation = if (style == AnimationStyle.Slide.Style.Enter) {
                    60.0F
                } else {
                    getWidth() + view.measuredWidth
                }

                return ObjectAnimator.ofFloat(view, "translationX", translation).apply {
                    startDelay = delay
                    duration = animDuration
                }
            }
            AnimationStyle.Slide.RightAlign -> {
                val translation = if (style == AnimationStyle.Slide.Style.Enter) {
                    getWidth() - view.measuredWidth - 60
                } else {
                    // Right enter: 1080 - 300 - 60 = 720. Right exit: 1080 * 2 + (300 - 20) =
                    // 2440.
                    getWidth() * 2 + (view.measuredWidth - 20)
                }

                return ObjectAnimator.ofFloat(view, "translationX", translation).apply {
                    startDelay = delay
                    duration = animDuration
                }
            }
        }
    }

    // FADE ANIMATION
    private fun fadeAnimation(view: View, style: AnimationStyle.FadeStyle, delay: Long = 0, animDuration: Long = 1000): ObjectAnimator
    {
        // Animates from the view's current alpha to 1 for In or to 0 for Out.
        val alpha: Float = if (style == AnimationStyle.FadeStyle.In) { 1.0F } else { 0.0F}

        return ObjectAnimator.ofFloat(view, "alpha", alpha).apply {
            startDelay = delay
            duration = animDuration
        }
    }

    // FADE ANIMATION
    private fun fadeAnimation(view: View, style: AnimationStyle.FadeStyle, alpha: Float, delay: Long = 0, animDuration: Long = 1000): ObjectAnimator
    {
        // Same as the overload above, except Out ends at the given alpha; In still goes to 1 and
        // ignores that value.
        val alphaValue: Float = if (style == AnimationStyle.FadeStyle.In) { 1.0F } else { alpha }

        return ObjectAnimator.ofFloat(view, "alpha", alphaValue).apply {
            startDelay = delay
            duration = animDuration
        }
    }

    private fun scaleAnimation(view: View, delay: Long = 0, animDuration: Long = 800): MutableList<Animator>
    {
        val animations = mutableListOf<Animator>()
        animations += ObjectAnimator.ofFloat(view, "scaleX", 15.5F).apply {
            startDelay = delay
            duration = animDuration
        }
        animations += ObjectAnimator.ofFloat(view, "scaleY", 15.5F).apply {
            startDelay = delay
            duration = animDuration
        }
        animations += fadeAnimation(view, AnimationStyle.FadeStyle.Out, delay)

        return animations
    }

    /**
     * The two label motion styles that every positioning and animation method branches on.
     */
    enum class FirebaseAnimation { Slide, Fade }
}
