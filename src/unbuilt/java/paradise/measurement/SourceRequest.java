package paradise.measurement;

/** Input request to [MeasurementManager.registerWebSource]. */
public abstract class SourceRequest {
}
