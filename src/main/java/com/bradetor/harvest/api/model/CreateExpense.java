package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * This object describes the data required to create a new expense object.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CreateExpense {
    // Primitive, so it is always serialized. An instance built with the no-argument constructor
    // sends 0.
    @SerializedName("project_id")
    private long projectId;

    @SerializedName("expense_category_id")
    private long expenseCategoryId;

    // Serialized as spent_date even though the field and getter say spend.
    @SerializedName("spent_date")
    private String spendDate;

    // Boxed, so null can be distinct from 0. Gson's default settings omit null fields when
    // serializing, so a null here is left out of the request body instead of being sent as zero.
    @SerializedName("units")
    private Double units;

    // Boxed for the same reason as units: null omits total_cost from the body.
    @SerializedName("total_cost")
    private Double totalCost;

    @SerializedName("notes")
    private String notes;

    @SerializedName("billable")
    private boolean billable;

    // Always sent. false is written explicitly on every create or update rather than being
    // omitted.
    @SerializedName("delete_receipt")
    private boolean deleteReceipt;

    // Leaves the ids at 0, the booleans false and the rest null. Populate it before sending.
    public CreateExpense() {
    }

    /**
     * This object describes the data required to create a new expense object.
     *
     * @param projectId  ID of the project
     * @param expenseCategoryId  ID of the expense category
     * @param spendDate {@link com.bradetor.harvest.api.model.Expense#getSpentDate() spent date}
     * @param units {@link com.bradetor.harvest.api.model.Expense#getUnits() number of units/items} that this expense represents
     * @param totalCost {@link com.bradetor.harvest.api.model.Expense#getTotalCost() total cost}
     * @param notes {@link com.bradetor.harvest.api.model.Expense#getNotes()}
     * @param billable {@link com.bradetor.harvest.api.model.Expense#isBillable()} - whether the expense is billable or not.
     * @param deleteReceipt set to true to delete the receipt associated with an expense.
     */
    public CreateExpense(long projectId,
                         long expenseCategoryId,
                         String spendDate,
                         Double units,
                         Double totalCost,
                         String notes,
                         boolean billable,
                         boolean deleteReceipt) {
        this.projectId = projectId;
        this.expenseCategoryId = expenseCategoryId;
        this.spendDate = spendDate;
        this.units = units;
        this.totalCost = totalCost;
        this.notes = notes;
        this.billable = billable;
        this.deleteReceipt = deleteReceipt;
    }


    public long getProjectId() {
        return projectId;
    }

    public long getExpenseCategoryId() {
        return expenseCategoryId;
    }

    public String getSpendDate() {
        return spendDate;
    }

    public Double getUnits() {
        return units;
    }

    public Double getTotalCost() {
        return totalCost;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isBillable() {
        return billable;
    }

    public boolean isDeleteReceipt() {
        return deleteReceipt;
    }

    // Equality covers all eight fields. Double.equals treats NaN as equal to NaN and 0.0 as
    // different from -0.0.
    @SuppressWarnings({"EqualsReplaceableByObjectsCall"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreateExpense that = (CreateExpense) o;

        if (projectId != that.projectId) return false;
        if (expenseCategoryId != that.expenseCategoryId) return false;
        if (billable != that.billable) return false;
        if (deleteReceipt != that.deleteReceipt) return false;
        if (spendDate != null ? !spendDate.equals(that.spendDate) : that.spendDate != null) return false;
        if (units != null ? !units.equals(that.units) : that.units != null) return false;
        if (totalCost != null ? !totalCost.equals(that.totalCost) : that.totalCost != null) return false;
        return notes != null ? notes.equals(that.notes) : that.notes == null;
    }

    // Longs fold both halves into an int, e.g. projectId 0x100000005 gives 5 ^ 1 = 4. The field
    // order matches equals, keeping equal objects at equal hashes.
    @Override
    public int hashCode() {
        int result = (int) (projectId ^ (projectId >>> 32));
        result = 31 * result + (int) (expenseCategoryId ^ (expenseCategoryId >>> 32));
        result = 31 * result + (spendDate != null ? spendDate.hashCode() : 0);
        result = 31 * result + (units != null ? units.hashCode() : 0);
        result = 31 * result + (totalCost != null ? totalCost.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (billable ? 1 : 0);
        result = 31 * result + (deleteReceipt ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CreateExpense{" +
                "projectId=" + projectId +
                ", expenseCategoryId=" + expenseCategoryId +
                ", spendDate='" + spendDate + '\'' +
                ", units=" + units +
                ", totalCost=" + totalCost +
                ", notes='" + notes + '\'' +
                ", billable=" + billable +
                ", deleteReceipt=" + deleteReceipt +
                '}';
    }
}
