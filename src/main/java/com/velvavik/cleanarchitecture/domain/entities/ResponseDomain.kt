/*
 * Holds one response: its created date, file name, question id, status, optional declined reason,
 * thumbnail link, remote video path and linked question, with only the thumbnail link non-null
 * among its text fields.
 */
package com.velvavik.cleanarchitecture.domain.entities

import java.util.Date

data class ResponseDomain (
        var id : Int,
        var dateCreated : Date?,
        var fileName : String?,
        var questionIdentifier : Long,
        var status : Int,
        var declinedReason :  String?,
        var thumbnailLink : String,
        var remoteVideoPath : String?,
        var responseQuestion : QuestionDomain?
)
