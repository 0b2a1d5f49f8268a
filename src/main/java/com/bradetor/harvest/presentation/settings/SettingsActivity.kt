/*
 * Hosts SettingsFragment in R.id.container and returns RESULT_OK to the caller whether the user
 * leaves through the toolbar home button or the back button. It logs a settings view on every
 * onCreate, including after recreation, and hides the soft keyboard on each resume.
 */
package com.bradetor.harvest.presentation.settings

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem

import com.bradetor.harvest.R
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.presentation.HarvestActivity

class SettingsActivity : HarvestActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, SettingsFragment())
                .commit()
        }

        analytics.viewedSettings()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_OK)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        Utilities.closeSoftKeyboard(this)
        super.onResume()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

}
