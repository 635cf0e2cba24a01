/*
 * Reads pattern chunks into a list owned by the caller. readHeader reads one block from the stream
 * into a PatternChunk that wraps that list and then reports true. The file name and key setters
 * accept their values and keep nothing.
 */
package paradise.serializers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.DataFormatException;

import paradise.chunks.ChunkFormat;
import paradise.chunks.PatternChunk;
import paradise.io.SourceStream;

public final class ListSink extends ChunkFormat {
    public final ArrayList items;

    public ListSink(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void setFileName(String fileName) {
    }

    @Override
    public final boolean readHeader(SourceStream src, int offset) throws IOException, DataFormatException {
        readBlock(src, new PatternChunk(items));
        return true;
    }

    @Override
    public final void setKey(byte[] key) {
    }
}
