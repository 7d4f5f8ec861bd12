package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The coin store dialog's view model (the dialog keeps it for its lifetime; it reads nothing yet). */
class CoinStoreViewModel(application: Application) : AndroidViewModel(application)
