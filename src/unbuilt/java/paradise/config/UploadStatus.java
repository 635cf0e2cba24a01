/*
 * Maps each upload outcome to a fixed int code, numbered 0 through 3.
 */
package paradise.config;

public enum UploadStatus {
   UNKNOWN(0),
   SUCCESS(1),
   FAILURE(2),
   BACKOFF(3);

   public final int value;

   private UploadStatus(int value) {
      this.value = value;
   }
}
