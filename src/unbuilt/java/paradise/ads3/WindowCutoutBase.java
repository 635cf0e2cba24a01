/*
 * Base class for the cutout window helpers; it constructs ColorUtil with argument 0.
 */
package paradise.ads3;

import paradise.platform.ColorUtil;

public class WindowCutoutBase extends ColorUtil {
    public WindowCutoutBase() {
        super(0);
    }
}
