package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

import com.norsalix.art.model.Module;

/**
 * The module list of a module page, from ModuleRepository; load(false) loads it from the server
 * again (a pull to refresh), load(true) only when it is not loaded yet.
 */
public final class ModuleListModel extends ViewModel {
    private final ModuleRepository.Listing<Module> modules = ModuleRepository.instance.moduleList();

    public void load(boolean ifNotLoaded) {
        modules.refresh(!ifNotLoaded);
    }

    public ModuleRepository.Listing<Module> modules() {
        return modules;
    }
}
