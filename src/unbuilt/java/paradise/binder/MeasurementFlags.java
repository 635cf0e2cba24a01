/*
 * Declares one boolean flag, looked up by its string name, defaulting to false.
 */
package paradise.binder;

public final class MeasurementFlags implements FlagGroup {
    public static final BooleanFlag EDPB_SERVICE_FLAG = FlagFactory.DEFAULT.create("measurement.edpb.service", false);
}
