/*
 * Hosts the expense category list fragment on a screen with an up button. Pressing up reports
 * cancellation to the caller. Picking a category sets the result in the fragment instead.
 */
package com.bradetor.harvest.presentation.expensecategories

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import com.bradetor.harvest.R
import com.bradetor.harvest.presentation.HarvestActivity

class ExpenseCategoriesListActivity : HarvestActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_categories)
        setHomeButtonEnabled(true)
        setDisplayHomeAsUpEnabled(true)
        // The fragment is skipped on recreation because the fragment manager restores the existing
        // one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, ExpenseCategoriesListFragment.newInstance(), "expense_categories")
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
