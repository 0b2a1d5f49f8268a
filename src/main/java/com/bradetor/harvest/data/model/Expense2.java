package com.bradetor.harvest.data.model;

/**
 * A richer form of Expense that carries the client, project and category names, codes and currency
 * next to their ids. It has no userId, createdAt or updatedAt. It defines no equals or hashCode,
 * so instances compare by identity.
 */
public class Expense2 {

    private long id;
    private long clientId;
    private String clientName;
    private String clientCurrency;
    private long projectId;
    private String projectName;
    private String projectCode;
    private long expenseCategoryId;
    private String expenseCategoryName;
    private String expenseCategoryUnitName;
    /**
     * Held separately from totalCost and units. Nothing here ties them together: units 3 at unit
     * price 2.5 does not force totalCost to 7.5, and totalCost is kept exactly as passed.
     */
    private double expenseCategoryUnitPrice;
    private Receipt receipt;
    private double totalCost;
    private double units;
    private String notes;
    private boolean billable;
    private boolean closed;
    private boolean locked;
    private boolean billed;
    private String lockedReason;
    private String spentDate;

    /**
     * Leaves every id and amount at 0, flags false and every string and the receipt null.
     */
    public Expense2() {
    }

    /**
     * Many neighbouring parameters share a type (long ids, String names, double amounts, five
     * booleans in a row). Swapping two of them still compiles and silently stores values in the
     * wrong fields, so keep callers in this exact order.
     */
    public Expense2(long id, long clientId, String clientName, String clientCurrency, long projectId, String projectName,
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

    /**
     * The receipt prints through its own toString, or as null when absent.
     */
    @Override
    public String toString() {
        return "Expense2{" +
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
