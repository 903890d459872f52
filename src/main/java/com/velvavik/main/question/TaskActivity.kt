/*
 * Loads the signed-in user's question and routes the user to the activity for its next task: a
 * link, a survey, augmented reality or a camera capture. continueAction is the single gate. It
 * builds the next intent, checks runtime permissions for video tasks and free storage, and for AR
 * makes sure the tutorial was seen and the asset is downloaded. It then asks the server whether
 * the question is still active before starting the intent. A permission result, a tutorial result
 * or a finished download each calls continueAction again, so the flow restarts from the top after
 * every interruption.
 */
package com.velvavik.main.question

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.StatFs
import android.preference.PreferenceManager

import com.velvavik.BaseConstants
import com.velvavik.base.BaseActivity
import com.velvavik.main.ar.AugmentedRealityActivity
import com.velvavik.main.ar.AugmentedRealityTutorialActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.network.Progress
import com.velvavik.model.session.SessionController

open class TaskActivity : BaseActivity() {

    /**
     * Assigned only in onCreate. If onCreate returns early, for example with no user or an unknown
     * question, it stays unassigned, so other methods must only run once onCreate has found the
     * question.
     */
    protected lateinit var question: Question

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no session user, the activity hands off to login and leaves question unassigned.
        val user: User = SessionController.sharedController().user ?: return showLoginActivity()
        // The starting intent must carry extras; getLong yields 0 when the identifier key is
        // absent.
        val extras: Bundle = intent.extras!!

        val questionID: Long = extras.getLong(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER)
        // The lookup is scoped to this user; an unknown identifier closes the activity.
        question = DatabaseController.sharedController().getQuestionForUser(user, questionID) ?: return finish()
    }

    fun backToQuestion() {
        val intent = Intent(this, QuestionTaskActivity::class.java)
        intent.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, this.question.identifier)
        // CLEAR_TOP reuses an existing QuestionTaskActivity in the task and drops the activities
        // above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    fun continueAction() {
        // When the next task has no matching activity, this behaves like the back button.
        val intent = this.taskActivityForQuestion(this.question) ?: return onBackPressed()

        var activityType = this.question.nextTask
        // Capture and AR tasks both record video, so both need camera permissions and the storage
        // check below.
        var isVideoRecordingRequired = (this.question.nextTask == Question.TASK_CAPTURE)
        isVideoRecordingRequired = isVideoRecordingRequired || (this.question.nextTask == Question.TASK_AR)
        if(isVideoRecordingRequired) {
            // This is the same preferences file and key that taskActivityForQuestion reads, so
            // permissions and camera choice stay consistent.
            val preferences: SharedPreferences = this.getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE)
            val isCompaitibilityMode = preferences.getBoolean("com.velvavik.camera.compatibility.mode", false)

            if(isCompaitibilityMode) {
                // Only need extranal storage permission for camera compatibility mode
                if (Build.VERSION.SDK_INT >= 23) {
                    // Runtime permission checks exist only from API 23; older devices grant at
                    // install and skip this block.
                    if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        this.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE)
                        return
                    }
                }
            }else {
                // Need all video recording permissions
                if (Build.VERSION.SDK_INT >= 23) {
                    for (permission: String in BaseConstants.PERMISSIONS) {
                        if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            // On the first missing permission, the whole PERMISSIONS array is
                            // requested and the method stops; onRequestPermissionsResult resumes
                            // the flow.
                            this.requestPermissions(BaseConstants.PERMISSIONS, BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE)
                            return
                        }
                    }
                }
            }
        }

        // Ensure that the user has enough in available memory to process a video capture
        val stat = StatFs(BaseConstants.getFilesDirectory().absolutePath)
        // The block size is widened to Long before multiplying to avoid Int overflow. For example,
        // 4096-byte blocks times 100000 free blocks gives 409,600,000 bytes.
        val bytesAvailable = stat.blockSize.toLong() * stat.availableBlocks
        // Integer division floors the value, so 409,600,000 bytes becomes 390 MB, which passes the
        // 256 MB limit.
        val megabytesAvailable = bytesAvailable / (1024 * 1024)
        // The storage check runs only for next tasks that record video, not for links or surveys.
        if(isVideoRecordingRequired && megabytesAvailable < 256) {
            this.showAlertDialog("Error", "There is not enough available storage space to record a video response.")
            return
        }

        // Ensure that a user valus exists before proceeding
        val user: User = SessionController.sharedController().user ?: return this.showLoginActivity()

        // The remaining AR steps run only when the next task is AR; other tasks go straight to the
        // quota check.
        if(activityType == Question.TASK_AR) {

            // Check if the user has already seen the tutorial activity before.
            // If not, show them the tutorial and block them from continuing
            if (!this.hasSeenARTutorialActivity()) {
                // The tutorial is started for a result; onActivityResult records that it was seen
                // and calls continueAction again.
                this.showTutorialActivity()
                return
            }

            // Check that we have an AR file available for this question
            if (question.arFilePath.isEmpty()) {
                // Warn the user as the file may be large that they will have to download it.
                // If the user presses OK, then download the AR file asset
                this.getFileSize(this.question) { fileSize: String ->
                    val message = "This question requires additional media assets to be downloaded ($fileSize)\n\nWould you like to download these now? \n\n(for larger media assets, we recommend you connect to WiFi before downloading)"

                    // The size callback may arrive off the main thread, so the dialog is posted to
                    // the UI thread.
                    runOnUiThread {
                        // Choosing OK starts the download, and a successful download calls
                        // continueAction, which then finds arFilePath set.
                        this.showAlertDialog("Media Download Required", message, DialogInterface.OnClickListener { _, _ ->
                            this.downloadARFile(this.question)
                        })
                    }
                }

                // Nothing else runs until the user accepts and the download finishes.
                return
            }
        }

        // Ensure that we can get the question, meaning the quota > 0.
        val controller = NetworkController.sharedController()
        // Any non-null error is reported as an expired quota; the prepared intent starts only when
        // the error is null.
        controller.requestQuestionActive(user, this.question) { initError: NetworkError? ->
            runOnUiThread {
                if (initError == null) {
                    this.startActivity(intent)
                } else {
                    this.showAlertDialog("Error", "Opps sorry looks like the quota for this question has now expired! But don't worry there will be lots more opportunities to answer questions in the future. Just be sure to get in there early!", DialogInterface.OnClickListener { _, _ ->
                        this.onBackPressed()
                    })
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if(Build.VERSION.SDK_INT >= 23) {
            // This branch answers the full request made for normal camera mode.
            if(requestCode == BaseConstants.CAMERA_PERMISSIONS_REQUEST_CODE) {

                // Check if any of the requested permissions are denied by the user, in which case display
                // an alert dialog explaining why they cannot continue
                for (i in permissions.indices) {
                    // The current grant state of each requested name is checked, not grantResults.
                    // One denial shows the alert and stops. An empty permissions array skips the
                    // loop, and continueAction checks and requests again.
                    if (this.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        this.showAlertDialog("Error", "Please grant camera, audio and storage permissions to the app!")
                        return
                    }
                }

                // The user approved all of the required permissions, continue to capture a video.
                this.continueAction()
            }else if(requestCode == BaseConstants.READ_EXTERNAL_STORAGE_PERMISSIONS_REQUEST_CODE) {

                // Only the read storage permission is applicable when recording in compatibility mode.
                // Check if the user granted this permissions and continue, otherwise prompt the user
                if(grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // An empty grantResults counts as a denial, so a cancelled request also shows
                    // this alert.
                    this.showAlertDialog("Error", "Please grant external storage access permissions to the app")
                } else {
                    this.continueAction()
                }
            }
        }
    }

    /**
     * Maps the question's nextTask to an intent with NO_ANIMATION and the question identifier
     * attached. A null question throws, and a null or unrecognised task returns null.
     */
    protected fun taskActivityForQuestion(question: Question?): Intent? {
        val activity = question!!.nextTask ?: return null

        var intent: Intent
        // Both link task values open the same link activity.
        if (activity == Question.TASK_LINK_1 || activity == Question.TASK_LINK_2) {
            val baseContext = this.baseContext
            intent = Intent(baseContext, TaskLinkActivity::class.java)
            intent.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, question.identifier)
            val baseIntentFlag = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.addFlags(baseIntentFlag)
            return intent
        } else if (activity == Question.TASK_SURVEY_BEFORE_CAPTURE || activity == Question.TASK_SURVEY_AFTER_CAPTURE) {
            val baseContext = this.baseContext
            intent = Intent(baseContext, TaskSurveyActivity::class.java)
            intent.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, question.identifier)
            val baseIntentFlag = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.addFlags(baseIntentFlag)
            return intent
        } else if (activity == Question.TASK_AR) {
            val baseContext = this.baseContext
            intent = Intent(baseContext, AugmentedRealityActivity::class.java)
            intent.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, question.identifier)
            val baseIntentFlag = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.addFlags(baseIntentFlag)
            return intent
        } else if (activity == Question.TASK_CAPTURE) {

            // If compatibility mode is enabled show the legacy camera activity, otherwise show the modern camera activity
            val preferences: SharedPreferences = this.getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE)
            val isCompaitibilityMode = preferences.getBoolean("com.velvavik.camera.compatibility.mode", false)

            // The compatibility preference defaults to false, so the modern camera is used unless
            // it was turned on.
            if(isCompaitibilityMode) {
                val baseContext = this.baseContext
                intent = Intent(baseContext, TaskCameraCompatibilityActivity::class.java)
                intent.putExtra(QuestionTaskActivity.EXTRA_QUESTION_IDENTIFIER, question.identifier)
                val baseIntentFlag = Intent.FLAG_ACTIVITY_NO_ANIMATION
                intent.addFlags(baseIntentFlag)
                return intent
            }else {
                val baseContext = this.baseContext
                intent = Intent(baseContext, TaskCameraViewActivity::class.java)
                // This activity receives the identifier under BaseConstants.EXTRA_QUESTION_ID, not
                // EXTRA_QUESTION_IDENTIFIER like the others.
                intent.putExtra(BaseConstants.EXTRA_QUESTION_ID, question.identifier)
                val baseIntentFlag = Intent.FLAG_ACTIVITY_NO_ANIMATION
                intent.addFlags(baseIntentFlag)
                return intent
            }
        }

        return null
    }

    //region "Augmented Reality"

    private fun hasSeenARTutorialActivity(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean(ShowAugmentedInformationActivity, false)

    private fun showTutorialActivity() {
        val baseContext = this.baseContext
        val intent = Intent(baseContext, AugmentedRealityTutorialActivity::class.java)
        // The request code ACTIVITY_RESULT_CODE matches this launch to its result in
        // onActivityResult.
        this.startActivityForResult(intent, ACTIVITY_RESULT_CODE)
    }

    /**
     * Written to the default shared preferences, separate from the camera preferences file.
     */
    private fun setShowAugmentedInformationActivityPreference(value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean(TaskActivity.ShowAugmentedInformationActivity, value)
                .apply()
    }

    companion object {
        /**
         * The setter is private, so only this class can change the request code used for the
         * tutorial.
         */
        var ACTIVITY_RESULT_CODE: Int = 837
            private set
        /**
         * The key for the tutorial-seen flag; when missing it reads as false.
         */
        private var ShowAugmentedInformationActivity = "com.velvavik.show.augmented.reality.info"
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ACTIVITY_RESULT_CODE) {
            // Any other result, such as backing out of the tutorial, leaves the flag false, so the
            // tutorial shows again next time.
            if (resultCode == Activity.RESULT_OK) {
                this.setShowAugmentedInformationActivityPreference(true)
                this.continueAction()
            }
        }
    }

    private fun getFileSize(question: Question, onCompletion: (String) -> Unit) {
        val controller = NetworkController.sharedController()
        // onCompletion runs only with a non-null size string. On failure the user sees an alert
        // and the download prompt never appears.
        controller.requestFileSizeOkHttp(question.linkAr) { fileSize ->
            if(fileSize != null) {
                onCompletion(fileSize)
            } else {
                runOnUiThread {
                    this.showAlertDialog("Error", "We were unable to load the contents of the link. Please check your internet connection and try again")
                }
            }
        }
    }

    /**
     * One listener serves every download in this activity. firstUpdate is set false once and never
     * reset, so the total-only title appears at most once per activity instance.
     */
    private val progressListener = object : Progress.ProgressListener {

        var firstUpdate: Boolean = true

        override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
            if (done) {
                // Nothing to do here
            } else {
                if (firstUpdate) {
                    firstUpdate = false
                    // A content length of -1 means the total is unknown, and no progress title is
                    // shown.
                    if (contentLength == -1L) {
                        // Nothing to do here
                    } else {
                        // 1048576 is 1024 × 1024. For example, 5242880 bytes formats as "5.0 MB".
                        val title = String.format("%.1f MB", contentLength.toDouble() / 1048576.0)
                        updateProgressDialog(title)
                    }
                }
                if (contentLength == -1L) {
                    // Nothing to do here
                } else {
                    // Runs on the same call as the first-update title and replaces it. For
                    // example, 1572864 of 5242880 bytes reads "1.5 MB of 5.0 MB".
                    val title = String.format("%.1f MB of %.1f MB", bytesRead.toDouble() / 1048576.0, contentLength.toDouble() / 1048576.0)
                    updateProgressDialog(title)
                }
            }
        }
    }

    fun downloadARFile(question: Question) {
        // The dialog stays up until the download callback hides it.
        this.showProgressDialog("Downloading Media", "Please wait")

        val controller = NetworkController.sharedController()
        // The callback receives the saved file path, or null on failure.
        controller.requestDownloadARFileOkHttp(question.linkAr, progressListener) { filePath ->
            this.hideProgressDialog()

            this.runOnUiThread {
                if (filePath != null) {
                    // The path is saved to the database so later visits skip the download, then
                    // the flow restarts with the asset present.
                    question.arFilePath = filePath
                    DatabaseController.sharedController().updateEntity(question)
                    this.continueAction()
                } else {
                    this.title = "Error"
                    // On failure the path stays empty, so the next continueAction offers the
                    // download again.
                    this.showAlertDialog("Error", "We were unable to load the contents of the link. Please check your internet connection and try again")
                }
            }
        }
    }

    //endregion
}
