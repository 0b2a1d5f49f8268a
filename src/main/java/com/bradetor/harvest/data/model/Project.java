package com.bradetor.harvest.data.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A project as stored locally, also embedded in time entries and project assignments.
 */
@Entity(tableName = "project")
public class Project {

    @PrimaryKey
    private long id;
    private String name;
    private String code;

    @Ignore
    public Project() {
    }

    public Project(long id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The name shown in lists: "[code] name" when the project has a code, the name alone
     * otherwise, and an empty string for no project.
     */
    public static String formatProjectName(Project project) {
        if (project == null) {
            return "";
        }
        String name = project.name == null ? "" : project.name;
        if (project.code == null || project.code.isEmpty()) {
            return name;
        }
        return "[" + project.code + "] " + name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Project project = (Project) o;

        return id == project.id
                && Objects.equals(name, project.name)
                && Objects.equals(code, project.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, code);
    }

    @Override
    public String toString() {
        return "Project{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
