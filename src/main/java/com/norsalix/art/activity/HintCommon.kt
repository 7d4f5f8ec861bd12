package com.norsalix.art.activity

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.HintRewardViewModel

/** Grants hints: adds them to the player's hints and keeps the prizes for the hint screen. */
object HintCommon {
    @JvmStatic
    fun addHint(activity: FragmentActivity, items: List<DrawCardResultItem>, count: Int) {
        ViewModelProvider(activity).get(HintRewardViewModel::class.java).addHints(count)
        HintMainData.setHintRet(items)
        Toast.makeText(activity, "+$count", Toast.LENGTH_SHORT).show()
    }
}
