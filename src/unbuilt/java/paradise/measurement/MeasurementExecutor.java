/*
 * Executor whose behaviour is fixed by the kind given at construction. Kind 0 runs the command
 * inline on the calling thread, and kind 1 hands it to xf3.a. Any other value queues it on the
 * diskExecutor held by the TaskExecutors delegate.
 */
package paradise.measurement;

import java.util.concurrent.Executor;

import paradise.executors.TaskExecutors;
import yads.xf3;

/** Runs tasks directly, through the ads SDK, or on a shared executor, depending on the kind. */
public final class MeasurementExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
      switch (kind) {
        case 0:
          command.run();
          return;
        case 1:
          xf3.a(command);
          return;
        default:
          TaskExecutors.getInstance().delegate.diskExecutor.execute(command);
          return;
      }
    }

    public MeasurementExecutor(int kind)
    {
      this.kind = kind;
    }

    public final int kind;
}
