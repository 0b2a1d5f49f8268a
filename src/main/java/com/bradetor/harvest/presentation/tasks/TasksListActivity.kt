/*
 * Hosts the task list screen. On first creation it reads the project id from the launching intent
 * and puts a TasksListFragment for that project in the content frame. The fragment reports a
 * picked task back as the activity result, and pressing Up ends the activity with RESULT_CANCELED.
 */
package com.bradetor.harvest.presentation.tasks

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import com.bradetor.harvest.R
import com.bradetor.harvest.presentation.HarvestActivity

class TasksListActivity : HarvestActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tasks)

        setHomeButtonEnabled(true)
        setDisplayHomeAsUpEnabled(true)

        // This is skipped after recreation because the fragment manager restores the fragment it
        // already holds, so replacing it again would build a second instance.
        if (savedInstanceState == null) {
            // -1 marks a missing extra; TasksListFragment rejects that value in its onCreate.
            val projectId = intent.getLongExtra(
                TasksListFragment.PROJECT_ID,
                -1
            )
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, TasksListFragment.newInstance(projectId))
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
