package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The application-scoped view model the developer screen obtains for its store. */
class ApplicationViewModel(application: Application) : AndroidViewModel(application)
