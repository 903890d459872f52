/*
 * Shows the link for the question's next task and lets the user continue once a countdown ends or
 * an attachment has been opened. On each resume, until a first load is marked complete, the link
 * is routed by file extension. Images are downloaded into a zoomable view, PDF and MP4 files are
 * downloaded and handed to an outside viewer through a FileProvider URI, and any other link loads
 * in the WebView. The countdown timer and the options menu share showContinueButton, textViewDelay
 * and delayInSeconds. Pressing continue, or returning from the viewer, marks link 1 or link 2
 * complete, saves the question and calls continueAction.
 */
package com.velvavik.main.question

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.jsibbold.zoomage.ZoomageView
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.main.question.button.CircleView
import com.velvavik.main.question.button.CircleViewAnimation
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.network.NetworkController
import java.util.Timer
import java.util.TimerTask

class TaskLinkActivity : TaskActivity() {

    /**
     * Chooses which of the two menu items onCreateOptionsMenu shows; once it is true, onResume no
     * longer starts the countdown.
     */
    internal var showContinueButton = false
    /**
     * Image and file links set this before their download starts, and web links set it when a page
     * finishes. While it is false, every onResume loads the link again and logs it to analytics
     * again.
     */
    internal var firstLoadComplete = false

    internal var timer: Timer? = null
    internal var textViewDelay: TextView? = null
    /**
     * Nothing resets this, so a paused countdown picks up where it stopped: paused at 3, the first
     * tick after resuming shows 2.
     */
    internal var delayInSeconds = 5
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var webChromeClient: BrowserWebChromeClient? = null
    /**
     * Request code sent by showPDF and showMP4 and matched in onActivityResult.
     */
    val ACTIVITY_ATTACHMENT_RESULT_CODE = 8765

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_link)
        createToolbarWithHomeEnabled()
        window.statusBarColor = ContextCompat.getColor(this, R.color.influence_accent)
        title = "Loading..."
    }

    /**
     * Replaces the timer reference on each call, with the first tick 1000 ms after scheduling.
     * Starting from 5, the button appears on the fifth tick.
     */
    private fun startCountdown() {
        timer = Timer()
        // Counts down once per second until the continue button may be shown
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Ticks run on the timer thread, so the view and menu changes are posted to the UI
                // thread.
                runOnUiThread {
                    delayInSeconds = delayInSeconds - 1
                    textViewDelay?.text = "" + delayInSeconds
                    // Cancelling at zero stops any further ticks, so the count never goes below
                    // zero.
                    if (delayInSeconds == 0) {
                        showContinueButton = true
                        invalidateOptionsMenu()
                        timer?.cancel()
                    }
                }
            }
        }, 1000, 1000)
    }

    override fun onPause() {
        super.onPause()
        // A cancelled java.util.Timer accepts no new tasks, so onResume schedules the countdown on a new one.
        timer?.cancel()
        try {
            val webView = findViewById<View>(R.id.task_link_web_view) as WebView
            // Calls WebView.onPause by reflection; any exception is printed and swallowed so that
            // onPause still completes.
            WebView::class.java.getMethod("onPause").invoke(webView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        (findViewById<View>(R.id.task_link_web_view) as WebView).onResume()
        if (!showContinueButton) {
            startCountdown()
        }
        if (!firstLoadComplete) {
            val task = question.nextTask
            // The double-bang operators throw if there is no next task or no link for it.
            val link = question.getLinkForTask(task!!)

            handleLink(link!!)
            VpmApplication.getAnalyticsController().handleOpenLink(question, link)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.backToQuestion()
    }

    //region Menu Options...

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_task_link, menu)
        val continueMenuItem = menu.findItem(R.id.menu_action_task_continue)
        val menuItem = menu.findItem(R.id.menu_action_task_delay)

        // Runs again on every invalidateOptionsMenu call, so the menu always reflects the current
        // showContinueButton.
        if (showContinueButton) {
            val drawable = getDrawable(R.drawable.button_continue)
            drawable?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))
            continueMenuItem.icon = drawable
            continueMenuItem.isVisible = true
            menuItem.isVisible = false
        } else {
            // Stores the delay text view here for the timer ticks to update; a tick before this
            // point finds it null and changes nothing. The circle animation restarts its full 5000
            // ms, 360 degree sweep every time this branch runs, whatever delay remains.
            val rootView = menuItem.actionView as FrameLayout
            val circleView = rootView.findViewById<View>(R.id.view_task_action_delay) as CircleView
            textViewDelay = rootView.findViewById<View>(R.id.textview_task_action_delay) as TextView
            textViewDelay?.text = "" + delayInSeconds
            val animation = CircleViewAnimation(circleView, 360)
            animation.duration = 5000L
            circleView.startAnimation(animation)
            continueMenuItem.isVisible = false
            menuItem.isVisible = true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.menu_action_task_continue -> {

                // Any next task other than TASK_LINK_1 marks link 2 as complete.
                if (question.nextTask == Question.TASK_LINK_1) {
                    question.completedLink1 = true
                } else {
                    question.completedLink2 = true
                }
                DatabaseController.sharedController().updateEntity(question)
                continueAction()
                return true
            }
            else -> return false
        }
    }
    //endregion

    //region Handle link...
    private fun handleLink(link: String) {
        // Matching is done on the lowercased link, so "Photo.JPG" takes the image branch. A link
        // such as "doc.pdf?x=1" does not end in a listed extension and goes to the WebView.
        val lowercaseLink = link.toLowerCase()
        if (lowercaseLink.endsWith(".jpg") || lowercaseLink.endsWith(".jpeg") || lowercaseLink.endsWith(".png")) {
            val title = getString(R.string.web_load_title)
            val message = getString(R.string.web_load_message)
            showProgressDialog(title, message)

            // Set before the download starts, so a resume while it is still running does not start
            // a second download.
            firstLoadComplete = true
            NetworkController.sharedController().requestDownloadImage(link) { image ->
                hideProgressDialog()
                // The callback may arrive off the UI thread, so the title, image and alert are
                // switched onto it.
                runOnUiThread {
                    if (image != null) {
                        setTitle("Link")
                        showImage(image)
                    } else {
                        setTitle("Error")
                        showAlertDialog("Error", "We were unable to load the contents of the link. Please check your internet connection and try again")
                    }
                }
            }
        } else if (lowercaseLink.endsWith(".pdf") || lowercaseLink.endsWith(".mp4")) {
            val title = getString(R.string.web_load_title)
            val message = getString(R.string.web_load_message)
            showProgressDialog(title, message)

            firstLoadComplete = true
            NetworkController.sharedController().requestDownloadFileOkHttp(link) { file ->
                hideProgressDialog()
                runOnUiThread {
                    if (file != null) {

                        setTitle("Link")
                        // The checks without a dot give the same result here, because this block
                        // is reached only for links ending in ".pdf" or ".mp4".
                        if (lowercaseLink.endsWith("pdf")) {
                            // The authority is the package name plus ".provider"; FileProvider
                            // needs it to match a provider declared for the app.
                            val uri = FileProvider.getUriForFile(this@TaskLinkActivity, applicationContext.packageName + ".provider", file)
                            showPDF(uri)
                        } else if (lowercaseLink.endsWith("mp4")) {
                            val uri = FileProvider.getUriForFile(this@TaskLinkActivity, applicationContext.packageName + ".provider", file)
                            showMP4(uri)
                        }
                    } else {
                        setTitle("Error")
                        showAlertDialog("Error", "We were unable to load the contents of the link. Please check your internet connection and try again")
                    }
                }
            }
        } else {
            this.handleWebLink(link)
        }
    }

    private fun handleWebLink(link: String) {
        // Both clients and all settings are put in place before loadUrl, so the first load uses
        // them.
        webChromeClient = BrowserWebChromeClient()
        (findViewById<View>(R.id.task_link_web_view) as WebView).webChromeClient = webChromeClient
        (findViewById<View>(R.id.task_link_web_view) as WebView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                firstLoadComplete = true
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // Shows the alert only before any page has finished loading; errors after that
                // show nothing.
                if (!firstLoadComplete) {
                    showAlertDialog("Error", "We were unable to load the contents of the link. Please check your internet connection and try again")
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Every navigation loads in this same WebView rather than being handed to another
                // app.
                view.loadUrl(url)
                return true
            }
        }

        (findViewById<View>(R.id.task_link_web_view) as WebView).setInitialScale(50)
        (findViewById<View>(R.id.task_link_web_view) as WebView).settings.useWideViewPort = true
        (findViewById<View>(R.id.task_link_web_view) as WebView).settings.builtInZoomControls = true
        (findViewById<View>(R.id.task_link_web_view) as WebView).settings.displayZoomControls = false
        (findViewById<View>(R.id.task_link_web_view) as WebView).settings.javaScriptEnabled = true
        (findViewById<View>(R.id.task_link_web_view) as WebView).settings.loadWithOverviewMode = true
        (findViewById<View>(R.id.task_link_web_view) as WebView).loadUrl(link)
    }

    /**
     * Turns on the continue button and stops the countdown before launching the viewer. These stay
     * set even if no app can play the video and the alert appears instead.
     */
    internal fun showMP4(uri: Uri) {
        try {
            showContinueButton = true
            invalidateOptionsMenu()
            timer?.cancel()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/*")
            // Gives the receiving app read access to the content URI from FileProvider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, ACTIVITY_ATTACHMENT_RESULT_CODE)
        } catch (e: ActivityNotFoundException) {
            val title = getString(R.string.error_title)
            val message = getString(R.string.links_load_mp4_failed)
            showAlertDialog(title, message)
        }
    }

    internal fun showPDF(uri: Uri) {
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
     * Swaps the WebView for the zoomable image view.
     */
    internal fun showImage(image: Bitmap) {
        (findViewById<View>(R.id.task_link_image_view) as View).visibility = View.VISIBLE;
        (findViewById<View>(R.id.task_link_web_view) as View).visibility = View.GONE;
        (findViewById<View>(R.id.task_link_image_view) as ZoomageView).setImageBitmap(image)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return with this request code counts as completion, whatever resultCode the viewer
        // gave.
        if (requestCode == ACTIVITY_ATTACHMENT_RESULT_CODE) {
            if (question.nextTask == Question.TASK_LINK_1) {
                question.completedLink1 = true
            } else {
                question.completedLink2 = true
            }
            DatabaseController.sharedController().updateEntity(question)
            continueAction()
        }
    }
    //endregion

    //region Internal class for showing and hiding fullscreen custom views...
    private inner class BrowserWebChromeClient : WebChromeClient() {

        /**
         * Fullscreen content such as video is shown by adding its view to the main layout while
         * the browser layout is hidden. The browser layout is hidden first, so if a custom view is
         * already showing, the new one is refused through its callback and the browser layout
         * stays hidden.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {

            (findViewById<View>(R.id.task_link_browser_layout) as LinearLayout).visibility = View.GONE


            if (customView != null) {
                callback.onCustomViewHidden()
                return
            }

            (findViewById<View>(R.id.task_link_main_layout) as LinearLayout).addView(view)

            customView = view
            customViewCallback = callback
        }

        override fun onHideCustomView() {

            // A hide without a matching show does nothing.
            if (customView == null) {
                return
            }

            customView!!.visibility = View.GONE

            (findViewById<View>(R.id.task_link_main_layout) as LinearLayout).removeView(customView)

            customView = null
            (findViewById<View>(R.id.task_link_browser_layout) as LinearLayout).visibility = View.VISIBLE
            // The stored callback is not cleared after it is notified.
            if (customViewCallback != null) {
                customViewCallback!!.onCustomViewHidden()
            }
        }

        /**
         * The title reads "Loading..." until progress reaches 100, then "Link".
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress < 100) {
                title = "Loading..."
            } else {
                title = "Link"
            }
        }

        /**
         * Page titles are ignored, so the title set by onProgressChanged stays in place.
         */
        override fun onReceivedTitle(view: WebView, title: String) {}
    }
    //endregion
}
