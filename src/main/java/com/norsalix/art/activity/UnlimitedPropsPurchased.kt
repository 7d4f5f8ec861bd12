/*
 * After a successful subscription purchase, writes the unlimited props flag to LegacyPrefs below
 * API 26 or to misc_prefs otherwise, then updates the store's locks and count.
 */
package com.norsalix.art.activity

import android.content.Context
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.ixvonix.lib.LegacyPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnlimitedPropsPurchased(private val activity: EventStoreActivity) : (Boolean) -> Unit {
    override fun invoke(purchased: Boolean) {
        if (purchased) {
            val context: Context = activity
            if (Build.VERSION.SDK_INT < 26) {
                LegacyPrefs.putBoolean("prefIsUnlimitedPropsCount", true)
            } else {
                val sharedPreferences =
                    context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                sharedPreferences.edit().putBoolean("prefIsUnlimitedPropsCount", true).apply()
            }
            // Locks are applied on the main dispatcher because they change views, while
            // refreshPropsCount does its own dispatching.
            activity.billingViewModel.viewModelScope.launch(Dispatchers.Main) {
                activity.applyUnlimitedLock()
            }
            activity.refreshPropsCount()
        }
    }
}
