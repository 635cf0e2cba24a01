package paradise.measurement;

/** Input request to [MeasurementManager.deleteWebRegistrations]. */
public abstract class WebDeletionRequest {
}
