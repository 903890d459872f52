/*
 * Shows an augmented reality tutorial screen that reports its outcome to the activity that started
 * it. Its button finishes the screen with RESULT_OK and an empty Intent, and the toolbar's up
 * arrow finishes it with RESULT_CANCELED. onCreate inflates the layout and then installs the
 * toolbar as the support action bar with the up arrow shown. onResume sets the toolbar title each
 * time the screen comes back to the foreground.
 */
package com.velvavik.main.ar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.velvavik.R

class AugmentedRealityTutorialActivity : AppCompatActivity() {

    /**
     * Stays null if the layout has no view with this id, and then no action bar setup or title
     * change happens.
     */
    var toolbar: Toolbar? = null
    private set(value) {
        field = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_augmented_reality_tutorial)
        createToolbarWithHomeEnabled()

        findViewById<Button>(R.id.ar_tutorial_button)
                .setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v:View) {
                        continueAction()
                    }
                })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun createToolbar(): Toolbar? {

        // The lookup runs only once, and later calls return the cached reference.
        if (toolbar == null) {
            toolbar = findViewById<Toolbar>(R.id.vpm_toolbar)

            if (toolbar != null) {
                setSupportActionBar(toolbar)
            }
        }

        return toolbar
    }

    private fun createToolbarWithHomeEnabled(): Toolbar? {
        val toolbar = createToolbar()

        // The up arrow is enabled only after setSupportActionBar has run, because supportActionBar
        // is the toolbar installed there.
        if (toolbar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        return toolbar
    }

    fun continueAction() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (toolbar != null) {
            val toolbar = toolbar as Toolbar
            toolbar.title = "Augmented Reality"
        }
    }
}
