package com.ixvonix.lib

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.EasterFragment
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.activity.fragment.SettingsDialogFragment
import com.norsalix.art.model.CardEventInfo

/**
 * One click listener for several screens; the int picks the branch and the target is cast to it:
 * 0 the painting screen's music button, 1 its card award (claimed by a rewarded video),
 * 7 the settings dialog's close button, 8 the Easter event's "go painting" (scrolls down to the
 * event's pictures).
 */
class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /** The event screens' form: (type, screen, its activity). */
    constructor(type: Int, target: Any, activity: FragmentActivity) : this(target, type)

    override fun onClick(v: View?) {
        when (type) {
            0 -> toggleMusic(target as PaintingTaskActivity)
            1 -> claimCardAward(target as PaintingTaskActivity)
            7 -> (target as SettingsDialogFragment).dismiss()
            8 -> (target as EasterFragment).scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /** The stored preference is the music state: a tap flips it and pauses or plays. */
    private fun toggleMusic(activity: PaintingTaskActivity) {
        val pref = activity.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
        val play = !pref.getBoolean("prefPlayPaintingMusic", true)
        pref.edit().putBoolean("prefPlayPaintingMusic", play).apply()
        val player = activity.musicHelper
        when {
            !play -> player?.pause()
            player == null -> activity.playMusic()
            else -> player.resume()
        }
        EventTracker.logSimpleEvent("PaintingTaskActivity_Music_onClick")
    }

    /** The offer closes; a shown video adds the offered card items to the active event. */
    private fun claimCardAward(activity: PaintingTaskActivity) {
        activity.cardAwardTimer.cancel()
        activity.cardAwardView.visibility = View.GONE
        EventTracker.logSimpleEvent("CardAward_Offer_onClick")
        activity.rewardAdHelper.request(activity, object : AdLoaders.RequestListener {
            override fun onAdLoaded(slot: AdLoaders.AdSlot) {
                slot.show(activity, AdManager.AdShowListener {
                    val event = CardEventInfo.activateEvent ?: return@AdShowListener
                    val info = event.cardEventSaveInfo
                    info.itemCount += activity.lotteryFucCount
                    event.saveCardEventSaveInfo()
                    activity.tvCardEventItemCount.text = activity.getString(
                            com.paint.by.numbers.coloring.book.R.string.watch_ad_to_unlock_dialog_button_diamond_count, info.itemCount)
                })
            }

            override fun onAdFailed(slot: AdLoaders.AdSlot) {
                DebugLog.d("ActionClickListener", "no video for the card award")
            }
        })
    }
}
