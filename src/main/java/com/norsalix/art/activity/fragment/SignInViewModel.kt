package com.norsalix.art.activity.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.SignRecordHolder
import com.norsalix.art.model.SignRecordInfo

/** The sign-in record, loaded from its JSON in "misc_prefs" ("prefTaskSignRecord"). */
class SignInViewModel : ViewModel() {
    @JvmField
    val signRecordData = MutableLiveData<SignRecordHolder>(
        SignRecordHolder(
            PrefUtils.getString("prefTaskSignRecord")?.let { Gson().fromJson(it, SignRecordInfo::class.java) }
                ?: SignRecordInfo()
        )
    )

    companion object {
        /** The state of a day not yet signed. */
        @JvmField
        val DEFAULT_STATE = 0
    }
}
