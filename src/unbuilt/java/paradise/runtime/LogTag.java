/*
 * Declares a source-only annotation that carries a shared metadata key, android_log_tag, with
 * String values.
 */
package paradise.runtime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogTag {
    LogMetadataKey LOG_TAG = new LogMetadataKey("android_log_tag", String.class, false, false);
}
