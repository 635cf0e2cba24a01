/*
 * Marker interface adding no methods to IInterface, giving a binder service its own type.
 */
package paradise.ads4;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
