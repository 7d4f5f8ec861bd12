/*
 * After a successful unlimited props in-app purchase, stores the flag through PrefUtils and
 * updates the store's locks and count; a false result does nothing.
 */
package com.norsalix.art.activity

import androidx.lifecycle.viewModelScope
import com.ixvonix.lib.PrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InAppUnlimitedPurchased(private val activity: EventStoreActivity) : (Boolean) -> Unit {
    override fun invoke(purchased: Boolean) {
        if (purchased) {
            PrefUtils.putBoolean(activity, "prefInAppUnlimitedPropsCount", true)
            PrefUtils.putBoolean(activity, "prefIsUnlimitedPropsCount", true)
            // The lock update runs on the main dispatcher because it changes views.
            activity.billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                activity.applyUnlimitedLock()
            }
            activity.refreshPropsCount()
        }
    }
}
