/*
 * Applies one of five actions to the consumed object, picked by a mode fixed at construction:
 * passing it as a FailableRunnable to Failable.j, clearing a ConcurrentMap, releasing a
 * LogFactory, or handing a Deque to one of two LayerManager.Cleanup helpers.
 */
package paradise.functional;

import java.util.Deque;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Consumer;

import org.apache.commons.collections4.bloomfilter.LayerManager;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.commons.logging.LogFactory;

public final class ObjectConsumerDispatcher implements Consumer {
  public final int mode;

  public ObjectConsumerDispatcher(int i) {
    this.mode = i;
  }

  @Override
  public final void accept(Object obj) {
    // The argument is cast to the type the mode needs, so a mismatch throws ClassCastException;
    // mode 3 uses Cleanup.c, while modes above 3 and negative ones all reach Cleanup.b.
    switch (this.mode) {
      case 0:
        Failable.j((FailableRunnable) obj);
        return;
      case 1:
        ((ConcurrentMap) obj).clear();
        return;
      case 2:
        ((LogFactory) obj).release();
        return;
      case 3:
        LayerManager.Cleanup.c((Deque) obj);
        return;
      default:
        LayerManager.Cleanup.b((Deque) obj);
        return;
    }
  }
}
