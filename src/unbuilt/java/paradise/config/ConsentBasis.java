/*
 * Enumerates four consent bases, each plain form paired with a flexible variant.
 */
package paradise.config;

public enum ConsentBasis {
   CONSENT,
   LEGITIMATE_INTEREST,
   FLEXIBLE_CONSENT,
   FLEXIBLE_LEGITIMATE_INTEREST;
}
