package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.TaskUnlockRepository
import com.ixvonix.lib.ToastHelper
import com.ixvonix.lib.ViewClickHandler
import com.norsalix.art.ad.AdManager
import com.norsalix.art.model.CardEventInfo
import com.paint.by.numbers.coloring.book.R

/**
 * Offers to unlock one locked task for a video: shows the task's picture (arguments "preview_url",
 * "task_id", "task_type", and the event's "id") with a watch-video button. By default the button
 * plays the unlock video; once it was watched to the reward the task is recorded as unlocked and
 * the listener told; a task the card event has unlocked already (the card just won) goes to the
 * listener at once, no video. A screen with its own video sets [onVideoClick] instead.
 */
class UnlockDialogFragment : DialogFragment() {

    interface Listener {
        fun onDismissed()
        fun onUnlockTask(unlockedTaskId: String)
    }

    @JvmField
    var listener: Listener? = null

    /** What the watch-video button does. */
    var onVideoClick: (() -> Unit)? = { watchUnlockVideo() }

    private val taskId: String?
        get() = arguments?.getString("task_id")

    private val isUnlocked: Boolean
        get() = CardEventInfo.getEvent(arguments?.getString("id"))?.cardEventSaveInfo?.unlockedTaskIdList?.contains(taskId) == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_unlock_task, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_preview).let { preview ->
            arguments?.getString("preview_url")?.let { ImageLoader.load(preview, it, null) }
        }
        view.findViewById<TextView>(R.id.tv_watch_video).apply { if (isUnlocked) setText(R.string.unlock_task_paint) }
            .setOnClickListener(ViewClickHandler(this, 9))
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        activity?.let { AdManager.loadAd(AdManager, it, AdManager.DEFAULT_LOCATION, null as AdManager.Listener?) }
    }

    private fun watchUnlockVideo() {
        val activity = activity ?: return
        val id = taskId ?: return
        if (isUnlocked) {
            listener?.onUnlockTask(id)
            dismissAllowingStateLoss()
            return
        }
        var rewarded = false
        val shown = AdManager.showAd(activity, AdManager.DEFAULT_LOCATION, null, object : AdManager.Listener() {
            override fun onRewarded(amount: Int, type: String?) {
                rewarded = true
                TaskUnlockRepository.unlockTask(id, "ad")
            }

            override fun onAdClosed() {
                if (rewarded) listener?.onUnlockTask(id)
                if (isAdded) dismissAllowingStateLoss()
            }
        })
        if (!shown) {
            ToastHelper.makeText(activity, R.string.ad_watch_failed_notification, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }
}
