/*
 * Serves project assignments and their task assignments by merging a local database read with a
 * network fetch. The fetch converts API models into data models and, inside its map, writes
 * clients, projects, assignments and task assignments to the database before emitting. Callers may
 * see cached lists and server lists in either order, depending on which source emits first.
 * mergeDelayError lets one source keep emitting when the other fails. getTasks reuses the full
 * assignments fetch and picks out one project from it.
 */
package com.bradetor.harvest.application.repo

import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.data.AppDatabase
import com.bradetor.harvest.data.model.Client
import com.bradetor.harvest.data.model.Project
import com.bradetor.harvest.data.model.ProjectAssignment
import com.bradetor.harvest.data.model.ProjectAssignmentWithTasks
import com.bradetor.harvest.data.model.TaskAssignment
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

class ProjectRepoImpl(private val api: HarvestApi, private val db: AppDatabase) : ProjectRepo {

    override fun getProjectAssignments(): Observable<List<ProjectAssignmentWithTasks>> {
        val local = this.getLocalProjectAssignments().toObservable()
        val remote = this.getRemoteProjectAssignments().toObservable()

        // Cached data and fresh data are both emitted; errors are delayed until both finish
        return Observable.mergeDelayError<List<ProjectAssignmentWithTasks>>(local, remote)
    }

    /**
     * The local side queries tasks by project id. The remote side refetches every assignment and
     * keeps the first one whose project matches; if none matches, it completes without emitting,
     * so only the local list arrives.
     */
    override fun getTasks(projectId: Long): Observable<List<TaskAssignment>> {
        val local = this.getLocalTaskAssignments(projectId).toObservable()
        val remote = this.getRemoteProjectAssignment(projectId).toObservable()
                .map(extractTaskAssignments())

        return Observable.mergeDelayError<List<TaskAssignment>>(local, remote)
    }

    private fun getLocalTaskAssignments(projectId: Long): Flowable<List<TaskAssignment>> {
        return db.taskAssignmentDao().getAllForProject(projectId)
    }

    // Fetches the assignments and stores them in the local database before returning them
    private fun getRemoteProjectAssignments(): Single<List<ProjectAssignmentWithTasks>> {
        // The database writes happen inside map, so they run only on subscription and on whichever
        // scheduler the Single is subscribed on.
        return this.api.projectAssignments.map {
            val size = it.projectAssignments.size
            val clients = ArrayList<Client>(size)
            val projects = ArrayList<Project>(size)
            // Five tasks per assignment is only an initial capacity guess; the list grows as
            // needed.
            val taskAssignments = ArrayList<TaskAssignment>(size * 5)
            val projectAssignments = ArrayList<ProjectAssignment>(size)
            val assignments = ArrayList<ProjectAssignmentWithTasks>(size)

            it.projectAssignments.forEach { apiProjectAssignment ->
                val client = convert(apiProjectAssignment.client)
                val project = convert(apiProjectAssignment.project)
                val tasks = convert(apiProjectAssignment.taskAssignments, apiProjectAssignment.id)

                clients.add(client)
                projects.add(project)
                taskAssignments.addAll(tasks)
                // Each stored ProjectAssignment embeds its own client and project, in addition to
                // the separate client and project rows.
                projectAssignments.add(ProjectAssignment(apiProjectAssignment.id, convert(apiProjectAssignment.client), convert(apiProjectAssignment.project)))
                assignments.add(ProjectAssignmentWithTasks(convert(apiProjectAssignment), client, tasks))
            }

            // Clients and projects are inserted before the assignments, and tasks last, because
            // each task carries its assignment's id from convert.
            db.clientDao().insertAll(clients)
            db.projectDao().insertAll(projects)
            db.projectAssignmentDao().insertAll(projectAssignments)
            db.taskAssignmentDao().insertAll(taskAssignments)

            return@map assignments
        }
    }

    /**
     * Each time the assignment list emits, tasks are loaded by a synchronous DAO call inside map,
     * one query per assignment.
     */
    private fun getLocalProjectAssignments(): Flowable<List<ProjectAssignmentWithTasks>> {
        return this.db.projectAssignmentDao().getAll().map<List<ProjectAssignmentWithTasks>> {
            val taskDao = db.taskAssignmentDao()
            val projectAssignments = ArrayList<ProjectAssignmentWithTasks>(it.size)

            it.forEach { assignment ->
                val client = assignment.client
                val tasks = taskDao.getAllForProjectAssignment(assignment.id)
                projectAssignments.add(ProjectAssignmentWithTasks(assignment, client, tasks))
            }

            return@map projectAssignments
        }
    }

    /**
     * Matches on project id, not assignment id. Emits the first match, or completes empty when no
     * assignment has that project.
     */
    private fun getRemoteProjectAssignment(projectId: Long): Maybe<ProjectAssignmentWithTasks?> {
        return this.getRemoteProjectAssignments().flatMapMaybe {
            it.forEach {
                if (it.projectAssignment.project.id == projectId) {
                    // The labelled return leaves the flatMapMaybe lambda at the first match, which
                    // ends the loop.
                    return@flatMapMaybe Maybe.just(it)
                }
            }

            return@flatMapMaybe Maybe.empty()
        }
    }

    /**
     * RxJava 2 never emits null from a Maybe, so every value reaching this map is non-null.
     */
    private fun extractTaskAssignments(): Function<ProjectAssignmentWithTasks?, List<TaskAssignment>?> {
        return Function {
            it!!.taskAssignments
        }
    }

    private fun convert(projectAssignment: com.bradetor.harvest.api.model.ProjectAssignment): ProjectAssignment {
        return ProjectAssignment(projectAssignment.id,
                convert(projectAssignment.client),
                convert(projectAssignment.project))
    }

    private fun convert(project: com.bradetor.harvest.api.model.Project): Project {
        return Project(project.id, project.name, project.code)
    }

    private fun convert(client: com.bradetor.harvest.api.model.Client): Client {
        return Client(client.id, client.name, client.currency)
    }

    /**
     * Each task is tagged with its owning assignment's id, which getAllForProjectAssignment later
     * uses to find it.
     */
    private fun convert(taskAssignments: List<com.bradetor.harvest.api.model.TaskAssignment>, projectAssignmentId: Long): List<TaskAssignment> {
        val convertedTaskAssignments = ArrayList<TaskAssignment>(taskAssignments.size)
        taskAssignments.forEach {
            convertedTaskAssignments.add(convert(it, projectAssignmentId))
        }
        return convertedTaskAssignments
    }

    /**
     * The nested task is reduced to its id and name.
     */
    private fun convert(taskAssignment: com.bradetor.harvest.api.model.TaskAssignment, projectAssignmentId: Long): TaskAssignment {
        return TaskAssignment(taskAssignment.id,
                taskAssignment.isBillable,
                taskAssignment.isActive,
                taskAssignment.hourlyRate,
                projectAssignmentId,
                convert(taskAssignment.task),
                taskAssignment.createdAt,
                taskAssignment.updatedAt)
    }

    private fun convert(task: com.bradetor.harvest.api.model.Task): com.bradetor.harvest.data.model.Task {
        return com.bradetor.harvest.data.model.Task(task.id, task.name)
    }
}
