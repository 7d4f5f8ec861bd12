package com.ixvonix.lib;

/** Told when the action button of an ActionDialog is tapped, before the dialog closes. */
public interface DialogActionListener {
    void onAction();
}
