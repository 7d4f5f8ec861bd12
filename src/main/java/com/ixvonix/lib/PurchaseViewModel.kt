package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Tells the screens that a purchase was paid (in any screen's store). */
class PurchaseViewModel : ViewModel() {
    @JvmField
    val purchaseEvent: LiveData<Boolean> = event

    companion object {
        private val event = MutableLiveData<Boolean>()

        /** A purchase was paid. */
        @JvmStatic
        fun notifyPurchased() = event.postValue(true)
    }
}
