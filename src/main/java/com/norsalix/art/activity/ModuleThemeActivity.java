package com.norsalix.art.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.ModuleListModel;

/**
 * A module page: it loads the module list on start; pulling it to refresh loads it again
 * (ListenerAdapter 9), isRefreshing telling that a refresh runs.
 */
public final class ModuleThemeActivity extends BaseActivity {
    public boolean isRefreshing;
    public ModuleListModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new ViewModelProvider(this).get(ModuleListModel.class);
        model.load(false);
    }
}
