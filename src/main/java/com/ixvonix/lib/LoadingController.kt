package com.ixvonix.lib

/** The promotion stores' names for the store's loading watch. */
typealias LoadingController = PurchaseProgressHelper
typealias LoadingIndicator = PurchaseProgressHelper
