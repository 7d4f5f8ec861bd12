package com.norsalix.art.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AchievementBadgeAdapter
import com.paint.by.numbers.coloring.book.R

/**
 * The user's achievements, each with the stars earned (from My works' badges); a tapped badge
 * ("key_achievement_type") shows that achievement alone.
 */
class AchievementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement)
        setTitle(R.string.achievements_title)
        findViewById<RecyclerView>(R.id.rv_achievements).apply {
            layoutManager = LinearLayoutManager(this@AchievementActivity)
            adapter = AchievementBadgeAdapter(this@AchievementActivity, intent.getStringExtra("key_achievement_type"))
        }
    }
}
