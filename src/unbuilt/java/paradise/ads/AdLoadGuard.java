/*
 * Holds one process-wide atomic flag, shared through a static field and starting as false.
 */
package paradise.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdLoadGuard
{
  public static final AtomicBoolean loading = new AtomicBoolean(false);
}
