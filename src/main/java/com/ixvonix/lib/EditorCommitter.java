/*
 * Runnable that writes pending SharedPreferences edits with commit, which blocks the running
 * thread until the write finishes; the returned success flag is ignored.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

public final class EditorCommitter implements Runnable {
    public final SharedPreferences.Editor editor;

    @Override
    public final void run() {
        editor.commit();
    }
    public EditorCommitter(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
}
