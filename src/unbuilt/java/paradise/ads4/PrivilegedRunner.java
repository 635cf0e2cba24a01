/*
 * Shared PrivilegedExceptionAction whose run returns ModuleLoader.loadModules(), letting any
 * IllegalAccessException reach the caller.
 */
package paradise.ads4;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedRunner implements PrivilegedExceptionAction {

    public static final PrivilegedRunner INSTANCE = new PrivilegedRunner();

    @Override
    public final Object run() throws IllegalAccessException {
        return ModuleLoader.loadModules();
    }

}
