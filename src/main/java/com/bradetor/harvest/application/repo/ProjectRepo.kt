/*
 * Contract for reading project assignments with their tasks, and the task assignments of one
 * project, as Observable streams.
 */
package com.bradetor.harvest.application.repo

import com.bradetor.harvest.data.model.ProjectAssignmentWithTasks
import com.bradetor.harvest.data.model.TaskAssignment
import io.reactivex.Observable

interface ProjectRepo {

    fun getProjectAssignments(): Observable<List<ProjectAssignmentWithTasks>>

    fun getTasks(projectId: Long): Observable<List<TaskAssignment>>
}
