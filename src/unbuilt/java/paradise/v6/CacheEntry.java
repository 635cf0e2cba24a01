/*
 * Mutable holder of a name, time, kind and raw map, initially null.
 */
package paradise.v6;

import java.util.HashMap;

public final class CacheEntry 
{
    public String name;

    public long time = 0L;

    public int kind = 0;

    public HashMap map;
}
