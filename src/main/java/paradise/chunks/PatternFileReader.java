/*
 * Reads a pattern file block by block into one PatternDocument. The PTRN header comes first, and
 * its magic string decides whether the file is accepted. Fabric, info, materials and pattern
 * chunks follow in a fixed order, and later format versions append more blocks.
 */
package paradise.chunks;

import java.io.IOException;
import java.util.zip.DataFormatException;

import paradise.chart.ChartInfo;
import paradise.fileinfo.FileInfo;
import kotlin.jvm.internal.Intrinsics;
import paradise.pattern.PatternDocument;
import paradise.io.SourceStream;

/** Чтение файла шаблона по блокам */
public final class PatternFileReader extends ChunkFormat {
    public final PatternDocument patt;
    /**
     * PatternHeaderCodec.decode stores the file's magic string here; it starts empty, so the check
     * fails until a header has set it.
     */
    public String magic;

    public static final int VERSION = 0;

    public PatternFileReader(PatternDocument pattern) {
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        patt = pattern;
        magic="";
    }

    @Override
    public final void setKey(byte[] data) {
        patt.data = data;
    }

    @Override
    public final void setFileName(String name) {
        patt.filePath = name;
    }

    @Override
    public final boolean readHeader(SourceStream source, int version) throws IOException, DataFormatException {
        var p = patt;
        var header = new PatternHeaderCodec(this, p);
        readBlock(source, header);
        if(!magic.equalsIgnoreCase("CrossStitchParadise"))
            return false;

        p.defaults = (ChartInfo) readBlock(source, new SectionCodec(1));
        p.extraSettings = (FileInfo) readBlock(source, new SectionCodec(2));
        readBlock( source, new MaterialsCodec(p, false));
        readBlock( source, new PatternChunk(p, 4) );
        readBlock( source, new PatternChunk(p, 0) );
        readBlock( source, new PatternChunk(p, 2) );
        readBlock( source, new PatternChunk(p, 3) );
        // Blocks must be read in the order they were written; version 2 and later add the original
        // materials list, and version 3 and later also a PatternChunk of kind 1.
        if (version>1)
            readBlock(source, new MaterialsCodec(p, true));
        if (version>2)
            readBlock(source, new PatternChunk(p, 1));
        return true;
    }

}
