package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.ixvonix.lib.ActionRunnable
import com.ixvonix.lib.AppContextHolder
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.PrefUtils
import com.norsalix.art.activity.fragment.DailyFragment
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.activity.fragment.EventFragment
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.activity.fragment.RankingFragment
import com.norsalix.art.activity.fragment.TaskListPresenter
import com.norsalix.art.view.LoadingView
import com.paint.by.numbers.coloring.book.R

/**
 * The launcher: a tab bar over the main screens; each tab shows its fragment. Tapping the selected
 * tab again scrolls its page to the top; the tab bar slides away while a page scrolls down. At the
 * start it opens the launch-time promotion when StoreEligibility allows it.
 */
class PaintingTaskListActivity : BaseActivity() {
    /** Each tab: its title and how its fragment is made. */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.tab_library to { PaintingTaskListFragment.newInstance(0, "library") },
        R.string.tab_discover to { DiscoverFragment() },
        R.string.tab_ranking to { RankingFragment() },
        R.string.tab_my_works to { MyWorksFragment() },
        R.string.tab_event to { EventFragment() },
        R.string.tab_daily to { DailyFragment() },
        R.string.tab_module to { TaskListPresenter() }
    )

    /** Covers the screen while a page prepares something (an ad before an event opens). */
    lateinit var loadingView: LoadingView
    private lateinit var tabLayout: TabLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_painting_task_list)
        loadingView = findViewById(R.id.loading_view)
        tabLayout = findViewById(R.id.tab_layout)
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first), false) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) = scrollToTop(tab.position)
        })
        selectTab(intent)
        // The owned purchases are asked at the start (a subscriber's flags, before any store opens).
        ViewModelProvider(this)[BillingViewModel::class.java]
        // The launch-time promotion (from=first_open), at most once per process and until it was seen.
        if (HalloweenPromotionActivity.StoreEligibility.shouldShowPromotion(this)) {
            HalloweenPromotionActivity.halloweenShownInSession = true
            startActivity(Intent(this, HalloweenPromotionActivity::class.java).putExtra("from", "first_open"))
        }
    }

    /** The launcher brought back to the front (clear-top, single-top): it shows the tab the intent asks for. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(intent)
    }

    private fun selectTab(intent: Intent) {
        val start = intent.getIntExtra(EXTRA_TAB, 0).takeIf { it in tabs.indices } ?: 0
        tabLayout.getTabAt(start)?.select()
    }

    private fun currentFragment(position: Int = tabLayout.selectedTabPosition): Fragment? =
        supportFragmentManager.findFragmentByTag("tab_$position")

    private fun scrollToTop(position: Int) {
        when (val fragment = currentFragment(position)) {
            is BaseFragment -> fragment.scrollToTop()
            is PaintingTaskListFragment -> fragment.scrollToTop()
        }
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    /** A picture opened from a list came back: the library loads again (ActionRunnable 2). */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) tabLayout.post(ActionRunnable(this, 2))
    }

    /** Loads the library's tasks again (after a task was finished or unlocked elsewhere). */
    fun refreshTasks(showLoading: Boolean) {
        supportFragmentManager.fragments.filterIsInstance<PaintingTaskListFragment>().forEach { it.reload(showLoading) }
    }

    /** A page scrolled by (dx, dy): scrolling down slides the tab bar away, scrolling up brings it back. */
    fun updateScrollOffset(dx: Float, dy: Float) {
        if (dy == 0f) return
        val target = if (dy > 0) tabLayout.height.toFloat() else 0f
        if (tabLayout.translationY != target) tabLayout.animate().translationY(target).setDuration(200).start()
    }

    private fun showTab(position: Int) {
        val tag = "tab_$position"
        val fragment = supportFragmentManager.findFragmentByTag(tag) ?: tabs[position].second()
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment, tag).commit()
    }

    companion object {
        const val EXTRA_TAB = "extra_tab"

        /** The daily page's tab. */
        const val TAB_DAILY = 5

        /** The developer screen's switch: list the server's test tasks too ("prefShowTestList"). */
        @JvmStatic
        fun setShowTestList(show: Boolean) =
            PrefUtils.putBoolean(AppContextHolder.getContext(), "prefShowTestList", show)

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
