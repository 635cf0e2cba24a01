/*
 * Keeps a two-way mapping between three Priority constants and the ints 0 to 2. Both tables are
 * built once in the static initializer and then read by the two lookups.
 */
package paradise.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

import paradise.fragments.SpecialEffectsUtils;
import paradise.transport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray priorityByValue = new SparseArray<>();
    public static final HashMap valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);
        // The reverse table is filled from the forward map; HashMap order is unspecified, and
        // SparseArray.append falls back to an ordinary put for any key not larger than the last
        // one.
        Iterator it = valueByPriority.keySet().iterator();
        while (it.hasNext()) {
            Priority priority = (Priority) it.next();
            priorityByValue.append(((Integer) valueByPriority.get(priority)).intValue(), priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = (Integer) valueByPriority.get(priority);
        if (value != null) {
            return value.intValue();
        }
        // Any Priority other than DEFAULT, VERY_LOW and HIGHEST ends here.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromValue(int priorityValue) {
        Priority result = (Priority) priorityByValue.get(priorityValue);
        // For example, 2 gives HIGHEST, while 3 or -1 throws IllegalArgumentException.
        if (result == null) {
            throw new IllegalArgumentException(SpecialEffectsUtils.appendInt(priorityValue, "Unknown Priority for value "));
        }
        return result;
    }
}
