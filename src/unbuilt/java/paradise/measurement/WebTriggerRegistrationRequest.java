package paradise.measurement;

/** Input request to [MeasurementManager.registerWebTrigger]. */
public abstract class WebTriggerRegistrationRequest {
}
