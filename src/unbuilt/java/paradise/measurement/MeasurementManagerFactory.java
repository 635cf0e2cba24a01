/*
 * One-argument function that builds an API wrapper for the context captured at construction. Kind
 * 0 yields a MeasurementManagerImpl around MeasurementManager.get. Kind 1 yields a
 * TopicsManagerImpl with flag 0, and any other kind one with flag 1. The invoke argument is only
 * cast to Context; every branch builds from the stored context, so passing a different context
 * changes nothing.
 */
package paradise.measurement;

import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.TopicsManager;
import android.content.Context;

import paradise.functions.Function1;
import paradise.runtime.Intrinsics;
import paradise.runtime.Lambda;
import paradise.topics.TopicsManagerImpl;

/** Creates the platform measurement or topics implementation for a context. */
public final class MeasurementManagerFactory extends Lambda implements Function1 {
  public final int kind;
  public final Context context;

  public MeasurementManagerFactory(Context context, int kind) {
    // Arity 1 given to Lambda matches the single argument invoke takes.
    super(1);
    this.kind = kind;
    this.context = context;
  }

  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0:
        {
          Intrinsics.g((Context) o, "it");
          Context context = this.context;
          Intrinsics.g(context, "context");
          MeasurementManager mgr = MeasurementManager.get(context);
          Intrinsics.f(mgr, "get(context)");
          return new MeasurementManagerImpl(mgr);
        }
      case 1:
        {
          Intrinsics.g((Context) o, "it");
          TopicsManager topicsManager = TopicsManager.get(this.context);
          Intrinsics.f(topicsManager, "get(context)");
          return new TopicsManagerImpl(topicsManager, 0);
        }
      default:
        {
          Intrinsics.g((Context) o, "it");
          TopicsManager topicsManager = TopicsManager.get(this.context);
          Intrinsics.f(topicsManager, "get(context)");
          return new TopicsManagerImpl(topicsManager, 1);
        }
    }
  }
}
