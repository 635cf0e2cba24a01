/*
 * Reads one command straight from the reader inside its constructor: a type word, a count word,
 * then that many value words, each narrowed to int and boxed.
 */
package paradise.stitch;

import paradise.pattern2.KeyedFileReader;

/**
 * One record of the saga progress file's command list: a command type and the stitch indexes it
 * lists. The first commit reads it through the R8-merged paradise.billing.DialogBuilder, whose
 * reading constructor is not in the tree; written from SagaProgressLoader.applyCommands, which
 * uses only type and values. Layout, in the 32-bit little-endian words of the file's other
 * records: type, count, then count values.
 */
public final class SagaCommand {

    public final int type;
    public final Integer[] values;

    public SagaCommand(KeyedFileReader fileReader) {
        this.type = (int) fileReader.readUnsignedIntLE();
        // The count is narrowed to int, so a count above Integer.MAX_VALUE turns negative and the
        // allocation below throws. For example, type 2 with count 3 spans five words, or 20 bytes.
        int count = (int) fileReader.readUnsignedIntLE();
        this.values = new Integer[count];
        for (int i = 0; i < count; i++) {
            this.values[i] = (int) fileReader.readUnsignedIntLE();
        }
    }
}
