package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Pull to refresh on the detail lists: 10 the module detail reloads its mode's list, 11 the daily
 * detail reloads its card (the list observer then ends the refresh), 12 the theme detail reloads
 * its theme.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int type;

    public RefreshListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onRefresh() {
        switch (type) {
            case 10:
                ((ModuleDetailActivity) target).refreshModuleMode();
                break;
            case 11: {
                DailyDetailActivity activity = (DailyDetailActivity) target;
                activity.refreshing = true;
                activity.model.refresh();
                break;
            }
            default:
                ((ThemeDetailActivity) target).reloadTheme();
                break;
        }
    }
}
