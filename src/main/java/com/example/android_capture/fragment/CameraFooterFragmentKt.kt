@file:JvmName("CameraFooterFragmentKt")

package com.example.android_capture.fragment

/**
 * Same strings as the keys written by CameraFooterFragment.newInstance.
 */
private const val DETAILS = "DETAILS"

private const val SHOW_VIDEO_SELECT = "SHOW_VIDEO_SELECT"
