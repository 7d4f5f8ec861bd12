package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.paint.by.numbers.coloring.book.R

/**
 * The launcher: a tab bar over the main screens; each tab shows its fragment.
 */
class PaintingTaskListActivity : AppCompatActivity() {
    /** Each tab: its title and how its fragment is made. */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.tab_library to { PaintingTaskListFragment.newInstance(0, "library") }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task_list)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first), false) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val start = intent.getIntExtra(EXTRA_TAB, 0).takeIf { it in tabs.indices } ?: 0
        tabLayout.getTabAt(start)?.select()
    }

    private fun showTab(position: Int) {
        val tag = "tab_$position"
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: tabs[position].second()
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment, tag).commit()
    }

    companion object {
        const val EXTRA_TAB = "extra_tab"

        @JvmField
        val REQUEST_CODE = 1001

        @JvmStatic
        fun newIntent(context: Context, from: String?, clearTop: Boolean, newTask: Boolean, tab: Int): Intent {
            val intent = Intent(context, PaintingTaskListActivity::class.java).putExtra(EXTRA_TAB, tab)
            if (from != null) intent.putExtra("from", from)
            if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
