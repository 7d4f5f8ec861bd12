/*
 * Loads one theme through a ThemeViewModel keyed by the intent's id and turns it into a reward
 * list that depends on the player's VIP state, ad-ticket state and whether an event is collecting.
 * It shows one text row per reward. The claim button then adds those rewards to shared preferences
 * and records the theme id. The observer hands its list to the click handler through the rewards
 * field, so a claim uses the list from the latest theme emission.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.AdTicketViewModel
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.CloudSync
import com.ixvonix.lib.HintRewardViewModel
import com.ixvonix.lib.PrefUtils
import com.ixvonix.lib.ThemeViewModel
import com.ixvonix.lib.ThemeViewModelFactory
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.Theme
import com.norsalix.art.model.ThemeReward
import com.paint.by.numbers.coloring.book.R

/**
 * The rewards of a finished theme ("extra_theme_id"): lists them and, on claim, adds them to the
 * user's hints, ad tickets or card props and records the theme in prefThemeRewardIdSet, so the
 * theme screen does not open this again. Without the extra it closes at once.
 */
class ThemeRewardActivity : BaseActivity() {
    /**
     * Set by the theme observer and read by claim; empty until the first theme arrives.
     */
    private var rewards: List<ThemeReward> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeId = intent.getStringExtra("extra_theme_id")
        if (themeId == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_theme_reward)
        val billing = ViewModelProvider(this)[BillingViewModel::class.java]
        val tickets = ViewModelProvider(this)[AdTicketViewModel::class.java]
        // The factory ties the ViewModel to this theme id, and the observer runs again on each
        // emission.
        ViewModelProvider(this, ThemeViewModelFactory(application, themeId))[ThemeViewModel::class.java].theme.observe(this) { theme ->
            val collecting = CardEventInfo.activateEvent?.isEnableCollecting ?: false
            // A null ticketState counts as no tickets, so a VIP holding tickets gets
            // getRewardList(false, false, collecting).
            rewards = theme.getRewardList(!billing.isVip(), tickets.ticketState.value != true, collecting)
            showRewards(theme)
        }
        findViewById<TextView>(R.id.tv_claim).setOnClickListener { claim(themeId) }
    }

    private fun showRewards(theme: Theme) {
        findViewById<TextView>(R.id.tv_title).text = theme.title
        val list = findViewById<LinearLayout>(R.id.ll_rewards)
        // Each emission rebuilds the rows, so clearing first keeps them from piling up.
        list.removeAllViews()
        for (reward in rewards) {
            // Types 0 and 1 name hints and tickets, and any other type shows as props, matching
            // the keys in claim.
            val name = when (reward.rewardType) {
                0 -> R.string.theme_reward_hints
                1 -> R.string.theme_reward_ad_tickets
                else -> R.string.theme_reward_props
            }
            list.addView(TextView(this).apply { text = getString(name, reward.rewardCount) })
        }
    }

    private fun claim(themeId: String) {
        val prefs = PrefUtils.getPreferences(this)
        val edit = prefs.edit()
        val shown = PrefUtils.getStringSet(prefs, "prefThemeRewardIdSet")
        // A theme already in the set has had its rewards.
        if (shown.add(themeId)) for (reward in rewards) {
            val key = when (reward.rewardType) {
                0 -> HintRewardViewModel.KEY_COUNT
                1 -> AdTicketViewModel.KEY_TICKETS
                else -> BillingViewModel.KEY_PROPS
            }
            // Unstored hints start from DEFAULT_COUNT and the rest from 0: 5 stored tickets plus a
            // reward of 2 store 7.
            edit.putInt(key, prefs.getInt(key, if (key == HintRewardViewModel.KEY_COUNT) HintRewardViewModel.DEFAULT_COUNT else 0) + reward.rewardCount)
        }
        // The set is written back even when the theme was already in it.
        edit.putStringSet("prefThemeRewardIdSet", shown).apply()
        CloudSync.markDirty(this, "type_shared_preference")
        finish()
    }
}
