/*
 * Drives a question's task flow. It reads a question id from the launching intent, hands it to
 * TaskViewModel and reacts to the view model's state flow while the screen is started.
 * continueAction turns the question's nextTask into an intent for the next screen. For the
 * video-recording tasks it first checks runtime permissions and at least 256 MB of free space
 * before starting that screen. Permission results, and an OK result for ACTIVITY_RESULT_CODE, both
 * call continueAction again, so the flow picks up where it stopped. downloadARFile fetches the
 * question's linkAr, shows megabyte progress in the progress dialog, stores the returned path on
 * the question and then continues the same way.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.velvavik.BaseConstants
import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.ActiveQuestionResult
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskActivityLoading
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskActivityState
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskViewModel
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.Progress
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
open class TaskActivity : Hilt_TaskActivity() {

    /**
     * Scoped to this activity, so the same view model instance survives configuration changes and
     * keeps questionId and question.
     */
    val viewModel: TaskViewModel by viewModels()

    /**
     * One listener object is shared by every download from this activity, and firstUpdate is never
     * set back to true, so only the first update this activity ever receives takes the total-only
     * branch.
     */
    private val progressListener: Progress.ProgressListener = object : Progress.ProgressListener {
        var firstUpdate: Boolean = true

        // Calls with done set to true are ignored. A contentLength of -1 means the size is
        // unknown, and then no message is shown at all.
        override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
            if (!done) {
                if (firstUpdate) {
                    firstUpdate = false
                    if (contentLength != -1L) {
                        // 1048576 is bytes per mebibyte, so a 5242880-byte file gives 5.0 and the
                        // message "5.0 MB". String.format uses the default locale, so the decimal
                        // separator can be a comma.
                        val megabyteTotal = contentLength / 1048576.0
                        val arMessage: String = String.format("%.1f MB", megabyteTotal)

                        // In the same call the block below runs as well, so this text is replaced
                        // at once by the "of" message.
                        this@TaskActivity.updateProgressDialog(arMessage)
                    }
                }

                if (contentLength != -1L) {
                    val megabyteCurrent = bytesRead / 1048576.0
                    val megabyteTotal = contentLength / 1048576.0
                    // For example, 1572864 bytes read of 5242880 gives "1.5 MB of 5.0 MB".
                    val arMessage: String = String.format(
                        "%.1f MB of %.1f MB",
                        megabyteCurrent,
                        megabyteTotal,
                    )

                    this@TaskActivity.updateProgressDialog(arMessage)
                }
            }
        }
    }

    companion object {
        /**
         * onActivityResult calls continueAction again only when this request code comes back with
         * RESULT_OK.
         */
        val ACTIVITY_RESULT_CODE = 837
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the activity was started without any extras.
        val extras = intent.extras!!

        // getLong returns 0 when the key is missing, so a missing id reaches the view model as 0.
        val questionId: Long = extras.getLong("com.velvavik.extra.question.identifier")

        // flowWithLifecycle delays the actual collection until the activity reaches STARTED.
        observe()

        // questionId must be set before loadQuestion, which works on this id.
        viewModel.questionId = questionId
        viewModel.loadQuestion()
        viewModel.requestQuestionActive(ActiveQuestionResult.None)
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing QuestionTaskActivity in
     * the task instead of stacking a new copy on top.
     */
    fun backToQuestion() {
        val intent = Intent(this, QuestionTaskActivity::class.java)
        intent.putExtra("com.velvavik.extra.question.identifier", viewModel.question?.identifier)
        intent.addFlags(
            (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_NO_ANIMATION),
        )
        startActivity(intent)
    }

    fun continueAction() {
        // taskActivityForQuestion force-unwraps the question, so this throws if called before the
        // view model has loaded it. A null intent means there is no next screen, and the else
        // branch goes back.
        val taskActivity = taskActivityForQuestion(viewModel.question)

        if (taskActivity != null) {
            // Permissions and free storage are checked only when the next task is "task_capture"
            // or "AR", the tasks that record video. Any other next task starts straight away.
            val recordsVideo = viewModel.question!!.nextTask == "task_capture" || viewModel.question!!.nextTask == "AR"
            if (recordsVideo) {
                val sharedPreferences: SharedPreferences = getSharedPreferences(
                    "com.velvavik.camera.preferences",
                    Context.MODE_PRIVATE,
                )
                val useCompatibilityMode: Boolean = sharedPreferences.getBoolean(
                    "com.velvavik.camera.compatibility.mode",
                    false,
                )
                // Compatibility mode asks for camera and microphone on API 33 and above, but below
                // that it checks only external-storage read access. Without compatibility mode the
                // set in BaseConstants.PERMISSIONS is checked.
                if (useCompatibilityMode) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val permissions: Array<String> = arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                        )

                        var permissionAccepted: Boolean = true
                        // Stops at the first permission that is not granted. A single missing one
                        // is enough to trigger the request.
                        for (permission: String in permissions) {
                            var permissionStatus: Int = checkSelfPermission(permission)
                            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                                permissionAccepted = false
                                break
                            }
                        }

                        if (!permissionAccepted) {
                            // Both permissions are requested again even if one is already granted.
                            // The return ends this attempt, and onRequestPermissionsResult starts
                            // continueAction over once the user answers.
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO,
                                ),
                                BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE,
                            )
                            return
                        }
                    } else {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        ) {
                            requestPermissions(
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE,
                            )
                            return
                        }
                    }
                } else {
                    var permissionAccepted: Boolean = true
                    // Same check as the compatibility branch, but over BaseConstants.PERMISSIONS,
                    // with the whole array passed to requestPermissions under the camera request
                    // code.
                    for (permission: String in BaseConstants.PERMISSIONS) {
                        var permissionStatus: Int = checkSelfPermission(permission)
                        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                            permissionAccepted = false
                            break
                        }
                    }

                    if (!permissionAccepted) {
                        requestPermissions(
                            BaseConstants.PERMISSIONS,
                            BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE,
                        )
                        return
                    }
                }
            }

            // Free space is measured for every next task, but it only blocks the tasks that record
            // video.
            val filesDirectory: File = BaseConstants.getFilesDirectory()
            val stat: StatFs =
                StatFs(filesDirectory.getAbsolutePath())
            // Free bytes are block size times available blocks. For example, 4096 × 65536 =
            // 268435456 bytes, which gives exactly 256 MB and passes the check.
            val availableBlocks: Long = stat.blockSize.toLong() * stat.availableBlocks.toLong()
            // Integer division rounds down, so 255.9 MB counts as 255 and is rejected.
            val availableMB: Long = availableBlocks / 1048576

            if (recordsVideo && availableMB < 256) {
                showAlertDialog(
                    "Error",
                    "There is not enough available storage space to record a video response.",
                )
                return
            }
            startActivity(taskActivity)
        } else {
            onBackPressed()
        }
    }

    private fun observe() {
        // flowWithLifecycle cancels collection when the activity drops below STARTED and restarts
        // it when the activity comes back, so no dialogs or toasts are shown while it is in the
        // background.
        viewModel.mState
            .flowWithLifecycle(this.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleStateChange(it) }
            .launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: TaskActivityState) {
        when (state) {
            is TaskActivityState.Init -> Unit
            is TaskActivityState.ShowToast -> {
                showToast(state.message)
            }

            is TaskActivityState.IsLoading -> {
                handleLoading(state.loadingState)
            }

            is TaskActivityState.ReceiveError -> {
                handleReceivedError(state.error)
            }

            // The question, response, link and active-check states are for the screens built on
            // this one.
            else -> Unit
        }
    }

    /**
     * Only the None loading state hides the progress dialog. Other loading values leave the dialog
     * as it is.
     */
    private fun handleLoading(loadingState: TaskActivityLoading) {
        when (loadingState) {
            TaskActivityLoading.None -> {
                hideProgressDialog()
            }

            else -> {}
        }
    }

    private fun handleReceivedError(error: Exception) {
        // The branch is chosen by the message of the error's cause. Only the exact text "9" shows
        // a dialog that goes back when dismissed; a null cause or any other text shows a toast. A
        // null error message shows as "null".
        when (error.cause?.message) {
            "9" ->
                showAlertDialog(
                    "Error",
                    error.message.toString(),
                ) { _, _ ->
                    onBackPressed()
                }
            else -> showToast(error.message.toString())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE) {
            // Each requested permission is checked again with checkSelfPermission rather than read
            // from grantResults. The first one still missing shows the alert and stops the flow.
            for (i in permissions.indices) {
                if (checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    continue
                } else {
                    showAlertDialog(
                        "Error",
                        "Please grant camera, audio and storage permissions to the app!",
                    )
                    return
                }
            }
            // With everything granted, continueAction runs from the top, so its permission and
            // storage checks pass this time and the next screen starts.
            continueAction()
        } else if (requestCode == BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE) {
            // Only the first grant result is read, matching the single permission requested under
            // this code. An empty array, as from a cancelled request, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                continueAction()
            } else {
                showAlertDialog(
                    "Error",
                    "Please grant external storage access permissions to the app",
                )
            }
        }
    }

    private fun taskActivityForQuestion(question: Question?): Intent? {
        // A null nextTask returns null at once. Any task name not listed below also returns null,
        // so continueAction falls back to onBackPressed.
        val nextTask: String = question!!.nextTask ?: return null

        when (nextTask) {
            "task_link_1", "task_link_2" -> {
                val intent = Intent(baseContext, TaskLinkActivity::class.java)
                intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                return intent
            }

            "task_survey_before_capture", "task_survey_after_capture" -> {
                val intent = Intent(baseContext, TaskSurveyActivity::class.java)
                intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                return intent
            }

            "task_capture" -> {
                // Reads the same preference as continueAction, so the camera screen chosen here
                // matches the permission set that was checked for it.
                val sharedPreferences =
                    getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE)
                val useCompatibilityMode =
                    sharedPreferences.getBoolean("com.velvavik.camera.compatibility.mode", false)

                if (useCompatibilityMode) {
                    val intent = Intent(baseContext, TaskCameraCompatibilityActivity::class.java)
                    intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
                    intent.putExtra(
                        "com.velvavik.response.navigation.identifier",
                        1,
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    return intent
                } else {
                    val intent = Intent(baseContext, TaskCameraViewActivity::class.java)
                    intent.putExtra("com.velvavik.extra.question.identifier", question.identifier)
                    intent.putExtra(
                        "com.velvavik.response.navigation.identifier",
                        1,
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    return intent
                }
            }
            else -> return null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ACTIVITY_RESULT_CODE && resultCode == RESULT_OK) {
            continueAction()
        }
    }

    /**
     * onCompletion runs only for a non-null response, and a null response is dropped without any
     * notice. The callback is not moved to the UI thread here.
     */
    private fun getFileSize(
        question: Question,
        onCompletion: (
            String,
        ) -> Unit,
    ) {
        val networkController = NetworkController.sharedController() as NetworkController

        networkController.requestFileSizeOkHttp(
            question.linkAr,
        ) { response: String? ->
            if (response != null) {
                onCompletion(
                    response,
                )
            }
        }
    }

    private fun downloadARFile(question: Question) {
        // The dialog is shown before the request starts, and progressListener writes into it while
        // bytes arrive.
        showProgressDialog("Downloading Media", "Please wait")

        val networkController = NetworkController.sharedController() as NetworkController

        networkController.requestDownloadARFileOkHttp(
            question.linkAr,
            progressListener,
        ) { response: String? ->
            hideProgressDialog()
            // The database write, the dialogs and continueAction all run on the UI thread,
            // whatever thread the network callback came on.
            runOnUiThread {
                if (response != null) {
                    // A non-null response is taken as the path of the downloaded file. It is saved
                    // on the question and written to the database before continueAction looks for
                    // the next task.
                    question.arFilePath = response
                    val databaseController = DatabaseController.sharedController() as DatabaseController
                    databaseController.updateEntity(question)
                    continueAction()
                } else {
                    // On failure the activity title is also set to "Error", next to the alert.
                    title = "Error"
                    showAlertDialog(
                        "Error",
                        "We were unable to load the contents of the link. Please check your internet connection and try again",
                    )
                }
            }
        }
    }
}
