/*
 * Models a user as Gson reads it from JSON, mapping each snake_case key to a field through
 * @SerializedName and exposing every field through a getter, with no setters or other logic.
 * Boolean fields that already start with is are returned directly by getters such as isContractor,
 * while the other flags get is added to the field name, as in isCanSeeRates. Keys missing from the
 * JSON leave Java defaults: 0 for numbers, false for flags, and null for strings, dates and roles.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class User {
    @SerializedName("id")
    private long id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("has_access_to_all_future_projects")
    private boolean hasAccessToAllFutureProjects;
    @SerializedName("is_contractor")
    private boolean isContractor;
    @SerializedName("is_admin")
    private boolean isAdmin;
    @SerializedName("is_project_manager")
    private boolean isProjectManager;
    @SerializedName("can_see_rates")
    private boolean canSeeRates;
    @SerializedName("can_create_projects")
    private boolean canCreateProjects;
    @SerializedName("can_create_invoices")
    private boolean canCreateInvoices;
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("weekly_capacity")
    private int weeklyCapacity;
    @SerializedName("default_hourly_rate")
    private double defaultHourlyRate;
    @SerializedName("cost_rate")
    private double costRate;
    @SerializedName("roles")
    private List<String> roles;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTimezone() {
        return timezone;
    }

    public boolean isHasAccessToAllFutureProjects() {
        return hasAccessToAllFutureProjects;
    }

    public boolean isContractor() {
        return isContractor;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isProjectManager() {
        return isProjectManager;
    }

    public boolean isCanSeeRates() {
        return canSeeRates;
    }

    public boolean isCanCreateInvoices() {
        return canCreateInvoices;
    }

    public boolean isCanCreateProjects() {
        return canCreateProjects;
    }

    public int getWeeklyCapacity() {
        return weeklyCapacity;
    }

    public boolean isActive() {
        return isActive;
    }

    public double getDefaultHourlyRate() {
        return defaultHourlyRate;
    }

    public double getCostRate() {
        return costRate;
    }

    /**
     * Returns the same list Gson built rather than a copy, so changes made through it alter this
     * user's roles.
     */
    public List<String> getRoles() {
        return roles;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }
}
