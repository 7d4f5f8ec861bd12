package com.ixvonix.lib;

import androidx.lifecycle.ViewModel;

/** A view model slot of the ranking screen. */
public final class ExtraViewModel extends ViewModel {
}
