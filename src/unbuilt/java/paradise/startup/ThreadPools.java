/*
 * Creates static executors when the class is first used: dispatcher, a y0 over a pool of 2 core
 * and 4 maximum threads, and three pools with one thread each, one of them on an unbounded
 * LinkedBlockingDeque.
 */
package paradise.startup;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import paradise.render.WorkQueue;
import paradise.pg.y0;

public abstract class ThreadPools {
   public static final y0 dispatcher = new y0(
      new ThreadPoolExecutor(2, 4, 1L, TimeUnit.MINUTES, new WorkQueue(1))
   );
   /**
    * With core and maximum both 1, the one-minute keep-alive has no effect unless core thread
    * timeout is enabled, which is not done here.
    */
   public static final ThreadPoolExecutor transformExecutor = new ThreadPoolExecutor(
      1, 1, 1L, TimeUnit.MINUTES, new WorkQueue(0)
   );
   public static final ThreadPoolExecutor serialExecutor = new ThreadPoolExecutor(
      1, 1, 1L, TimeUnit.MINUTES, new WorkQueue(0)
   );
   public static final ThreadPoolExecutor unboundedExecutor = new ThreadPoolExecutor(
      1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingDeque<>()
   );
}
