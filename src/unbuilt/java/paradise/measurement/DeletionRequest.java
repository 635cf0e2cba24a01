package paradise.measurement;

/** Input request to [MeasurementManager.deleteRegistrations]. */
public abstract class DeletionRequest {
}
