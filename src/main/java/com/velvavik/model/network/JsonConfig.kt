package com.velvavik.model.network

import kotlinx.serialization.json.JsonBuilder

/**
 * Settings of NetworkController.json. Keys that a DTO does not declare are skipped, so a server
 * that sends more fields than the app reads (PayPal does) still decodes.
 */
val jsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
