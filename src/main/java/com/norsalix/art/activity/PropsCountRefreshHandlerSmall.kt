/*
 * After a successful purchase, refreshes the store's props count; a false result does nothing.
 */
package com.norsalix.art.activity

class PropsCountRefreshHandlerSmall(private val activity: EventStoreActivity) : (Boolean) -> Unit {
    override fun invoke(purchased: Boolean) {
        if (purchased) {
            val defaultCount = EventStoreActivity.DEFAULT_COUNT
            activity.refreshPropsCount()
        }
    }
}
