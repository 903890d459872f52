package com.velvavik

import com.velvavik.stubs.backend.ReplacementBackend

/**
 * The replacement backend (stubs/backend), started once per class loader on a free loopback port;
 * the app is pointed at it through its settings before Constants is first read.
 */
object TestBackend
{
    val server: ReplacementBackend = ReplacementBackend.start(0).also {
        System.setProperty("velvavik.backend", it.baseUrl())
        System.setProperty("velvavik.paypal", it.baseUrl())
        System.setProperty("velvavik.bitly", it.baseUrl())
        System.setProperty("velvavik.s3", it.baseUrl())
    }
}
