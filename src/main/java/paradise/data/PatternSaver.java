/*
 * Writes a pattern document to a file through a PatternFileReader used as the writer, which holds
 * the key and key type and frames each chunk through writeBlock.
 */
package paradise.data;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import kotlin.Unit;
import kotlin.text.Charsets;
import paradise.chunks.ChunkFormat;
import paradise.chunks.MaterialsCodec;
import paradise.chunks.PatternChunk;
import paradise.chunks.PatternFileReader;
import paradise.chunks.PatternHeaderCodec;
import paradise.chunks.SectionCodec;
import paradise.pattern.PatternDocument;

/**
 * Writes a pattern as a .dize file: the magic bytes, format version 3, the key type, then the
 * chunks in the fixed order PatternFileReader reads them back.
 */
public final class PatternSaver {

    /**
     * A caller-supplied key (key type 1) is needed again to read the file; without one the
     * built-in key is used (key type 2).
     */
    public static void save(PatternDocument pattern, File file, byte[] key) throws IOException {
        // Key and key type must be set on this object before the first writeBlock call below.
        PatternFileReader writer = new PatternFileReader(pattern);
        if (key != null) {
            writer.key = key;
            writer.compression = 1;
        } else {
            writer.compression = 2;
            writer.key = "CrossStitchParadise".getBytes(Charsets.UTF_8);
        }
        Unit unit = Unit.INSTANCE;
        // Mode "rw" creates the file when it is absent and opens it for writing from the start.
        try (RandomAccessFile output = new RandomAccessFile(file, "rw")) {
            // Truncates any earlier content so that a shorter file leaves no stale tail.
            output.setLength(0L);
            output.write(ChunkFormat.MAGIC);
            // RandomAccessFile writes these shorts big-endian, two bytes each, right after the
            // magic.
            output.writeShort(3);
            output.writeShort(writer.compression);
            // Chunks that hold the pattern themselves get Unit as their data, while the two
            // SectionCodec chunks get the section they write, defaults or extraSettings.
            writer.writeBlock(output, new PatternHeaderCodec(writer, pattern), unit);
            writer.writeBlock(output, new SectionCodec(1), pattern.defaults);
            writer.writeBlock(output, new SectionCodec(2), pattern.extraSettings);
            writer.writeBlock(output, new MaterialsCodec(pattern, false), unit);
            writer.writeBlock(output, new PatternChunk(pattern, 4), unit);
            writer.writeBlock(output, new PatternChunk(pattern, 0), unit);
            writer.writeBlock(output, new PatternChunk(pattern, 2), unit);
            writer.writeBlock(output, new PatternChunk(pattern, 3), unit);
            // MaterialsCodec is written twice: with false before the PatternChunk kinds, and with
            // true after kind 3.
            writer.writeBlock(output, new MaterialsCodec(pattern, true), unit);
            writer.writeBlock(output, new PatternChunk(pattern, 1), unit);
        }
    }
}
