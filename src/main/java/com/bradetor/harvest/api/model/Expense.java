/*
 * Gson target for one expense returned by the expense endpoints, holding ids, nested client,
 * project, category, user and receipt objects, amounts, status flags and timestamps. Getters
 * expose the fields unchanged, and two helpers derive answers from them: hasReceipt and
 * isLockedOrClosed.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Expense data object, used to report costs of various expenses related with given project
 *
 * @see Expenses
 */
    @SuppressWarnings({"unused", "WeakerAccess", "unused"})
    public class Expense {
    @SerializedName("id")
    private long id;

    @SerializedName("client")
    private Client client;

    @SerializedName("project")
    private Project project;

    @SerializedName("expense_category")
    private ExpenseCategory expenseCategory;

    @SerializedName("user")
    private User user;

    @SerializedName("receipt")
    private Receipt receipt;

    // Amounts are primitive doubles here, unlike the nullable Double fields of CreateExpense, so
    // an absent value reads as 0.0 and cannot be told apart from a real zero.
    @SerializedName("total_cost")
    private double totalCost;

    @SerializedName("units")
    private double units;

    @SerializedName("notes")
    private String notes;

    @SerializedName("billable")
    private boolean billable;

    @SerializedName("is_closed")
    private boolean closed;

    @SerializedName("is_locked")
    private boolean locked;

    @SerializedName("is_billed")
    private boolean billed;

    @SerializedName("locked_reason")
    private String lockedReason;

    // Kept as the raw date string from the JSON; no parsing happens here.
    @SerializedName("spent_date")
    private String spentDate;

    // Gson turns these into Date objects, so the Gson instance behind the converter must
    // understand the server's timestamp format, or the whole response fails to parse.
    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    public long getId() {
        return id;
    }

    public Client getClient() {
        return client;
    }

    public Project getProject() {
        return project;
    }

    public ExpenseCategory getExpenseCategory() {
        return expenseCategory;
    }

    public User getUser() {
        return user;
    }

    // A receipt counts as present exactly when the receipt object was in the JSON and not null;
    // its own fields are not checked.
    public boolean hasReceipt() {
        return receipt != null;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public double getTotalCost() {
        return totalCost;
    }

    public double getUnits() {
        return units;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isBillable() {
        return billable;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isBilled() {
        return billed;
    }

    public String getLockedReason() {
        return lockedReason;
    }

    // True if either flag is set: locked=false with closed=true gives true, and only both false
    // gives false.
    public boolean isLockedOrClosed() {
        return locked || closed;
    }

    public String getSpentDate() {
        return spentDate;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        return "Expense{" +
                "id=" + id +
                ", client=" + client +
                ", project=" + project +
                ", expenseCategory=" + expenseCategory +
                ", user=" + user +
                ", receipt=" + receipt +
                ", totalCost=" + totalCost +
                ", units=" + units +
                ", notes='" + notes + '\'' +
                ", billable=" + billable +
                ", closed=" + closed +
                ", locked=" + locked +
                ", billed=" + billed +
                ", lockedReason='" + lockedReason + '\'' +
                ", spentDate='" + spentDate + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                '}';
    }
}
