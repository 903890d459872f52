/*
 * Declares a bundle key string that is private to this file.
 */
package com.velvavik.core.notification

private const val NOTIFICATION_FRAGMENT_KEY = "NOTIFICATION_FRAGMENT_KEY"
