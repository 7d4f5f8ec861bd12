package com.ixvonix.lib

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of every activity of the app: an AppCompat activity (BaseActivity and the plain
 * screens such as the remote-config check build on it).
 */
open class BaseCompatActivity : AppCompatActivity()
