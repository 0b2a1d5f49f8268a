package com.bradetor.harvest.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * An expense category as stored locally. A category with a unit price is counted in units.
 */
@Entity(tableName = "expense_category")
data class ExpenseCategory(
    @PrimaryKey val id: Long,
    val name: String,
    @ColumnInfo(name = "unit_name") val unitName: String?,
    @ColumnInfo(name = "unit_price") val unitPrice: Double?,
    @ColumnInfo(name = "is_active") val isActive: Boolean,
    @ColumnInfo(name = "created_at") val createdAt: Date?,
    @ColumnInfo(name = "updated_at") val updatedAt: Date?
)
