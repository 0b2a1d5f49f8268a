/*
 * Read-only view of an expense together with names and settings of its client, project and expense
 * category, shaped for Room query results rather than for a table. It carries the same expense
 * columns as Expense, minus the user id and timestamps. It adds the client name and currency, the
 * project name and code, and the category's unit name and unit price. Values are set once through
 * the full constructor and only read afterwards.
 */
package com.bradetor.harvest.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Ignore;

/**
 * Without an Entity annotation no table is created. Room fills this class from whatever query
 * returns it, so that query's result columns must carry the names given in the ColumnInfo
 * annotations, such as client_name and project_code, aliased where a source table names them
 * differently.
 */
public class ExpenseDetails {

    /**
     * The id has no ColumnInfo, so it maps to a result column named id. A query that returns
     * several columns named id must leave only the intended one under that name.
     */
    private long id;
    @ColumnInfo(name = "client_id")
    private long clientId;
    @ColumnInfo(name = "client_name")
    private String clientName;
    @ColumnInfo(name = "client_currency")
    private String clientCurrency;
    @ColumnInfo(name = "project_id")
    private long projectId;
    @ColumnInfo(name = "project_name")
    private String projectName;
    @ColumnInfo(name = "project_code")
    private String projectCode;
    @ColumnInfo(name = "expense_category_id")
    private long expenseCategoryId;
    @ColumnInfo(name = "expense_category_name")
    private String expenseCategoryName;
    @ColumnInfo(name = "expense_category_unit_name")
    private String expenseCategoryUnitName;
    /**
     * The unit price is a double like totalCost and units. This class does not derive any of these
     * figures from the others; it only carries what the query returns.
     */
    @ColumnInfo(name = "expense_category_unit_price")
    private double expenseCategoryUnitPrice;
    /**
     * The receipt_ prefix matches the one in Expense, so receipt_url, receipt_file_name,
     * receipt_file_size and receipt_content_type columns fill this Receipt without renaming. If
     * all four are null, the field stays null.
     */
    @Embedded(prefix = "receipt_")
    private Receipt receipt;
    @ColumnInfo(name = "total_cost")
    private double totalCost;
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
     * The spent date stays a string, as in Expense, so no type converter is involved for it.
     */
    @ColumnInfo(name = "spent_date")
    private String spentDate;

    /**
     * Room ignores this empty constructor and calls the full one, matching each parameter to the
     * field of the same name. Renaming a parameter without renaming its field breaks that mapping.
     */
    @Ignore
    public ExpenseDetails() {
    }

    public ExpenseDetails(long id, long clientId, String clientName, String clientCurrency, long projectId, String projectName,
                    String projectCode, long expenseCategoryId, String expenseCategoryName,
                    String expenseCategoryUnitName, double expenseCategoryUnitPrice, Receipt receipt, double totalCost,
                    double units, String notes, boolean billable, boolean closed, boolean locked, boolean billed,
                    String lockedReason, String spentDate) {
        this.id = id;
        this.clientId = clientId;
        this.clientName = clientName;
        this.clientCurrency = clientCurrency;
        this.projectId = projectId;
        this.projectName = projectName;
        this.projectCode = projectCode;
        this.expenseCategoryId = expenseCategoryId;
        this.expenseCategoryName = expenseCategoryName;
        this.expenseCategoryUnitName = expenseCategoryUnitName;
        this.expenseCategoryUnitPrice = expenseCategoryUnitPrice;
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
    }

    public long getId() {
        return id;
    }

    public long getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientCurrency() {
        return clientCurrency;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public long getExpenseCategoryId() {
        return expenseCategoryId;
    }

    public String getExpenseCategoryName() {
        return expenseCategoryName;
    }

    public String getExpenseCategoryUnitName() {
        return expenseCategoryUnitName;
    }

    public double getExpenseCategoryUnitPrice() {
        return expenseCategoryUnitPrice;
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

    @Override
    public String toString() {
        return "ExpenseDetails{" +
                "id=" + id +
                ", clientId=" + clientId +
                ", clientName='" + clientName + '\'' +
                ", clientCurrency='" + clientCurrency + '\'' +
                ", projectId=" + projectId +
                ", projectName='" + projectName + '\'' +
                ", projectCode='" + projectCode + '\'' +
                ", expenseCategoryId=" + expenseCategoryId +
                ", expenseCategoryName='" + expenseCategoryName + '\'' +
                ", expenseCategoryUnitName='" + expenseCategoryUnitName + '\'' +
                ", expenseCategoryUnitPrice=" + expenseCategoryUnitPrice +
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
                '}';
    }
}
