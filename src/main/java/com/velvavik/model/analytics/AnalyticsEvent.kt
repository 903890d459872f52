/*
 * Holds the fixed event-name strings used as analytics event names. Uploads, capture, location
 * lookup, surveys, screeners, cashout, account actions, questions and InBrain interactions each
 * have their own group of constants.
 */
package com.velvavik.model.analytics

/**
 * Every entry is a const val, so each is a compile-time String constant that can be used in
 * annotations and when branches.
 */
object AnalyticsEvent {
    const val UploadStart = "Upload Start"
    const val UploadResponse = "Upload Response"
    const val UploadFinish = "Upload Finish"
    const val UploadError = "Upload Error"
    const val CaptureStart = "Capture Start"
    const val CaptureFinish = "Capture Finish"
    const val CaptureResponse = "Capture Response"
    const val CaptureError = "Capture Error"
    /**
     * These two error names leave the word Error out of their strings, unlike UploadError and
     * CaptureError.
     */
    const val ProjectFullError = "Project Full"
    const val ProjectExpiredError = "Project Expired"
    const val LocationDataRetrieverStart = "Location Data Retriever Start"
    const val LocationDataRetrieverSuccess = "Location Data Retriever Successful"
    const val LocationDataRetrieverError = "Location Data Retriever Error"
    const val MediaRecorderFailed = "Media Recorder Failed"
    const val OpenSurvey = "Open Survey"
    const val OpenScreener = "Open Screener"
    const val Cashout = "Cashout"
    /**
     * This is a separate event from Cashout and carries a different string.
     */
    const val UserCashOut = "Request User Cash Out"
    const val PayPalRequestAuthToken = "PayPal Request Auth Token"
    const val InviteFriends = "Invite Friends"
    const val Logout = "Logout"
    const val Register = "Register New User"
    const val Login = "Login"
    const val ShareQuestion = "Share Question"
    const val OpenQuestion = "Open Question"
    const val OpenQuestions = "Open Questions"
    const val ScreenerEligibility = "Screener Eligibility"
    const val DidCompressVideo = "Did Compress Video"
    const val OpenLink = "Open Link"
    const val DarkModeEnabled = "Dark Mode Enabled"
    /**
     * The string adds Opened, which the constant name leaves out.
     */
    const val PushNotification = "Push Notification Opened"
    const val InBrainTileTapped = "InBrain Tile Tapped"
    const val InBrainSurveysClosed = "InBrain Surveys Closed"
    const val InBrainGuideContinue = "InBrain Guide Continue"
    const val InBrainGuideCancel = "InBrain Guide Cancel"
}
