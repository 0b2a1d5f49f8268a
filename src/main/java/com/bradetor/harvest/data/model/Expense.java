/*
 * Room entity for one row of the expense table, built through its full constructor and read
 * through getters, since it has no setters. Identifier columns point at the client, project,
 * expense category and user by id, and a receipt is flattened into the same row. toString prints
 * every field and quotes the string ones.
 */
package com.bradetor.harvest.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "expense")
public class Expense {

    @PrimaryKey
    private long id;
    @ColumnInfo(name = "client_id")
    private long clientId;
    @ColumnInfo(name = "project_id")
    private long projectId;
    @ColumnInfo(name = "expense_category_id")
    private long expenseCategoryId;
    @ColumnInfo(name = "user_id")
    private long userId;
    /**
     * Embedding with the receipt_ prefix stores the four Receipt fields as receipt_url,
     * receipt_file_name, receipt_file_size and receipt_content_type. When all of them are null in
     * a row, Room leaves this field null, so getReceipt can return null.
     */
    @Embedded(prefix = "receipt_")
    private Receipt receipt;
    @ColumnInfo(name = "total_cost")
    private double totalCost;
    /**
     * Fields without ColumnInfo, such as units, notes and billable, keep their field names as
     * column names.
     */
    private double units;
    private String notes;
    private boolean billable;
    @ColumnInfo(name = "is_closed")
    private boolean closed;
    @ColumnInfo(name = "is_locked")
    private boolean locked;
    @ColumnInfo(name = "is_billed")
    private boolean billed;
    @ColumnInfo(name = "locked_reason")
    private String lockedReason;
    /**
     * The spent date is kept as a string, while the two timestamps below are Date values, which
     * Room stores only through a registered type converter.
     */
    @ColumnInfo(name = "spent_date")
    private String spentDate;
    @ColumnInfo(name = "created_at")
    private Date createdAt;
    @ColumnInfo(name = "updated_at")
    private Date updatedAt;

    /**
     * Ignore hides this empty constructor from Room, which then builds rows through the full
     * constructor by matching each parameter name to a field.
     */
    @Ignore
    public Expense() {
    }

    public Expense(long id, long clientId, long projectId, long expenseCategoryId, long userId, Receipt receipt,
                   double totalCost, double units, String notes, boolean billable, boolean closed, boolean locked,
                   boolean billed, String lockedReason, String spentDate, Date createdAt,
                   Date updatedAt) {
        this.id = id;
        this.clientId = clientId;
        this.projectId = projectId;
        this.expenseCategoryId = expenseCategoryId;
        this.userId = userId;
        this.receipt = receipt;
        this.totalCost = totalCost;
        this.units = units;
        this.notes = notes;
        this.billable = billable;
        this.closed = closed;
        this.locked = locked;
        this.billed = billed;
        this.lockedReason = lockedReason;
        this.spentDate = spentDate;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public long getId() {
        return id;
    }

    public long getClientId() {
        return clientId;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getExpenseCategoryId() {
        return expenseCategoryId;
    }

    public long getUserId() {
        return userId;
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
                ", clientId=" + clientId +
                ", projectId=" + projectId +
                ", expenseCategoryId=" + expenseCategoryId +
                ", userId=" + userId +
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
