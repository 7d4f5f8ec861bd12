/*
 * Shows achievement badges: creating the adapter starts a background load of the server's
 * achievements, sets each "finish_pictures" achievement's progress to this device's finished-task
 * count, and posts the list to the main thread. There, setItems replaces the items and redraws
 * them all. Each row shows the name (or the type when the name is null) and its stars over the
 * goal count.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.Achievement
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.request.RequestManager
import com.paint.by.numbers.coloring.book.R

/**
 * The user's achievement badges: the server's achievements with the stars this device has earned
 * (finished pictures count towards "finish_pictures"), loaded when the adapter is made, only the
 * given type's when one is given; a tap goes to the listener.
 */
class AchievementBadgeAdapter @JvmOverloads constructor(
    private val activity: FragmentActivity,
    private val type: String? = null
) : RecyclerView.Adapter<AchievementBadgeAdapter.BadgeHolder>() {
    fun interface Listener {
        fun onAchievementClick(achievement: Achievement)
    }

    @JvmField
    var listener: Listener? = null
    val items = ArrayList<Achievement>()

    init {
        // The list request blocks, so it runs off the main thread; any failure is logged and the
        // adapter stays empty.
        TaskStore.executor.execute {
            val list = try {
                RequestManager.getService().getAchievementList().execute().body()?.data.orEmpty()
            } catch (e: Exception) {
                LogUtils.log("AchievementBadgeAdapter", "achievements failed: $e")
                emptyList()
            }
            // Counts the task states that are Done; with no states loaded the count is 0. For
            // example, states {a: Done, b: Done, c: other} give progress 2.
            val finished = TaskStore.instance.taskStates.value.orEmpty().values.count { it == ExecuteStatus.Done }
            list.forEach { if (it.type == TYPE_FINISH_PICTURES) it.progress = finished }
            // Items reach the adapter only on the main thread. A null type keeps every
            // achievement; otherwise only that type's are shown.
            TaskStore.mainHandler.post { setItems(list.filter { type == null || it.type == type }) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<Achievement>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BadgeHolder(LayoutInflater.from(activity).inflate(R.layout.item_achievement_badge, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BadgeHolder, position: Int) {
        val achievement = items[position]
        holder.name.text = achievement.name ?: achievement.type
        holder.stars.text = activity.getString(R.string.achievement_stars, achievement.stars, achievement.goals.size)
        // The listener is read at tap time, so one set after binding still hears taps; while it is
        // null, taps do nothing.
        holder.itemView.setOnClickListener { listener?.onAchievementClick(achievement) }
    }

    class BadgeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: AppCompatTextView = view.findViewById(R.id.tv_achievement_name)
        val stars: AppCompatTextView = view.findViewById(R.id.tv_achievement_stars)
    }

    companion object {
        const val TYPE_FINISH_PICTURES = "finish_pictures"
    }
}
