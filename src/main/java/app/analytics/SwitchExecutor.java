/*
 * Executor whose kind picks the thread: 0 and 2 run inline, 1 posts to the UI thread, and any
 * other value starts a new thread per command.
 */
package app.analytics;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class SwitchExecutor implements Executor {
  public final int kind;

        public SwitchExecutor(int kind) {
    this.kind = kind;
    }

        public void execute(Runnable command) {
    switch (kind) {

      case 0: {
        command.run();
        return;
      }

      case 1: {
        Util.postOnUiThread(command);
        return;
      }

      case 2: {
        command.run();
        return;
      }

      default: {
        Thread thread = new Thread(command);
        thread.start();
        return;
      }
    }
  }
}
