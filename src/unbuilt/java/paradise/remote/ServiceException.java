/*
 * Checked exception for service failures, carrying a message and, optionally, a cause.
 */
package paradise.remote;

public final class ServiceException extends Exception {

   public ServiceException(String message) {
      super (message);
   }

   public ServiceException(String message, Throwable cause) {
      super(message, cause);
   }
}
