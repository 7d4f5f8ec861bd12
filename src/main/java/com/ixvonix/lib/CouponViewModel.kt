package com.ixvonix.lib

import androidx.lifecycle.ViewModel

/** The event tab's coupon button's view model, kept for the tab's lifetime. */
class CouponViewModel : ViewModel()
