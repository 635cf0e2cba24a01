/*
 * Merges two field tables into one schema that lists each distinct descriptor once in first-seen
 * order; writeTo walks that list and sends each field, with its value taken from the table that
 * owns it, to a SchemaWriter.
 */
package paradise.binder;

import java.util.Set;

public final class MergedTable extends Schema {
    public final FieldTable primary;
    public final FieldTable secondary;
    public final int[] order;
    public final int count;

    /**
     * The combined size is capped at 28 because order packs a position in its low five bits and,
     * for repeated fields, one flag bit per later position at bit position+4, so position 27
     * reaches bit 31 at most.
     */
    public MergedTable(FieldTable primary, FieldTable secondary) {
        long mask;
        int position, filled, maxSize;

        this.primary = primary;
        this.secondary = secondary;
        maxSize = primary.size() + secondary.size();
        if (((maxSize <= 28) ? 1 : 0) == 0) {
            throw new IllegalArgumentException("metadata size too large");
        }

        mask = 0;
        filled = 0;
        position = 0;
        this.order = new int[maxSize];
        while (position < maxSize) {
            FieldDescriptor descriptor = getDescriptor(position);
            // If the descriptor's bloomMask adds any new bit, it cannot have been seen before, so
            // the linear duplicate search runs only when no bit is new.
            long newMask = mask | descriptor.bloomMask;
            boolean merged = false;
            // An unchanged mask means the descriptor may already be listed.
            if (newMask == mask) {
                int duplicate = -1;
                for (int k = 0; k < filled; k++) {
                    if (descriptor.equals(getDescriptor(this.order[k] & 0x1f))) {
                        duplicate = k;
                        break;
                    }
                }
                if (duplicate != -1) {
                    // Repeated duplicates add the later position as a flag bit; non-repeated
                    // duplicates keep only the latest position. Example: A at 0, B at 1, repeated
                    // A at 2 gives order {64, 1} and count 2.
                    this.order[duplicate] = descriptor.repeated ? this.order[duplicate] | 1 << (position + 4) : position;
                    merged = true;
                }
            }
            if (!merged) {
                this.order[filled++] = position;
            }
            position++;
            mask = newMask;
        }
        this.count = filled;
    }

    @Override
    public final void writeTo(SchemaWriter schemaWriter, FieldInfo fieldInfo) {
        int fieldIndex;
        FieldTable source;
        FieldDescriptor descriptor;
        Object value;
        for (int i = 0; i < this.count; i++) {
            int entry = this.order[i];
            // The low five bits give the first position; repeated fields pass the whole packed
            // entry, flag bits included, to RepeatedFieldValues.
            descriptor = getDescriptor(entry & 0x1f);
            if (descriptor.repeated) {
                schemaWriter.writeRepeated(descriptor, new RepeatedFieldValues(this, descriptor, entry), fieldInfo);
            } else {
                source = primary;
                fieldIndex = source.size();
                // Positions at or past the primary table's size belong to secondary and are
                // shifted down by that size before the lookup.
                if (entry >= fieldIndex) {
                    source = secondary;
                    entry -= fieldIndex;
                }
                value = descriptor.type.cast(source.valueAt(entry));
                schemaWriter.write(descriptor, value, fieldInfo);
            }
        }
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final Set fieldNumbers() {
        return new paradise.a7.SetView(this, 2);
    }

    /**
     * With a primary of size 3, index 4 maps to secondary.descriptorAt(1) and index 2 to
     * primary.descriptorAt(2).
     */
    public final FieldDescriptor getDescriptor(int index) {
        FieldTable source = primary;
        int sourceSize = source.size();
        if (index >= sourceSize) {
            return secondary.descriptorAt(index - sourceSize);
        }
        return source.descriptorAt(index);
    }
}
