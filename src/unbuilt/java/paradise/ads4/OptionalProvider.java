/*
 * Reads the current value of a ValueHolder on each get. Modes 0 and 1 both return the held
 * Listener's WebView, or null when nothing is held; any other mode returns the Listener itself.
 */
package paradise.ads4;

import paradise.holder.ValueHolder;

public final class OptionalProvider implements ListenerInterface {

    public final int mode;

    public final ValueHolder source;

    public OptionalProvider(ValueHolder source, int kind) {
        this.mode = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (mode){
            case 0: {
                final Listener provider = (Listener) source.value;
                return provider == null ? null : provider.getWebView();
            }
            case 1: {
                final Listener provider = (Listener) source.value;
                return provider != null ? provider.getWebView() : null;
            }
            default: {
                return (Listener) source.value;
            }
        }
    }

}
