/*
 * Room entity for the project_assignment table, storing a client and a project flattened into one
 * row under the client_ and project_ prefixes. Equality and hashing cover the id and both embedded
 * objects, with nulls handled. Two separately loaded instances are equal when their ids match and
 * Client and Project equals accept the embedded values.
 */
package com.bradetor.harvest.data.model;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "project_assignment")
public class ProjectAssignment {

    @PrimaryKey
    private long id;
    @Embedded(prefix = "client_")
    private Client client;
    @Embedded(prefix = "project_")
    private Project project;

    @Ignore
    public ProjectAssignment() {
    }

    public ProjectAssignment(long id, Client client, Project project) {
        this.id = id;
        this.client = client;
        this.project = project;
    }

    public long getId() {
        return id;
    }

    public Client getClient() {
        return client;
    }

    public Project getProject() {
        return project;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProjectAssignment that = (ProjectAssignment) o;

        if (id != that.id) return false;
        if (client != null ? !client.equals(that.client) : that.client != null) return false;
        return project != null ? project.equals(that.project) : that.project == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its high and low halves: for id 4294967297
        // both halves are 1, giving 0. The hash uses the same three fields as equals, so equal
        // objects get equal hashes.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (client != null ? client.hashCode() : 0);
        result = 31 * result + (project != null ? project.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProjectAssignment{" +
                "id=" + id +
                ", client=" + client +
                ", project=" + project +
                '}';
    }
}
