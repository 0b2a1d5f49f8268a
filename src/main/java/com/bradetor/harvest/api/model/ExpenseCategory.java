/*
 * Holds an expense category mapped by Gson from JSON keys. unitPrice is the only nullable number,
 * so it is the field that tells a unit-counted category from one counted by total cost. Missing
 * keys leave id 0, active false, and strings and dates null.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Expense category; a category with a unit price is counted in units rather than by total cost.
 */
public class ExpenseCategory {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    /**
     * Naming the unit, for example as "mile", has meaning only together with unitPrice.
     */
    @SerializedName("unit_name")
    private String unitName;
    // Boxed, so a category without a unit price reads as null.
    @SerializedName("unit_price")
    private Double unitPrice;
    /**
     * Because this is a primitive, a missing is_active key reads as false rather than null.
     */
    @SerializedName("is_active")
    private boolean active;
    /**
     * Both dates stay null when the key is absent. Parsing depends on whichever Date adapter Gson
     * is given.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * Unboxing this result to a double throws NullPointerException for a category without a unit
     * price, so test it for null first.
     */
    public Double getUnitPrice() {
        return unitPrice;
    }

    public boolean isActive() {
        return active;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        return "ExpenseCategory{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", unitName='" + unitName + '\'' +
                ", unitPrice=" + unitPrice +
                ", active=" + active +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                '}';
    }
}
