/*
 * Three constraint constants with no fields or behavior of their own.
 */
package paradise.dispatch3;

public enum JobConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
