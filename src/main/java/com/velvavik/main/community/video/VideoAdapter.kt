package com.velvavik.main.community.video

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.main.community.model.VideoItem

/**
 * Holds a fixed list and never signals changes, so showing different items means building a new
 * adapter, as VideoScrollingActivity does.
 */
class VideoAdapter(private val videoItems: List<VideoItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [onBindViewHolder].
     * Since it will be re-used to display different items in the data set, it is a good idea to
     * cache references to sub views of the View to avoid unnecessary findViewById calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see getItemViewType
     * @see onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed only so the layout's XML layout params are resolved; attachToRoot
        // is false because RecyclerView attaches the view itself.
        val holder = VideoViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_holder_video, parent, false
            )
        )
        return holder
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [RecyclerView.ViewHolder.getAbsoluteAdapterPosition] which will
     * have the updated adapter position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *        item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoItem = videoItems[position]
        // The cast holds because onCreateViewHolder is the only source of holders and always
        // builds a VideoViewHolder.
        val holder = holder as VideoViewHolder
        // The thumbnail is set before the video so it covers the view until playback is prepared
        // and it fades out.
        holder.setImage(videoItem.thumbnailURL)
        holder.setVideoItem(videoItem)
    }

    /**
     * Called by the [RecyclerView] when a ViewHolder created by this Adapter has been
     * recycled.
     *
     * A ViewHolder is recycled when it is scrolled out of the viewport and can be reused for a new item.
     *
     * @param holder The ViewHolder for the view being recycled
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val holder = holder as VideoViewHolder
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // Empty lists are allowed and give a pager with no pages.
        return videoItems.size
    }
}
