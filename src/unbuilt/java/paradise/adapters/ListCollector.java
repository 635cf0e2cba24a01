/*
 * Adds each accepted value to a list captured at construction, with a fixed kind choosing how.
 * Kind 1 casts the value to String and kind 2 to CharSequenceTranslator before adding, so a wrong
 * type fails before the list changes. Kind 0 passes the string and the list to a static delegate.
 * Any other kind adds the value as it is.
 */
package paradise.adapters;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

/**
 * Consumer that collects the accepted values into a captured list.
 *
 * <p>The {@code kind} discriminant selects how the value is added.
 */
public final class ListCollector implements Consumer {
    private final int kind;
    private final ArrayList list;

    public ListCollector(ArrayList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object a) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ClassUtils.f((String) a, list);
                return;
            }
            case 1: {
                list.add((String) a);
                return;
            }
            case 2: {
                list.add((CharSequenceTranslator) a);
                return;
            }
            default: {
                list.add(a);
                return;
            }
        }
    }
}
