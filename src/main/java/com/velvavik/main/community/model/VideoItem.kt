/*
 * Holds the thumbnail, video and title strings for one video entry.
 */
package com.velvavik.main.community.model

class VideoItem (
    val thumbnailURL: String,
    val videoURL: String,
    val videoTitle: String,
)
