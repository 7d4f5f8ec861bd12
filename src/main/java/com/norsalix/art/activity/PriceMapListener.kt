package com.norsalix.art.activity

/** The event store's name for the store's price listener. */
typealias PriceMapListener = BaseHintStoreActivity.PriceListener
