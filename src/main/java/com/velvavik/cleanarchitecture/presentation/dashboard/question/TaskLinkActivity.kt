/*
 * Shows the linked resource for a question's next link task, then lets the user mark that link
 * done after a short countdown. onResume takes the link from viewModel.question, and handleLink
 * routes it by file extension. Images are downloaded and shown in an ImageView, PDF and MP4 files
 * are downloaded and opened in an external viewer through a FileProvider URI, and anything else
 * loads in the WebView. A Timer counts delayInSeconds down on the UI thread; at zero,
 * showContinueButton flips and invalidateOptionsMenu swaps the delay indicator for a continue
 * item. Either that item or returning from the external viewer sets completedLink1 or
 * completedLink2, saves the question and calls continueAction.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.presentation.dashboard.question.button.CircleView
import com.velvavik.cleanarchitecture.presentation.dashboard.question.button.CircleViewAnimation
import com.velvavik.databinding.ActivityTaskLinkBinding
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.network.NetworkController

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class TaskLinkActivity : TaskActivity() {

    private lateinit var binding: ActivityTaskLinkBinding

    /*
	Timer to control delay before user can proceed to next task.
 	 */
    private var timer: Timer? = null
    /**
     * Assigned only in the delay branch of onCreateOptionsMenu, so startAnimation needs that menu
     * to have been built with showContinueButton false first.
     */
    private lateinit var circleView: CircleView
    private var textViewDelay: TextView? = null
    /**
     * Seconds left before the continue item appears, lowered by one on each timer tick. It keeps
     * its value across onPause, so a resumed countdown carries on from the remaining count.
     */
    private var delayInSeconds = 5
    /**
     * Chooses which menu item onCreateOptionsMenu shows. It is set when the countdown reaches
     * zero, or at once by showPDF and showMP4.
     */
    private var showContinueButton = false
    /**
     * Set by startTimer. onResume uses it to restart a countdown that onPause cancelled, and
     * onProgressChanged uses it to avoid starting the countdown twice.
     */
    private var countdownStarted = false

    /**
     * The fullscreen view supplied by web content, with its callback below; BrowserWebChromeClient
     * keeps at most one at a time.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var webChromeClient: BrowserWebChromeClient? = null

    /*
    Boolean gets set to true once the web view has loaded to disable showing the alert dialog after
    a load error.
     */
    private var firstLoadComplete = false

    /**
     * Request code for the external PDF or video viewer, matched in onActivityResult.
     */
    val ACTIVITY_ATTACHMENT_RESULT_CODE: Int = 8765

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createToolbarWithHomeEnabled()

        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)
        title = "Loading..."

        // Only a placeholder, because startTimer cancels this Timer and replaces it before
        // scheduling anything.
        timer = Timer()
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        try {
            // WebView's onPause and onResume are invoked by reflection; any failure is only
            // printed, and the lifecycle call continues.
            val pause = WebView::class.java.getMethod("onPause")
            pause.invoke(binding.taskLinkWebView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            val resume = WebView::class.java.getMethod("onResume")
            resume.invoke(binding.taskLinkWebView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Restarts only a countdown that began but has not finished; after a pause at 3, the count
        // resumes from 3.
        if (countdownStarted && !showContinueButton) {
            startTimer()
        }
        // handleLink runs on every resume until firstLoadComplete is set. Image and file links set
        // it right away, but web pages set it only in onPageFinished, so a resume before a page
        // finishes loads the link again. A null question stops here; nextTask and its link are
        // asserted non-null.
        if (!firstLoadComplete) {
            val question = viewModel.question
            if (question == null) {
                return
            }
            val nextTask = question.nextTask!!
            val link = question.getLinkForTask(nextTask)!!
            handleLink(link)
            VpmApplication.analyticsController.handleOpenLink(question, link)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backToQuestion()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_task_link, menu)


        val menuItemContinue = menu.findItem(R.id.menu_action_task_continue)
        val menuItemDelay = menu.findItem(R.id.menu_action_task_delay)

        // Rebuilt on each invalidateOptionsMenu, so this branch follows the current value of
        // showContinueButton.
        if (showContinueButton) {
            val buttonContinue = getDrawable(R.drawable.button_continue)

            if (buttonContinue != null) {
                buttonContinue.colorFilter = PorterDuffColorFilter(Color.WHITE,
                    PorterDuff.Mode.SRC_ATOP)
            }
            menuItemContinue.icon = buttonContinue
            menuItemContinue.isVisible = true
            menuItemDelay.isVisible = false

        } else {

            // The delay item's action view must be a FrameLayout holding the circle and the text;
            // the !! throws if it is missing.
            val frameLayoutDelay = menuItemDelay.actionView as FrameLayout?
            circleView = frameLayoutDelay!!.findViewById(R.id.view_task_action_delay)
            textViewDelay = frameLayoutDelay.findViewById(R.id.textview_task_action_delay)
            // Shows the current count, so a menu rebuilt mid-countdown displays, for example, 3
            // rather than 5.
            textViewDelay?.text = Integer.toString(delayInSeconds)

            menuItemContinue.isVisible = false
            menuItemDelay.isVisible = true

        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Marks the link done: a nextTask of "task_link_1" sets completedLink1, and any other
            // value sets completedLink2. With no question, the item is not handled.
            R.id.menu_action_task_continue -> {
                val question = viewModel.question
                if (question == null) {
                    return false
                }
                if (question.nextTask == "task_link_1") {
                    question.completedLink1 = true
                } else {
                    question.completedLink2 = true
                }

                // Saved before continueAction so the completed flag is stored when the activity
                // moves on.
                DatabaseController.sharedController().updateEntity(question)
                continueAction()
                return true
            }
            else -> return false
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so a fresh one is created each time. The
     * first tick comes after 1000 ms and then every 1000 ms, and each tick runs on the UI thread
     * because it touches views and the menu. From 5, the fifth tick reaches 0 after about five
     * seconds.
     */
    private fun startTimer() {
        countdownStarted = true
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    delayInSeconds--
                    textViewDelay?.text = delayInSeconds.toString() + ""

                    // Cancelling at zero stops further ticks, so the count never goes below zero.
                    if (delayInSeconds == 0) {
                        showContinueButton = true
                        invalidateOptionsMenu()
                        timer?.cancel()
                    }
                }
            }

        }, 1000, 1000)

    }

    private fun startAnimation() {
        val animation = CircleViewAnimation(circleView, 360)
        // Lasts 5000 ms, the length of the initial 5-second count.
        animation.duration = 5000
        circleView.startAnimation(animation)
    }

    private fun handleLink(link: String) {
        // Matching is on the lowercased link, so "photo.JPG" counts as an image. A link with
        // anything after the extension, such as "a.pdf?x=1", falls through to the WebView.
        val linkLowerCase = link.lowercase(Locale.getDefault())

        if (linkLowerCase.endsWith(".jpg") || linkLowerCase.endsWith(".jpeg") || linkLowerCase.endsWith(
                ".png")) {
            val title = getString(R.string.web_load_title)
            val message = getString(R.string.web_load_message)

            showProgressDialog(title, message)
            // Set before the download so a resume during it does not request the link again.
            firstLoadComplete = true

            NetworkController
                .sharedController()
                .requestDownloadImage(link) { bitmap ->
                    runOnUiThread {
                        hideProgressDialog()
                        // The countdown and animation start whether or not the image arrived, so
                        // the user can still continue after an error.
                        startTimer()
                        startAnimation()
                        if (bitmap != null) {
                            setTitle("Link")
                            showImage(bitmap)
                        } else {
                            setTitle("Error")
                            showAlertDialog("Error",
                                "We were unable to load the contents of the link. Please check your internet connection and try again")
                        }
                    }
                }

        } else if (linkLowerCase.endsWith(".pdf") || linkLowerCase.endsWith(".mp4")) {

            val title = getString(R.string.web_load_title)
            val message = getString(R.string.web_load_message)

            showProgressDialog(title, message)
            // Set before the download so a resume during it does not request the file again.
            firstLoadComplete = true

            NetworkController
                .sharedController()
                .requestDownloadFileOkHttp(link) { file ->
                    hideProgressDialog()
                    startTimer()
                    runOnUiThread {
                        startAnimation()
                        if (file != null) {
                            setTitle("Link")
                            // The outer branch already ensured ".pdf" or ".mp4", so these checks
                            // only choose between the two.
                            if (linkLowerCase.endsWith("pdf")) {
                                // The authority is packageName plus ".provider" and must match a
                                // FileProvider declared for the app.
                                val uri = FileProvider.getUriForFile(
                                    this@TaskLinkActivity,
                                    applicationContext.packageName + ".provider",
                                    file)
                                showPDF(uri)
                            } else if (linkLowerCase.endsWith("mp4")) {
                                val uri = FileProvider.getUriForFile(
                                    this@TaskLinkActivity,
                                    applicationContext.packageName + ".provider",
                                    file)
                                showMP4(uri)
                            }
                        } else {
                            setTitle("Error")
                            showAlertDialog("Error",
                                "We were unable to load the contents of the link. Please check your internet connection and try again")
                        }
                    }
                }

        } else {

            handleWebLink(link)

        }
    }

    /**
     * The WebViewClient keeps navigation inside this view by loading each URL itself and returning
     * true.
     */
    private fun handleWebLink(link: String) {

        showProgressDialog("Loading content...", "")

        webChromeClient = BrowserWebChromeClient()

        binding.taskLinkWebView.webChromeClient = webChromeClient
        binding.taskLinkWebView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                firstLoadComplete = true
            }

            // This older error callback shows the alert only until a page has finished once; later
            // errors are silent.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                if (!firstLoadComplete) {
                    showAlertDialog("Error",
                        "We were unable to load the contents of the link. Please check your internet connection and try again")
                }

            }
        }
        // Starts at 50 percent scale; wide viewport with overview mode fits the page width, and
        // pinch zoom works without on-screen controls.
        binding.taskLinkWebView.setInitialScale(50)
        binding.taskLinkWebView.settings.useWideViewPort = true
        binding.taskLinkWebView.settings.builtInZoomControls = true
        binding.taskLinkWebView.settings.displayZoomControls = false
        binding.taskLinkWebView.settings.javaScriptEnabled = true
        binding.taskLinkWebView.settings.loadWithOverviewMode = true
        binding.taskLinkWebView.loadUrl(link)
    }

    /**
     * The continue item is enabled and the countdown stopped before launching, so the user can
     * continue even if no video viewer exists. The read-permission flag lets the viewer open the
     * content URI.
     */
    private fun showMP4(uri: Uri) {
        try {
            showContinueButton = true
            invalidateOptionsMenu()
            timer?.cancel()

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, ACTIVITY_ATTACHMENT_RESULT_CODE)

        } catch (e: ActivityNotFoundException) {
            val title = getString(R.string.error_title)
            val message = getString(R.string.links_load_mp4_failed)
            showAlertDialog(title, message)
        }

    }

    /**
     * Same flow as showMP4 for PDFs: the continue item is shown first, then the viewer is launched
     * with read access, or an error alert appears if no app can open it.
     */
    private fun showPDF(uri: Uri) {
        try {
            showContinueButton = true
            invalidateOptionsMenu()
            timer?.cancel()

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, ACTIVITY_ATTACHMENT_RESULT_CODE)

        } catch (e: ActivityNotFoundException) {
            val title = getString(R.string.error_title)
            val message = getString(R.string.links_load_pdf_failed)
            showAlertDialog(title, message)
        }

    }

    /**
     * Images wider or taller than 1024 are scaled to exactly 1024 by 1024 without keeping the
     * aspect ratio; a 2048 by 1024 image becomes 1024 by 1024.
     */
    private fun showImage(bitmap: Bitmap) {
        binding.taskLinkImageView.visibility = View.VISIBLE
        binding.taskLinkWebView.visibility = View.GONE

        if (bitmap.width > 1024 || bitmap.height > 1024) {
            val bitmapScale = Bitmap.createScaledBitmap(bitmap, 1024, 1024, true)
            binding.taskLinkImageView.setImageBitmap(bitmapScale)
        } else {
            binding.taskLinkImageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Any result code from the viewer counts as completion, so closing the viewer marks the link
     * done just as the continue item does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ACTIVITY_ATTACHMENT_RESULT_CODE) {

            val question = viewModel.question
            if (question == null) {
                return
            }

            if (question.nextTask == "task_link_1") {
                question.completedLink1 = true
            } else {
                question.completedLink2 = true
            }
            DatabaseController.sharedController().updateEntity(question)

            continueAction()
        }
    }

    /**
     * Handles fullscreen requests from page content, such as video, by hiding the browser layout
     * and placing the supplied view in the main layout.
     */
    private inner class BrowserWebChromeClient : WebChromeClient() {

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            binding.taskLinkBrowserLayout.visibility = View.GONE

            // A second request while one view is shown is declined at once through its own
            // callback.
            if (customView != null) {
                callback.onCustomViewHidden()
                return
            }
            binding.taskLinkMainLayout.addView(view)
            customView = view
            customViewCallback = callback
        }

        override fun onHideCustomView() {
            if (customView == null) {
                return
            }

            // Removes the view and restores the browser before telling the WebView that fullscreen
            // has ended.
            customView!!.visibility = View.GONE
            binding.taskLinkMainLayout.removeView(customView)
            customView = null
            binding.taskLinkBrowserLayout.visibility = View.VISIBLE
            customViewCallback?.onCustomViewHidden()

        }

        /**
         * Shows progress such as "42%". At 100 the title becomes "Link", the dialog closes, and
         * the countdown starts only once even if later pages also reach 100.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            updateProgressDialog("$newProgress%")

            if (newProgress < 100) {
                title = "Loading..."
            } else {
                title = "Link"
                hideProgressDialog()
                if (!countdownStarted) {
                    startTimer()
                    startAnimation()
                }
            }
        }

        /**
         * Left empty so page titles never replace the activity title.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
        }

    }
}
