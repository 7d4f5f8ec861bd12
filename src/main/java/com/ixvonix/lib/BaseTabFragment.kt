package com.ixvonix.lib

/**
 * The base of the launcher's own tabs (discover, my works): a tab page that scrolls to the top
 * when asked.
 */
abstract class BaseTabFragment : BaseFragment()
