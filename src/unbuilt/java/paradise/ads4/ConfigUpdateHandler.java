/*
 * Handles a parameter map in one of two ways chosen by kind, copying values into the shared ce0
 * target while holding the target's monitor. Kind 0 stores a non-empty persistentData string in
 * target.x and passes it on through paradise.n5.j.C.h.g().g. Any other kind stores extras in
 * target.o and an expiry in target.q, then calls target.m(). A null map or a missing required key
 * makes d return without changing anything.
 */
package paradise.ads4;

import android.text.TextUtils;

import java.util.Map;

public final class ConfigUpdateHandler implements ro {
    public final int kind;
    public final ce0 target;

    public ConfigUpdateHandler(ce0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void d(Object unused, Map params) {
        long expires;
        String extras;
        String persistentData;
        ce0 compile;
        ce0 target;
        switch (this.kind) {
            case 0:
                if (params == null) return;
                
                if (!params.containsKey("persistentData"))  {
                    return;
                }
                // TextUtils.isEmpty is true for both null and the empty string, so a key mapped to
                // either is ignored.
                if (!TextUtils.isEmpty((CharSequence)params.get("persistentData"))) {
                    target = this.target;
                
 
                    persistentData = (String)params.get("persistentData");
                    Object targetLock = target;
                    
                    synchronized (targetLock) {
                        target.x = persistentData;
                        paradise.n5.j.C.h.g().g(target.x);
                        break;
                
                    } 
                }
                return;

            default:
              
                if (params == null) return;
                
                if (!params.containsKey("extras")) {
                    return;
                }
                boolean containsKey = params.containsKey("expires");
                
                // A missing key, a null value, or text that Long.parseLong rejects all give
                // Long.MAX_VALUE; "1500" gives 1500.
                if (!containsKey) expires = Long.MAX_VALUE;
                else {
                    try {
                        String paramsExpires = (String)params.get("expires");
                        long expiresValue = Long.parseLong(paramsExpires);
                        expires = expiresValue;
                    }
                    catch (NumberFormatException ignored) {
                        expires = Long.MAX_VALUE; 
                    }
                }
                compile = this.target;
                extras = (String)params.get("extras");
                Object otherLock = compile;
                synchronized (otherLock) {
                    compile.o = extras;
                    compile.q = expires;
                    compile.m();
                }
                return;
        }     
    }
}
