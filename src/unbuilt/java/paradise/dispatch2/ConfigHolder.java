/*
 * Wraps a single wp value, fixed at construction, behind the ae2 and zd2 interfaces.
 */
package paradise.dispatch2;

import yads.ae2;
import yads.wp;
import yads.zd2;

public final class ConfigHolder implements ae2, zd2 {
    public final wp settings;

    public ConfigHolder(wp settings) {
        this.settings = settings;
    }
}
