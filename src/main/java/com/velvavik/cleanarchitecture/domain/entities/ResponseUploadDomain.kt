/*
 * Carries a file name together with the pre-signed URL for it.
 */
package com.velvavik.cleanarchitecture.domain.entities

data class ResponseUploadDomain (var filename: String, var preSignedUrl: String)
