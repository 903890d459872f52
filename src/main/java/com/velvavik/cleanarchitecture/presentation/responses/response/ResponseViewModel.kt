/*
 * Drives the screen for one question's recorded response: it reads the question and its response
 * from the local database for the session user, runs use-case flows that check whether the
 * question is active, fetch a pre-signed upload URL, upload the video and fetch a referral link,
 * and publishes every loading step and result on one state flow. Callers set questionId first,
 * because the lookups and the active check read it. getQuestion and getResponse fill the question
 * and response fields that the delete, re-record and upload-complete handlers need. The pre-signed
 * URL emitted by getResponseUploadUrl is what the screen passes back into uploadResponse.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response

import android.content.ContentResolver
import android.media.MediaMetadataRetriever

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velvavik.Constants
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCase
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.GetResponseUploadUrlUseCase
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.UploadResponseUseCase
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.ActiveQuestionResult
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.Response
import com.velvavik.model.session.SessionController

import java.io.File
import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ResponseViewModel @Inject constructor(
    private val requestQuestionActiveUseCase: RequestQuestionActiveUseCase,
    private val getResponseUploadUrlUseCase: GetResponseUploadUrlUseCase,
    private val uploadResponseUseCase: UploadResponseUseCase,
    private val requestReferralLinkUseCase: RequestReferralLinkUseCase,
) : ViewModel() {

    /**
     * Single channel for loading flags, results and errors. A StateFlow keeps only the latest
     * value and skips a value equal to the current one, so a slow collector can miss a loading
     * state that is overwritten at once by a result.
     */
    private val state = MutableStateFlow<ResponseActivityState>(ResponseActivityState.Init)
    val mState: StateFlow<ResponseActivityState> = state


    var question: Question? = null
    /**
     * Stays 0 until the caller assigns it. Every lookup and use-case call keyed by question reads
     * this value rather than a parameter.
     */
    var questionId: Long = 0
    var response: Response? = null

    fun getQuestion() {
        // The loading state is set before the session check, so it is still emitted when no user
        // is logged in and the method returns early.
        setLoading(ResponseLoading.GettingQuestion)

        val user = SessionController.sharedController().user ?: return

        val newQuestion = DatabaseController.sharedController().getQuestionForUser(user, questionId)

        // When no question is found, nothing is emitted and the previous question stays in the
        // field.
        if(newQuestion != null) {
            question = newQuestion
            state.value = ResponseActivityState.FoundQuestion(question!!)
        }
    }

    fun getResponse() {
        val user = SessionController.sharedController().user ?: return

        val newResponse = DatabaseController.sharedController().getResponseForUser(user, questionId)

        if(newResponse != null) {
            response = newResponse
            state.value = ResponseActivityState.FoundResponse(newResponse)
        }
    }

    /**
     * The given result is not used in the request. It is only carried through into
     * RequestActiveQuestionResult, so the collector can tell which action asked for the check.
     */
    fun requestQuestionActive(result: ActiveQuestionResult) {

        viewModelScope.launch {
            val res = requestQuestionActiveUseCase.execute(questionId)

            res
                .onStart {
                    setLoading(ResponseLoading.CheckingActive)
                }
                .catch {
                    hideLoading()
                    // A non-Exception throwable is wrapped so that ReceiveError always receives an
                    // Exception.
                    state.value = ResponseActivityState.ReceiveError(it as? Exception ?: Exception(it))
                }
                .collect {
                    hideLoading()
                    when (it) {
                        is BaseResult.Error -> state.value = ResponseActivityState.ReceiveError(it.rawResponse as Exception)
                        is BaseResult.Success -> state.value = ResponseActivityState.RequestActiveQuestionResult(it.data, result)
                    }
                }
        }

    }

    fun getResponseUploadUrl(filename: String) {
        viewModelScope.launch {
            val res = getResponseUploadUrlUseCase.execute(filename)

            res
                .onStart {
                    setLoading(ResponseLoading.GettingPreSignedUrl)
                }
                .catch {
                    hideLoading()
                    state.value = ResponseActivityState.ReceiveError(it as? Exception ?: Exception(it))
                }
                .collect {
                    hideLoading()
                    when (it) {
                        is BaseResult.Error -> state.value = ResponseActivityState.ReceiveError(it.rawResponse as Exception)
                        is BaseResult.Success -> state.value = ResponseActivityState.ReceivedPreSignedUrl(it.data.filename, it.data.preSignedUrl)
                    }
                }
        }
    }

    fun uploadResponse(
        contentResolver: ContentResolver,
        fileName: String,
        location: String,
        preSignedUrl: String,
    ) {
        viewModelScope.launch {
            // The progress callback writes UploadedProgress into the same state, so progress
            // values interleave with the loading states. fileName is not sent to the use case; it
            // is only echoed back in UploadedResponse.
            val res = uploadResponseUseCase.execute(contentResolver, location, preSignedUrl) { sentBytes, totalBytes -> state.value = ResponseActivityState.UploadedProgress(sentBytes, totalBytes)}

            res
                .onStart {
                    setLoading(ResponseLoading.UploadingResponse)
                }
                .catch {
                    hideLoading()
                    state.value = ResponseActivityState.ReceiveError(it as? Exception ?: Exception(it))
                }
                .collect {
                    // On a result, the loading state becomes FinishedUploadingResponse instead of
                    // None, which is unlike the other flows.
                    setLoading(ResponseLoading.FinishedUploadingResponse)
                    when (it) {
                        is BaseResult.Error -> state.value = ResponseActivityState.ReceiveError(it.rawResponse as Exception)
                        is BaseResult.Success -> state.value = ResponseActivityState.UploadedResponse(fileName, it.data)
                    }
                }
        }
    }

    fun requestRequestReferralLinkUseCase(userId: Long) {
        viewModelScope.launch {
            val res = requestReferralLinkUseCase.execute(userId)

            res
                .onStart {
                    setLoading(ResponseLoading.GettingShareLink)
                }
                .catch {
                    hideLoading()
                }
                .collect {
                    hideLoading()
                    when (it) {
                        is BaseResult.Error -> state.value = ResponseActivityState.ReceiveError(it.rawResponse as Exception)
                        is BaseResult.Success -> state.value = ResponseActivityState.ReceivedLink(it.data.referralLink)
                    }
                }
        }
    }

    /**
     * Does nothing unless both question and response were loaded. Resetting the AR and capture
     * flags marks the question as needing a new recording.
     */
    fun handleDeleteResponse() {
        val question = this.question ?: return
        val response = this.response ?: return

        DatabaseController.sharedController().deleteResponse(response)

        question.completedAR = false
        question.completedCapture = false
        DatabaseController.sharedController().updateEntity(question)

        // Only an expired response makes the screen cancel; otherwise the response is just dropped
        // from the field.
        if (response.status == Response.STATUS_EXPIRED) {
            state.value = ResponseActivityState.CancelOperation(true)
        }

        this.response = null
    }

    /**
     * Same database changes as handleDeleteResponse, but it emits nothing and keeps the response
     * field set.
     */
    fun handleReRecordResponse() {
        val question = this.question ?: return
        val response = this.response ?: return

        DatabaseController.sharedController().deleteResponse(response)

        question.completedAR = false
        question.completedCapture = false
        DatabaseController.sharedController().updateEntity(question)
    }

    fun handleUploadComplete() {
        val question = this.question ?: return
        val response = this.response ?: return

        response.status = Response.STATUS_AWAITING_REVIEW
        DatabaseController.sharedController().updateEntity(response)

        question.completedUpload = true
        DatabaseController.sharedController().updateEntity(question)
    }

    fun getFilename(questionId: Long): String {
        val user = SessionController.sharedController().user
        // Falls back to user id 0 with no session. For example, user 42 and question 7 give
        // "42_7_<random uuid>.mp4", so repeated recordings never share a name.
        val userId = user?.identifier ?: 0L

        val uuid = UUID.randomUUID().toString()

        return String.format("%d_%d_%s.mp4", userId, questionId, uuid)
    }

    fun getUploadFilePath(fileName: String): String {
        return String.format("%s/originals_tmp/%s", Constants.AWS_FOLDER, fileName)
    }

    fun getFileSize(fileName: String): Double {
        val file = File(fileName)

        // Converts bytes to mebibytes. A missing file has length 0, which yields 0.0.
        return (file.length().toDouble() / (1024 * 1024))
    }

    fun getFileSizeMB(fileName: String): String {
        val size = getFileSize(fileName)

        // Example: 5,767,168 bytes is 5.5 after division and is shown as "5.5 MB".
        return String.format("%.1f MB", size)
    }

    private fun setLoading(loading: ResponseLoading) {
        state.value = ResponseActivityState.IsLoading(loading)
    }

    private fun hideLoading() {
        state.value = ResponseActivityState.IsLoading(ResponseLoading.None)
    }


    /**
     * Despite the name, the input is milliseconds. Integer division truncates, so 125,999 ms
     * becomes 125 s, which prints as "2 minutes and 5 seconds", while 45,000 ms prints "45
     * seconds".
     */
    fun convertSecondsToMinutes(milliseconds: Long): String {
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        return if(minutes == 0L) {
            "$remainingSeconds seconds"
        } else {
            "$minutes minutes and $remainingSeconds seconds"
        }
    }

    /**
     * Returns the duration string in milliseconds when the video is long enough. Otherwise it
     * reports through completion and returns "", so callers must treat an empty result as a
     * failure that was already reported.
     */
    fun checkVideoDuration(
        response: Response,
        minRecordLength: Int,
        completion: (ResponseException) -> Unit
    ): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(response.fileName)
            // A missing duration becomes "", and toLong then throws, so that case goes to the
            // corrupted-file branch.
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
            val timeInMilliseconds = time.toLong()

            // The duration is in milliseconds; minRecordLength is in seconds.
            if (timeInMilliseconds < minRecordLength * 1000L) {
                val error = ResponseException("Your video should be longer than $minRecordLength seconds.")
                completion(error)
                return ""
            }

            time
        } catch (error: Exception) {
            val exception = ResponseException("Your video file is corrupted, please re-record your response.\n\nIf the problem persists, please contact our support team in order to resolve your video recording issues.")
            completion(exception)
            return ""
        } finally {
            // Runs on every path, including the early returns, so the native retriever is always
            // released.
            retriever.release()
        }
    }

    companion object {

        // Puts a "compressed" folder in front of the file name and makes sure that folder exists.
        private fun getCompressedFilePathFrom(file: File): String {
            // Example: "/data/app/video.mp4" splits into ["", "data", "app", "video.mp4"].
            // Inserting before the last part gives "/data/app/compressed/video.mp4".
            val filePathParts = ArrayList<String>()
            filePathParts.addAll(file.absolutePath.split("/"))
            filePathParts.add(filePathParts.size - 1, "compressed")

            val compressedPath = filePathParts.joinToString(separator = "/")

            // Dropping the file name leaves "/data/app/compressed", the folder to create.
            filePathParts.removeAt(filePathParts.size - 1)

            val dirPath = filePathParts.joinToString(separator = "/")
            createCompressedDirectory(dirPath)

            return compressedPath
        }

        fun getCompressedFileFrom(original: File): File {
            return File(getCompressedFilePathFrom(original))
        }

        private fun createCompressedDirectory(filePath: String) {
            val newFile = File(filePath)

            if(!newFile.exists()) {
                // mkdir creates only the last level, so this relies on the parent folder already
                // existing.
                newFile.mkdir()
            }
        }

        /**
         * Computing the path creates the compressed folder as a side effect, even when the check
         * returns false.
         */
        fun responseHasBeenCompressed(response: Response): Boolean {
            return File(getCompressedFilePathFrom(File(response.fileName))).exists()
        }
    }
}
