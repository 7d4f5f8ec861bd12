package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixvonix.lib.CustomRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, where Glide looks for it by name at its first use: it hands Glide the
 * app's request manager, so Glide.with(...) returns a CustomRequestManager whose builders are
 * ImageRequestBuilders.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return CustomRequestManager::new;
    }
}
