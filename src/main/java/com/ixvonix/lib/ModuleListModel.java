package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.Module;

/**
 * The module list of a module page, from ModuleRepository; load(true) loads it again even when it
 * is loaded.
 */
public final class ModuleListModel extends ViewModel {
    private final ModuleRepository.Listing<Module> modules = ModuleRepository.instance.moduleList();

    public void load(boolean force) {
        modules.refresh(force);
    }
}
