/*
 * A Runnable that, when run, takes one of three actions picked by kind: kind 0 passes a new
 * instance built with true to e on the object b returns, kind 1 reads a static field, and any
 * other kind calls t0.e.
 */
package paradise.dispatch;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import io.appmetrica.analytics.impl.t0;

public final class BackgroundTask
  implements Runnable
{
  public final int kind;
  
  public BackgroundTask(byte marker, int kind)
  {
    this.kind = kind;
  }
  
  /**
   * The int argument does not affect kind, so tasks built this way always take branch 0.
   */
  public BackgroundTask(int value)
  {
    kind = 0;
  }
  
  @Override
  public final void run()
  {
    switch (kind)
    {
    default: 
      t0.e();
      return;
    case 0: 
      paradise.ln.d.b().e(new paradise.cb.a(true));
      return;
    case 1: 
      int value = AlarmManagerSchedulerBroadcastReceiver.a_2;
      return;
    }
  }
}
