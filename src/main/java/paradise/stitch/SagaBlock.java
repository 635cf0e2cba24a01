/*
 * Reads one block record from a KeyedFileReader in a fixed order, keeping the start and end points
 * and the two entry counts while discarding every other field. The constructor consumes the whole
 * record, including both lists of five-float entries, so the reader ends at the next record and
 * blocks can be read back to back.
 */
package paradise.stitch;

import paradise.pattern2.KeyedFileReader;

public final class SagaBlock {

    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final int flagCount;
    public final int extraCount;

    public SagaBlock(KeyedFileReader fileReader) {
        fileReader.readUnsignedIntLE();
        fileReader.readUnsignedIntLE();
        this.startX = fileReader.readFloat();
        this.startY = fileReader.readFloat();
        this.endX = fileReader.readFloat();
        this.endY = fileReader.readFloat();
        fileReader.readFloat();
        fileReader.readFloat();
        // Each count is read as unsigned and cast to int; a value above Integer.MAX_VALUE turns
        // negative and its loop then reads nothing.
        int count = (int) fileReader.readUnsignedIntLE();
        this.flagCount = count;
        for (int i = 0; i < count; i++) {
            fileReader.readFloat();
            fileReader.readFloat();
            fileReader.readFloat();
            fileReader.readFloat();
            fileReader.readFloat();
        }
        this.extraCount = (int) fileReader.readUnsignedIntLE();
        for (int i = 0; i < this.extraCount; i++) {
            fileReader.readFloat();
            fileReader.readFloat();
            fileReader.readFloat();
            fileReader.readFloat();
            fileReader.readFloat();
        }
    }
}
