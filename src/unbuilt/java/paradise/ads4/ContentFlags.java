/*
 * Holds six wa flag constants under gads keys. Five are created by wa.k from a long and a key: 1
 * for both weights, 10 for fingerprint number and sleep seconds, and 11 for minimum content
 * length. The sixth is created by wa.e from a key and true.
 */
package paradise.ads4;

public abstract class ContentFlags {
    public static final wa CONTENT_AGE_WEIGHT;
    public static final wa ENABLE_CONTENT_FETCHING;
    public static final wa FINGERPRINT_NUMBER;
    public static final wa CONTENT_LENGTH_WEIGHT;
    public static final wa MIN_CONTENT_LEN;
    public static final wa SLEEP_SEC;

    static {

        CONTENT_AGE_WEIGHT = wa.k((long)1, "gads:content_age_weight");
        ENABLE_CONTENT_FETCHING = wa.e("gads:enable_content_fetching", true);
        FINGERPRINT_NUMBER = wa.k((long)10, "gads:fingerprint_number");
        CONTENT_LENGTH_WEIGHT = wa.k((long)1, "gads:content_length_weight");
        MIN_CONTENT_LEN = wa.k((long)11, "gads:min_content_len");
        SLEEP_SEC = wa.k((long)10, "gads:sleep_sec");
    }
}
