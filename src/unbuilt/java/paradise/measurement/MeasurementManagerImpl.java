/*
 * Concrete MeasurementApi with nothing added, so the factory can instantiate the abstract base.
 */
package paradise.measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerImpl extends MeasurementApi {
  public MeasurementManagerImpl(MeasurementManager mMeasurementManager) {
    super(mMeasurementManager);
  }
}
