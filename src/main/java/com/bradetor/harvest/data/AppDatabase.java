/*
 * The Room database over seven entity tables, with Converters handling column types such as Date.
 * Room generates the subclass that implements each abstract DAO getter, and all the DAOs share
 * this one database. The schema is version 1 and is not exported.
 */
package com.bradetor.harvest.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.bradetor.harvest.data.model.Client;
import com.bradetor.harvest.data.model.Expense;
import com.bradetor.harvest.data.model.ExpenseCategory;
import com.bradetor.harvest.data.model.Project;
import com.bradetor.harvest.data.model.ProjectAssignment;
import com.bradetor.harvest.data.model.TaskAssignment;
import com.bradetor.harvest.data.model.TimeEntry;

/**
 * Local copy of the user's time entries, expenses, assignments and categories.
 */
@Database(entities = {TimeEntry.class, Expense.class, ProjectAssignment.class, TaskAssignment.class,
        Client.class, Project.class, ExpenseCategory.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {

    // Room implements this getter. Each call returns the DAO bound to this database instance.
    public abstract TimeEntryDao timeEntryDao();

    public abstract ExpenseDao expenseDao();

    public abstract ProjectAssignmentDao projectAssignmentDao();

    public abstract TaskAssignmentDao taskAssignmentDao();

    public abstract ClientDao clientDao();

    public abstract ProjectDao projectDao();

    // Changing any listed entity's columns requires raising the version and supplying a migration.
    // Otherwise Room rejects the database on open.
    public abstract ExpenseCategoryDao expenseCategoryDao();
}
