/*
 * Supplies one of three values chosen by a mode fixed at construction: mode 0 defers to the
 * interface's static a helper, mode 1 asks for the local host address, and any other mode,
 * negatives included, gives the loopback address.
 */
package paradise.functional;

import java.net.InetAddress;

import org.apache.commons.lang3.function.FailableSupplier;

public final class LocalAddressSupplier implements FailableSupplier {
  public final int mode;

  public LocalAddressSupplier(int i) {
    this.mode = i;
  }

  @Override
  public final Object get() {
    try {
      switch (this.mode) {
        case 0:
          return FailableSupplier.a();
        case 1:
          return InetAddress.getLocalHost();
        default:
          return InetAddress.getLoopbackAddress();
      }
    } catch (Throwable th) {
      // getLocalHost can throw the checked UnknownHostException, which get does not declare;
      // rethrow lets that and any other throwable leave get as the same object rather than wrapped
      // in another exception.
      throw rethrow(th);
    }
  }

  // Rethrows any throwable without wrapping it, checked or not
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so nothing is checked here; the RuntimeException return
    // type exists only so callers can write throw rethrow(th) and satisfy the compiler.
    throw (T) thrown;
  }
}
