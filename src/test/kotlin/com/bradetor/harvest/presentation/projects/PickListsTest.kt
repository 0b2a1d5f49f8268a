/*
 * Exercises the three pick screens, for projects, tasks and expense categories. Each test reads
 * the rows, filters through the search action, clicks a row and checks the result intent that the
 * screen sets for its caller. rowTexts gives each row's visible texts, so a row that opens a group
 * carries its header text before the item name. One local test also checks the order that sorting
 * TaskAssignment gives.
 */
package com.bradetor.harvest.presentation.projects

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.bradetor.harvest.R
import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.data.model.Task
import com.bradetor.harvest.data.model.TaskAssignment
import com.bradetor.harvest.presentation.clickText
import com.bradetor.harvest.presentation.expensecategories.ExpenseCategoriesListActivity
import com.bradetor.harvest.presentation.idle
import com.bradetor.harvest.presentation.launch
import com.bradetor.harvest.presentation.row
import com.bradetor.harvest.presentation.rowTexts
import com.bradetor.harvest.presentation.tasks.TasksListActivity
import com.bradetor.harvest.presentation.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The project, task and expense category lists that the entry screens pick from. */
class PickListsTest : ServerTest() {

    /**
     * Sets the query without submitting it, as typing does, then idles so the filter can run.
     */
    private fun Activity.search(query: String) {
        (shadowOf(this).optionsMenu.findItem(R.id.action_search).actionView as SearchView).setQuery(query, false)
        idle()
    }

    private fun Activity.result() = shadowOf(this).resultIntent

    /**
     * Projects are grouped by client. The first project of each client carries the client name,
     * and later projects in the group do not.
     */
    @Test
    fun projectsAreGroupedByClientSearchedAndChosen() {
        logIn()
        val projects = launch<ProjectsListActivity>().get()
        val list = projects.findViewById<RecyclerView>(R.id.projects_list)
        list.row("[AUD] Payroll Audit")
        assertEquals(
            listOf(listOf("Globex", "Mobile App"), listOf("[WEB] Website Redesign"), listOf("Initech", "[AUD] Payroll Audit")),
            list.rowTexts()
        )

        // Search ignores case, since "aud" matches "[AUD]". An empty query brings all three rows
        // back.
        projects.search("aud")
        waitFor("the search result") { list.rowTexts() == listOf(listOf("Initech", "[AUD] Payroll Audit")) }
        projects.search("")
        waitFor("the whole list") { list.rowTexts().size == 3 }

        list.clickText("[AUD] Payroll Audit")
        assertEquals(Activity.RESULT_OK, shadowOf(projects).resultCode)
        // The result carries the project name without its bracketed code.
        assertEquals(102L, projects.result().getLongExtra("project_id", 0))
        assertEquals("Payroll Audit", projects.result().getStringExtra("project_name"))
    }

    /**
     * Tasks of project 100 fall under Billable and Not Billable headers. The chosen task comes
     * back as id 202 with its name.
     */
    @Test
    fun tasksOfTheChosenProjectAreGroupedByBillableAndChosen() {
        logIn()
        val tasks = launch<TasksListActivity>(Intent(app, TasksListActivity::class.java).putExtra("project_id", 100L)).get()
        val list = tasks.findViewById<RecyclerView>(R.id.tasks_list)
        list.row("Meetings")
        assertEquals(
            listOf(listOf("Billable", "Design"), listOf("Development"), listOf("Not Billable", "Meetings")),
            list.rowTexts()
        )

        list.clickText("Meetings")
        assertEquals(202L, tasks.result().getLongExtra("task_id", 0))
        assertEquals("Meetings", tasks.result().getStringExtra("task_name"))
    }

    /**
     * Sorting puts billable tasks before non-billable ones. Inside each group, a task with no name
     * comes before named ones.
     */
    @Test
    fun billableTasksComeFirstAndNamelessTasksLeadTheirGroup() {
        fun task(billable: Boolean, name: String?) = TaskAssignment(0, billable, true, 0.0, 0, Task(0, name), null, null)
        val tasks = mutableListOf(task(false, "Meetings"), task(true, null), task(false, null), task(true, "Design"))
        tasks.sort()
        assertEquals(
            listOf(true to null, true to "Design", false to null, false to "Meetings"),
            tasks.map { it.isBillable to it.task.name }
        )
    }

    /**
     * Categories have no group headers, and search ignores case. The result also carries the
     * category's unit name and unit price, which the expense screen uses for unit-priced amounts.
     */
    @Test
    fun expenseCategoriesAreSearchedAndChosen() {
        logIn()
        val categories = launch<ExpenseCategoriesListActivity>().get()
        val list = categories.findViewById<RecyclerView>(R.id.expense_categories_list)
        list.row("Travel")
        assertEquals(listOf(listOf("Meals"), listOf("Mileage"), listOf("Travel")), list.rowTexts())

        categories.search("MIL")
        waitFor("the search result") { list.rowTexts() == listOf(listOf("Mileage")) }

        list.clickText("Mileage")
        val result = categories.result()
        assertEquals(501L, result.getLongExtra("expense_category_id", 0))
        assertEquals("Mileage", result.getStringExtra("expense_category_name"))
        assertEquals("mile", result.getStringExtra("expense_category_unit_name"))
        assertEquals(0.5, result.getDoubleExtra("expense_category_unit_price", 0.0), 0.0)
    }
}
