package com.bradetor.harvest.presentation

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Hilt builds each ViewModel's SavedStateHandle from the creation extras, which the activities and
 * fragments of this AndroidX version don't supply: this factory adds the owner and its arguments
 * to them. The owner must have called enableSavedStateHandles() while it was being created.
 */
internal fun <O> ViewModelProvider.Factory.withCreationExtras(owner: O, args: Bundle?): ViewModelProvider.Factory
        where O : SavedStateRegistryOwner, O : ViewModelStoreOwner {
    val factory = this
    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            factory.create(modelClass, MutableCreationExtras(extras).apply {
                set(SAVED_STATE_REGISTRY_OWNER_KEY, owner)
                set(VIEW_MODEL_STORE_OWNER_KEY, owner)
                args?.let { set(DEFAULT_ARGS_KEY, it) }
            })
    }
}
