/*
 * Hosts ProjectsListFragment in content_frame with Up navigation enabled. The fragment is added
 * only when savedInstanceState is null, so after recreation the restored fragment is kept rather
 * than replaced by a second one. Up finishes with RESULT_CANCELED, while a picked project's result
 * is set by the fragment.
 */
package com.bradetor.harvest.presentation.projects

import android.os.Bundle
import android.view.MenuItem

import com.bradetor.harvest.R
import com.bradetor.harvest.presentation.HarvestActivity

class ProjectsListActivity : HarvestActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_projects)
        setHomeButtonEnabled(true)
        setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, ProjectsListFragment.newInstance(), "projects")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Leaving with Up reports that no project was chosen.
                setResult(RESULT_CANCELED)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
