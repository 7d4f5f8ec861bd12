/*
 * Static entry points that pass a legal-link tap on to the store activity's own opener.
 */
package com.norsalix.art.activity

/** The store pages' legal links. */
object PaymentConst {
    @JvmStatic
    fun onClickPrivacyPolicy(activity: BaseHintStoreActivity) = activity.openPrivacyPolicy()

    @JvmStatic
    fun onClickTermsOfService(activity: BaseHintStoreActivity) = activity.openTermsOfService()
}
