package com.velvavik.main.community.video

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.velvavik.R
import com.velvavik.main.community.model.VideoItem
import com.velvavik.main.community.viewModel.CommunityResponseViewModel
import com.velvavik.model.domain.entities.CommunityResponse
import com.velvavik.model.session.SessionController
import com.velvavik.model.utils.Data
import com.velvavik.model.utils.Status

import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoScrollingActivity : AppCompatActivity() {

    private val viewModel: CommunityResponseViewModel by viewModel()

    private var videoAdapter: VideoAdapter? = null

    /**
     * Shows the loading state on a page once it starts to be scrolled away from the settled page.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        /**
         * This method will be invoked when the current page is scrolled, either as part
         * of a programmatically initiated smooth scroll or a user initiated touch scroll.
         *
         * @param position             Position index of the first page currently being displayed.
         *                             Page position+1 will be visible if positionOffset is nonzero.
         * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from position.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // A zero offset means the pager has settled, so the settled page is remembered here.
            if(positionOffset == 0.0f) {
                previousScrollPos = position
            }
            // While dragging towards position+1, the first visible page is still the settled one
            // and nothing changes. Only dragging back changes it: settled on 3, dragging back
            // gives position 2 with offset 0.7, so page 2 is marked loading.
            if(position == previousScrollPos) return
            val viewPager = findViewById<ViewPager2>(R.id.videosViewPager)
            // This cast relies on the pager's first child being its internal RecyclerView.
            val recyclerView = viewPager[0] as RecyclerView
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) as VideoViewHolder
            viewHolder.setViewHolderLoading()
        }
    }

    private var previousScrollPos: Int = 0

    private var responseId: Int = 0

    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up to create views, bind data to lists, and so on. This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured.
     *
     * Always followed by onStart().
     *
     * @param savedInstanceState this is the activity's previous state,
     * null if there was no previous state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_scrolling)
        // The activity must be started with extras; without them this throws.
        val bundle = intent.extras!!
        val questionId = bundle.getInt(COMMUNITY_QUESTION_IDENTIFIER)
        // A missing key reads as 0, which passVideoURLS treats as "no response to scroll to".
        responseId = bundle.getInt(COMMUNITY_RESPONSE_IDENTIFIER)
        // With no signed-in user the responses are never requested and the pager stays empty.
        val user = SessionController.sharedController().user ?: return
        viewModel.communityResponses.observe(this) { handleCommunityResponses(it) }
        viewModel.getCommunityResponses(user.identifier, questionId)
    }

    private fun handleCommunityResponses(questionData: Data<List<CommunityResponse>>) {
        when (questionData.responseType) {
            Status.SUCCESSFUL -> {
                val responses = questionData.data ?: return
                passVideoURLS(responses)
            }
            else -> {
            }
        }
    }

    /**
     * Fills the pager with the responses' videos and scrolls to the requested response, if any.
     */
    private fun passVideoURLS(videoUrls: List<CommunityResponse>) {
        // Order is kept, so page i shows videoUrls[i], and the ids list below uses the same
        // indexes.
        val videoItems: List<VideoItem> = videoUrls.map {
            VideoItem(it.thumbPath, it.videoPath, "")
        }
        val viewPager: ViewPager2 = findViewById(R.id.videosViewPager)
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        videoAdapter = VideoAdapter(videoItems = videoItems)
        // The adapter is set before setCurrentItem so the index refers to these new pages.
        viewPager.adapter = videoAdapter
        if(responseId == 0) return
        val videoUrlIds: List<Int> = videoUrls.map { it.id }
        // When responseId is not among the responses, indexOf yields -1.
        viewPager.setCurrentItem(videoUrlIds.indexOf(responseId), true)

    }

    fun onClosePressed(v: View) {
        finish()
    }

    companion object {

        const val COMMUNITY_QUESTION_IDENTIFIER = "com.velvavik.community.question.identifier"

        const val COMMUNITY_RESPONSE_IDENTIFIER = "com.velvavik.community.response.identifier"
    }

}
