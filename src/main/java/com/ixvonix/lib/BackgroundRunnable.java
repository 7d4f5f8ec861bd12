/*
 * Lowers the running thread to background priority, then runs the subclass's runInBackground work.
 */
package com.ixvonix.lib;

import android.os.Process;

public abstract class BackgroundRunnable implements Runnable {

  @Override
  public final void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    runInBackground();
  }

  public abstract void runInBackground();
}
