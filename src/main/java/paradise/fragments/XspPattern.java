/*
 * Reads a binary cross-stitch pattern through a KeyedFileReader into a header, a thread table, a
 * list of cell stitches, a list of back stitches, a list of nodes and a set of trailer settings.
 * The path constructor runs readPattern, then readRtfBlock, then seeks to header.sectionsOffset to
 * read thread flags, per-section tables, stitchSets and notes, and it always closes the reader.
 * The reader constructor runs only readPattern and leaves the reader open just past the pattern,
 * so one pattern can be embedded inside another. Almost every block is gated by header.version
 * thresholds. Each field is consumed in sequence, so the reads must stay in this exact order.
 */
package paradise.fragments;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import paradise.actions.XspSection;
import paradise.stitches.SpecialStitch;
import paradise.threads.ThreadTable;
import paradise.ads4.LayoutInflater2;
import paradise.dataclass.DataClassUtils;
import paradise.hashing.HashUtils;
import paradise.pattern2.KeyedFileReader;
import paradise.stitch2.StitchType;
import paradise.util.StorageHelper;

/**
 * Public fields are filled only during construction. Nothing re-reads the file afterwards.
 */
public final class XspPattern {
    /**
     * Used only in the "Loading" log line. The reader constructor never sets it.
     */
    public String filePath;
    /**
     * Set only when version is above 16.54. Otherwise it keeps the default 0.0.
     */
    public double scale;
    public XspHeader header;
    /**
     * Read only when version is above 15.529.
     */
    public int specialStitchCount;
    /**
     * Byte length of the decrypted settings block. The id fields are taken from it only when it is
     * longer than 1308.
     */
    public int dataLength;
    /**
     * Replaced only when the stored brand length is from 1 to 299.
     */
    public String threadBrand = "DMC";


    /**
     * Stays -1 unless the settings block is longer than 1308 bytes.
     */
    public int fabricId = -1;
    public int markerId = -1;
    /**
     * sizeX and sizeY are read only for versions above 16.54.
     */
    public int sizeX;
    public int sizeY;

    /**
     * Allocated with specialStitchCount slots, but entries are read only when that count is from 1
     * to 64999.
     */
    public SpecialStitch[] specialStitches;
    /**
     * Needs a settings block longer than 2820 bytes. Otherwise it stays -1.
     */
    public int fabricId2 = -1;
    public int markerId2 = -1;

    /**
     * Ten length-prefixed strings, filled only by the path constructor at the very end of the
     * file.
     */
    public final String[] notes = new String[10];
    /**
     * Holds Stitch objects whose x and y are whole cell coordinates. Nested patterns and the
     * partial-stitch pass append to it after the cell grid is read.
     */
    public ArrayList stitches;
    /**
     * Coordinates are on a doubled grid: ordinary codes are multiplied by 2, so one cell spans two
     * units.
     */
    public ArrayList backStitches;
    public ThreadTable threads;
    /**
     * An empty array by default, so callers can loop over it when the file has no sections.
     */
    public XspSection[] sections = new XspSection[0];
    /**
     * All 220 slots stay null unless the path constructor reads a file whose version is above
     * 19.33.
     */
    public final BlockCipher[] stitchSets = new BlockCipher[220];
    /**
     * Final so nested patterns can add into it. Each embedded pattern's nodes are added before the
     * node that embeds them.
     */
    public final ArrayList nodes = new ArrayList();
    public int backStitchCount;
    public int nodeCount;
    public int extraCount;

    /**
     * Order matters. readPattern consumes the header and body, readRtfBlock the text block right
     * after it. The rest is located by seeking, so it does not depend on where the body ended.
     */
    public XspPattern(String path) throws IOException {
        this.filePath = path;
        KeyedFileReader r = new KeyedFileReader(path);
        try {
            this.readPattern(r);
            this.readRtfBlock(r);
            // sectionsOffset is read from the header only for versions above 18.
            r.seek(this.header.sectionsOffset);
            int sections = (int) r.readUnsignedIntLE();
            // The 442 skipped bytes sit between the section count and the 221 flag bytes.
            r.skipByteCount(442);
            // threads.sizes has 221 slots. Each byte is split in two: the low nibble goes to sizes
            // and the high nibble to flags. For example, 0x3A gives a size of 10 and a flag of 3.
            int[] ids = (int[]) this.threads.sizes;
            for (int i = 0; i < ids.length; i++) {
                int value = r.readUnsignedByte();
                ids[i] = value & 0xf;
                ((int[]) this.threads.flags)[i] = value >> 4;
            }
            int colorCount;
            int i;
            // The count is a 32-bit word cast to int. Zero, or a word at or above 2^31 (which
            // becomes negative), skips all sections and the trailing word at the end of this
            // block.
            if (sections > 0) {
                this.sections = new XspSection[sections];
                for (i = 0; i < sections; i++) {
                    this.sections[i] = new XspSection(6);
                    // A byte length for interleaved byte pairs, one byte for each array. For
                    // example, 10 bytes give 5 entries in firstCodes and 5 in secondCodes.
                    colorCount = (int) r.readUnsignedIntLE();
                    this.sections[i].firstCodes = new int[colorCount / 2];
                    this.sections[i].secondCodes = new int[colorCount / 2];
                    for (int l = 0; l < colorCount / 2; l++) {
                        ((int[]) this.sections[i].firstCodes)[l] = r.readUnsignedByte();
                        ((int[]) this.sections[i].secondCodes)[l] = r.readUnsignedByte();
                    }
                    // Always 220 labels, each preceded by its own 32-bit length.
                    this.sections[i].labels = new String[220];
                    for (int l = 0; l < 220; l++) {
                        colorCount = (int) r.readUnsignedIntLE();
                        ((String[]) this.sections[i].labels)[l] = r.readFixedString(colorCount);
                    }
                    colorCount = (int) r.readUnsignedIntLE();
                    // The length is in bytes, and each value is a 32-bit word. For example, 16
                    // bytes give 4 values.
                    this.sections[i].values = new int[colorCount / 4];
                    for (int l = 0; l < colorCount / 4; l++) {
                        ((int[]) this.sections[i].values)[l] = (int) r.readUnsignedIntLE();
                    }
                    colorCount = (int) r.readUnsignedIntLE();
                    this.sections[i].extraValues = new int[colorCount / 4];
                    for (int l = 0; l < colorCount / 4; l++) {
                        ((int[]) this.sections[i].extraValues)[l] = (int) r.readUnsignedIntLE();
                    }
                    // Each section then has one discarded string and two length-prefixed blobs
                    // that are skipped. Version thresholds add further blocks.
                    colorCount = (int) r.readUnsignedIntLE();
                    r.readFixedString(colorCount);
                    colorCount = (int) r.readUnsignedIntLE();
                    r.skipByteCount(colorCount);
                    colorCount = (int) r.readUnsignedIntLE();
                    r.skipByteCount(colorCount);

                    if (this.header.version > 18.15) {
                        colorCount = (int) r.readUnsignedIntLE();
                        r.skipByteCount(colorCount);
                    }

                    // Above 19.33 there are two fixed-width areas (880 and 660 bytes) around one
                    // more length-prefixed blob.
                    if (this.header.version > 19.33) {
                        r.skipByteCount(880);
                        colorCount = (int) r.readUnsignedIntLE();
                        r.skipByteCount(colorCount);
                        r.skipByteCount(660);
                    }

                    // Above 19.365 each section ends with two more length-prefixed strings, read
                    // and discarded.
                    if (this.header.version > 19.365) {
                        colorCount = (int) r.readUnsignedIntLE();
                        r.readFixedString(colorCount);
                        colorCount = (int) r.readUnsignedIntLE();
                        r.readFixedString(colorCount);
                    }
                }
                // One extra 32-bit word follows the last section. It is consumed only when at
                // least one section exists.
                r.readUnsignedIntLE();
            }
            // A fixed 16280-byte area, then a length-prefixed blob, then four single bytes. All
            // are consumed so the reads below line up.
            r.skipByteCount(16280);
            int l = (int) r.readUnsignedIntLE();
            r.skipByteCount(l);
            r.readUnsignedByte();
            r.readUnsignedByte();
            r.readUnsignedByte();
            r.readUnsignedByte();
            // Above 18.029, 18 bytes are skipped, then an optional string that is read only when
            // its length is positive, then one byte.
            if (this.header.version > 18.029) {
                r.skipByteCount(18);
                l = (int) r.readUnsignedIntLE();
                if (l > 0) {
                    r.readFixedString(l);
                }
                r.readUnsignedByte();
            }
            if (this.header.version > 19.33) {
                // Each of the 220 sets starts with a count stored in seedWord, followed by that
                // many 32-bit words stored in key. A count of 0 gives an empty key array.
                for (l = 0; l < 220; l++) {
                    this.stitchSets[l] = new BlockCipher();
                    this.stitchSets[l].seedWord = (int) r.readUnsignedIntLE();
                    this.stitchSets[l].key = new int[this.stitchSets[l].seedWord];
                    for (colorCount = 0; colorCount < this.stitchSets[l].seedWord; colorCount++) {
                        this.stitchSets[l].key[colorCount] = (int) r.readUnsignedIntLE();
                    }
                }
                // A trailing word count. Its words are skipped as count × 4 bytes.
                l = (int) r.readUnsignedIntLE();
                r.skipByteCount(l * 4);
            }
            if (this.header.version > 19.33) {
                // A single flag byte. When it is nonzero, two length-prefixed blobs and a fixed 69
                // bytes follow and are skipped.
                l = r.readUnsignedByte();
                if (l > 0) {
                    colorCount = (int) r.readUnsignedIntLE();
                    r.skipByteCount(colorCount);
                    colorCount = (int) r.readUnsignedIntLE();
                    r.skipByteCount(colorCount);
                    colorCount = 69;
                    r.skipByteCount(colorCount);
                }
            }
            // Each note is a length-prefixed string followed by one separator byte that is
            // skipped.
            for (l = 0; l < 10; l++) {
                colorCount = (int) r.readUnsignedIntLE();
                this.notes[l] = r.readFixedString(colorCount);
                r.skipByteCount(1);
            }
        } finally {
            // Runs on success and on any exception, so the file handle is released even for an
            // invalid file.
            r.close();
        }
    }

    /**
     * Used for patterns embedded in a node of kind 17. It reads only the header and body, does not
     * close the reader and leaves it just past the embedded data. sections, stitchSets and notes
     * keep their defaults.
     */
    public XspPattern(KeyedFileReader r) throws IOException {
        this.readPattern(r);
    }


    /**
     * A leading 32-bit word chooses the layout. The value 1 means a structured record: 61
     * decrypted bytes, a string, a word, 5 decrypted bytes, then the text. Any other value is the
     * byte length of a plain fixed-length string. The text is only logged.
     */
    public final void readRtfBlock(KeyedFileReader r) {
        int rtfLength1 = (int) r.readUnsignedIntLE();
        if (rtfLength1 == 1) {
            byte[] unk1 = new byte[61];
            r.readDecrypted(unk1);
            r.readLengthPrefixedString();
            r.readUnsignedIntLE();
            byte[] unk2 = new byte[5];
            r.readDecrypted(unk2);
            String rtfData1 = r.readLengthPrefixedString();
            Locale locale = Locale.ROOT;
            StorageHelper.logInfo("XSP", LayoutInflater2.concat("rtfData1\n ", rtfData1));
        } else {
            String rtfData2 = r.readFixedString(rtfLength1);
            Locale locale = Locale.ROOT;
            StorageHelper.logInfo("XSP", LayoutInflater2.concat("rtfData2\n ", rtfData2));
        }
    }

    /**
     * Reads the header, thread table, cell grid, back stitches, nodes, special stitches, thread
     * lengths, extras, settings block, brand, sizes and the partial-stitch grid, in that order.
     * Each block's presence and width depends on the version double read first. Nodes of kind 17
     * recurse into this method through the reader constructor.
     */
    public final void readPattern(KeyedFileReader r) throws IOException {
        int h;
        double d;
        Locale locale = Locale.ROOT;
        StorageHelper.logInfo("XSP", LayoutInflater2.concat("Loading ", this.filePath));
        StorageHelper.logInfo("XSP", SpecialEffectsUtils.appendLong(r.file.length(), "Size "));
        XspHeader out = new XspHeader();
        byte[] signature = new byte[4];
        byte[] filename = new byte[17];
        out.pixels = new byte[31];
        out.version = r.readDouble();
        // Versions above 14.191 carry a signature, a name field and a grid of big-endian ints
        // stored in histogram. The second dimension word read is w, the first is h.
        if (out.version > 14.191) {
            r.readDecrypted(signature);
            r.readUnsignedShortLE();
            r.readUnsignedShortLE();
            r.readDecrypted(filename);
            r.readDouble();
            h = (int) r.readUnsignedIntLE();
            int w = (int) r.readUnsignedIntLE();
            // The product is computed as a long so large dimensions cannot overflow int. It is
            // checked against the whole file length at 4 bytes per int. For example, 100 × 100
            // needs 40000 bytes. A negative dimension (a word cast to int) is also rejected.
            long cells = (long) w * h;
            if (w < 0 || h < 0 || cells * 4 > r.file.length()) {
                throw new IOException("Invalid XSP file");
            }
            out.histogram = new int[(int) cells];
            for (int i = 0; i < out.histogram.length; i++) {
                out.histogram[i] = r.readIntBE();
            }
        }
        // Above version 18 this is the offset the path constructor seeks to, followed by two
        // bytes. Older files have a double here instead and no offset.
        if (out.version > 18) {
            out.sectionsOffset = (int) r.readUnsignedIntLE();
            r.readUnsignedByte();
            r.readUnsignedByte();
        } else {
            r.readDouble();
        }
        r.readDouble();
        r.readDouble();
        r.readDouble();
        if (out.version > 14.99) {
            r.readDouble();
        }
        out.width = (int) r.readUnsignedIntLE();
        out.height = (int) r.readUnsignedIntLE();
        // Rejects a negative version and any width or height outside 0 to 2000. This bounds the
        // cell loop below to at most 4,000,000 cells.
        if (out.version < 0 || out.width < 0 || out.width > 2000 || out.height < 0 || out.height > 2000) {
            throw new IOException("Invalid XSP file");
        }
        r.readDecrypted(out.pixels);
        this.header = out;
        StorageHelper.logInfo("XSP", String.format(Locale.ROOT, "Header v=%f %dx%d", this.header.version, this.header.width, this.header.height));
        d = this.header.version;
        this.threads = new ThreadTable();
        // Colors, codes and inUse have 220 slots, names and both length arrays 219, and sizes and
        // flags 221. Because only 219 names are read, inUse at index 219 always stays false.
        this.threads.colors = new int[220];
        this.threads.names = new String[219];
        this.threads.codes = new int[220];
        this.threads.lengths = new int[219];
        this.threads.secondLengths = new int[219];
        this.threads.sizes = new int[221];
        this.threads.flags = new int[221];
        this.threads.inUse = new boolean[220];
        for (int i = 0; i < ((int[]) this.threads.colors).length; i++) {
            ((int[]) this.threads.colors)[i] = r.readIntBE();
        }
        for (int i = 0; i < ((String[]) this.threads.names).length; i++) {
            ((String[]) this.threads.names)[i] = r.readFixedString(31);
            // A slot is marked unused only when its 31-character name equals "Unused", ignoring
            // case. Every other name, including an empty one, marks it in use.
            if (!((String[]) this.threads.names)[i].equalsIgnoreCase("Unused")) {
                ((boolean[]) this.threads.inUse)[i] = true;
            } else {
                ((boolean[]) this.threads.inUse)[i] = false;
            }
        }


        // Thread codes exist only above 15.47. Older files leave them all 0.
        if (d > 15.47) {
            for (int i = 0; i < ((int[]) this.threads.codes).length; i++) {
                ((int[]) this.threads.codes)[i] = r.readIntBE();
            }
        }
        // Colours are stored as four percentage bytes; turn them into opaque ARGB values.
        for (int i = 0; i < ((int[]) this.threads.colors).length; i++) {
            // The low byte acts as the key (black) percentage, and the three upper bytes are cyan,
            // magenta and yellow percentages. Each channel is 255 × (1 − channel/100) × (1 −
            // key/100). For example, 0x64000000 gives red 0, green 255 and blue 255, so
            // 0xFF00FFFF, while 0 gives white, 0xFFFFFFFF.
            int q = ((int[]) this.threads.colors)[i];
            float k = 1.0f - (255 & q) / 100.0f;
            int b = (int) (k * ((1.0f - (q >> 8 & 255) / 100.0f) * 255.0f));
            int g = (int) ((1.0f - (q >> 16 & 255) / 100.0f) * 255.0f * k);
            int red = (int) ((1.0f - (q >> 24 & 255) / 100.0f) * 255.0f * k);
            ((int[]) this.threads.colors)[i] = b | (red << 16 | 0xff000000 | g << 8);
        }
        double d2 = this.header.version;
        ArrayList mainStitches = new ArrayList();
        double version = d2;
        StitchType full = StitchType.Full;
        // Only versions above 14.99 store the cell grid. Older files leave stitches empty apart
        // from later additions.
        if (this.header.version > 14.99) {
            for (int y = 0; y < this.header.height; y++) {
                for (int x = 0; x < this.header.width; x++) {
                    // A first byte of 255 marks an empty cell and consumes just that one byte. Any
                    // other value starts a record of 3 or 5 bytes.
                    int left = r.readUnsignedByte();

                    if (left != 255) {

                        int top = r.readUnsignedByte();
                        int right = r.readUnsignedByte();

                        int bl;

                        // Three-byte records are used when the version is not above 100 and the
                        // type is 0, 1 or 2. Otherwise two more bytes follow: a replacement type
                        // byte and a fourth thread held in bl.
                        if (!(version > 100) && left <= 2) {
                            bl = 0;
                        } else {
                            left = r.readUnsignedByte();
                            bl = r.readUnsignedByte();
                        }


                        int index1 = 0;

                        // Type codes above 2 carry the fourth quarter's thread.
                        if (left > 2) {
                            // For example, type 8 becomes type 3 with index1 = 5. So type 3 always
                            // means four quarters, and index1 is the bottom-right quarter's
                            // thread.
                            index1 = left - 3;
                            left = 3;

                        }
                        StitchType qqq;
                        // After remapping, every type is 0 to 3. Types 0 and 1 split the cell
                        // along a diagonal: 0 uses TR and BL, 1 uses TL and BR. There bl picks a
                        // three-quarter variant: 1 or 2, or 0 for a plain split. In these branches
                        // index1 is always 0, because the type is at most 2.
                        switch (left) {
                            case 1:
                            case 0:
                                // Equal threads on both halves collapse to one Full stitch. For
                                // example, type 0 with top 5 and right 5 gives Full in thread 5.
                                // Top 5 with right 7 instead gives DiagonalTR in 5 and DiagonalBL
                                // in 7.
                                if (left == 0 && top == right && index1 == 0 && bl == 0) {
                                    SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    break;
                                }
                                if (left == 0 && index1 == 0 && bl == 0) {
                                    if (top != right) {
                                        mainStitches.add(new Stitch(x, y, top, StitchType.DiagonalTR));
                                        SpecialEffectsUtils.addItem(StitchType.DiagonalBL, x, y, right, mainStitches);
                                        break;
                                    }
                                    SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    break;
                                }
                                if (left == 1 && index1 == 0 && bl == 0) {
                                    if (top != right) {
                                        mainStitches.add(new Stitch(x, y, top, StitchType.DiagonalTL));
                                        mainStitches.add(new Stitch(x, y, right, StitchType.DiagonalBR));
                                        break;
                                    }
                                    SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    break;
                                }
                                // bl 1 on a TR/BL cell keeps the BL diagonal in the right thread
                                // and adds a TR quarter in the top thread. A thread of 0 adds no
                                // quarter.
                                if (left == 0 && bl == 1) {
                                    if (top > 0 && top == right) {
                                        SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    } else {
                                        SpecialEffectsUtils.addItem(StitchType.DiagonalBL, x, y, right, mainStitches);
                                        if (top > 0) {
                                            SpecialEffectsUtils.addItem(StitchType.QuarterTR, x, y, top, mainStitches);
                                        }
                                    }
                                } else if (left == 0 && bl == 2) {
                                    if (top > 0 && top == right) {
                                        SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    } else {
                                        SpecialEffectsUtils.addItem(StitchType.DiagonalTR, x, y, top, mainStitches);
                                        if (right > 0) {
                                            SpecialEffectsUtils.addItem(StitchType.QuarterBL, x, y, right, mainStitches);
                                        }
                                    }
                                } else if (left == 0) {
                                    if (top > 0 && top == right) {
                                        SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    }
                                } else if (left == 1 && bl == 1) {
                                    if (top > 0 && top == right) {
                                        SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    } else {
                                        mainStitches.add(new Stitch(x, y, right, StitchType.DiagonalBR));
                                        if (top > 0) {
                                            SpecialEffectsUtils.addItem(StitchType.QuarterTL, x, y, top, mainStitches);
                                        }
                                    }
                                } else if (left == 1 && bl == 2) {
                                    if (top > 0 && top == right) {
                                        SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    } else {
                                        SpecialEffectsUtils.addItem(StitchType.DiagonalTL, x, y, top, mainStitches);
                                        if (right > 0) {
                                            SpecialEffectsUtils.addItem(StitchType.QuarterBR, x, y, right, mainStitches);
                                        }
                                    }
                                }
                                break;
                            // Type 2 is two half stitches: right fills the bottom half and top
                            // fills the top half. A thread of 0 leaves that half empty.
                            case 2:
                                if (top > 0 && top == right) {
                                    SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    break;
                                }
                                if (right > 0) {
                                    mainStitches.add(new Stitch(x, y, right, StitchType.HalfBottom));
                                }
                                if (top > 0) {
                                    mainStitches.add(new Stitch(x, y, top, StitchType.HalfTop));
                                    break;
                                }
                                break;
                            case 3:
                                // All four quarter threads equal and positive collapse to Full.
                                // Otherwise top maps to TL, right to TR, index1 to BR and bl to
                                // BL, each only when positive.
                                if (top == right && index1 == bl && right == index1 && top > 0) {
                                    SpecialEffectsUtils.addItem(full, x, y, top, mainStitches);
                                    break;
                                }
                                if (top > 0) {
                                    qqq = StitchType.QuarterTL;
                                    SpecialEffectsUtils.addItem(qqq, x, y, top, mainStitches);
                                }
                                if (right > 0) {
                                    qqq = StitchType.QuarterTR;
                                    SpecialEffectsUtils.addItem(qqq, x, y, right, mainStitches);
                                }
                                if (index1 > 0) {
                                    qqq = StitchType.QuarterBR;
                                    SpecialEffectsUtils.addItem(qqq, x, y, index1, mainStitches);
                                }
                                if (bl > 0) {
                                    qqq = StitchType.QuarterBL;
                                    SpecialEffectsUtils.addItem(qqq, x, y, bl, mainStitches);
                                    break;
                                }
                                break;
                        }
                    }

                }
            }

        }
        // Assigned before nodes are read, so embedded patterns and the partial-stitch pass below
        // can append to the same list.
        this.stitches = mainStitches;
        this.backStitchCount = (int) r.readUnsignedIntLE();

        StorageHelper.logInfo("XSP", "backStitchCount " + this.backStitchCount);
        // The count is a word cast to int. Negative values and values above 400000 abort the load
        // before the list is sized by them.
        if (this.backStitchCount < 0 || this.backStitchCount > 400000) {
            throw new IOException("Invalid XSP file");
        }
        this.backStitches = new ArrayList<>(this.backStitchCount);
        if (this.backStitchCount > 0) {
            for (int i = 0; i < this.backStitchCount; i++) {
                double version2 = this.header.version;
                double version3 = version2;
                BackStitch bs = new BackStitch();
                bs.variant = 1;
                // Each record has four 16-bit coordinates and a thread code byte. Versions above
                // 16.09 also have a kind byte.
                bs.x1 = r.readUnsignedShortLE();
                bs.y1 = r.readUnsignedShortLE();
                bs.x2 = r.readUnsignedShortLE();
                bs.y2 = r.readUnsignedShortLE();
                int th = r.readUnsignedByte();
                if (version3 > 16.09) {
                    bs.kind = r.readUnsignedByte();
                } else {
                    bs.variant = 0;
                }
                // Code 253 reads the thread from the next byte and keeps the coordinates as
                // stored. Code 252 reads the next byte too, and divides the coordinates by 5 with
                // integer division. Any other code is itself the thread, and the coordinates are
                // doubled. For example, stored x1 = 7 with code 12 becomes 14, while x1 = 35 with
                // code 252 becomes 7.
                if (th == 253) {
                    bs.thread = r.readUnsignedByte();
                } else if (th == 252) {
                    bs.thread = r.readUnsignedByte();
                    bs.x1 /= 5;
                    bs.y1 /= 5;
                    bs.x2 /= 5;
                    bs.y2 /= 5;
                } else {
                    bs.x1 *= 2;
                    bs.y1 *= 2;
                    bs.x2 *= 2;
                    bs.y2 *= 2;
                    bs.thread = th;
                }
                // A kind of 253 makes a straight stitch with variant 1. Any other kind becomes the
                // variant of an ordinary back stitch.
                if (bs.kind == 253) {
                    bs.variant = 1;
                    bs.type = StitchType.StraightStitch;
                } else {
                    bs.variant = bs.kind;
                    bs.type = StitchType.BackStitch;
                }
                this.backStitches.add(bs);
            }
        }
        // Unlike the back-stitch count, this count has no upper bound. Zero or a negative value
        // reads no nodes.
        this.nodeCount = (int) r.readUnsignedIntLE();
        StorageHelper.logInfo("XSP", "nodesCount " + this.nodeCount);
        if (this.nodeCount > 0) {
            for (int i = 0; i < this.nodeCount; i++) {
                double prevVersion = this.header.version;
                // Every node has a kind byte, x, y and two ignored words. Its type stays Parking
                // unless it is a knot or bead kind.
                XspNode node = new XspNode();
                node.type = StitchType.Parking;
                node.kind = r.readUnsignedByte();
                node.x = (int) r.readUnsignedIntLE();
                node.y = (int) r.readUnsignedIntLE();
                r.readUnsignedIntLE();
                r.readUnsignedIntLE();
                // Only kinds up to 29 have a kind-specific payload. Higher kinds go straight to
                // the version-gated trailer.
                if (node.kind <= 29) {
                    // Kind 0 has two fixed-width strings. The first is 255 characters from version
                    // 15.35 up, otherwise 31. The second is 60 characters above version 18,
                    // otherwise 50. One byte follows.
                    if (node.kind == 0) {
                        if (prevVersion > 122) {
                            r.readFixedString(255);
                        } else if (prevVersion > 15.35) {
                            r.readFixedString(255);
                        } else {
                            r.readFixedString(31);
                        }
                        if (prevVersion <= 18.0) {
                            r.readFixedString(50);
                        } else {
                            r.readFixedString(60);
                        }
                        r.readUnsignedByte();
                    }

                    // Kind 1 holds a rows × columns grid of 16-bit values, all skipped. A zero in
                    // either dimension skips nothing.
                    if (node.kind == 1) {
                        int rows = (int) r.readUnsignedIntLE();
                        int columns = (int) r.readUnsignedIntLE();
                        for (int ai = 0; ai < rows; ai++) {
                            for (int bi = 0; bi < columns; bi++) {
                                r.readUnsignedShortLE();
                            }
                        }
                    }


                    // Knot and bead kinds are placed on the doubled grid, and kinds other than 3
                    // and 4 nudge the point to the right, down, or both. For example, kind 26 at
                    // (3, 4) ends at (7, 9). At versions up to 14.11 no thread byte is read and
                    // the node stays Parking with undoubled coordinates.
                    if (node.kind == 3 || node.kind == 4 || node.kind == 5 || node.kind == 6 || node.kind == 7 || node.kind == 24 || node.kind == 25 || node.kind == 26) {

                        if (prevVersion > 14.11) {
                            node.thread = r.readUnsignedByte();
                            // Above 20.99, bead kinds 4 to 7 carry one extra byte that is skipped.
                            if (prevVersion > 20.99 && (node.kind == 4 || node.kind == 5 || node.kind == 6 || node.kind == 7)) {
                                r.readUnsignedByte();
                            }
                            node.x *= 2;
                            node.y *= 2;
                            StitchType Knot = StitchType.FrenchKnot;
                            StitchType Bea = StitchType.Bead;
                            switch (node.kind) {
                                case 3:
                                    node.type = Knot;
                                    break;

                                case 4:
                                    node.type = Bea;
                                    break;

                                case 5:
                                    node.x += 1;
                                    node.type = Bea;
                                    break;
                                case 24:
                                    node.x += 1;
                                    node.type = Knot;
                                    break;

                                case 25:
                                    node.y += 1;
                                    node.type = Knot;
                                    break;
                                case 6:
                                    node.y += 1;
                                    node.type = Bea;
                                    break;

                                case 26:
                                    node.x += 1;
                                    node.y += 1;
                                    node.type = Knot;
                                    break;

                                case 7:
                                    node.x = node.x + 1;
                                    node.y = node.y + 1;
                                    node.type = Bea;
                                    break;
                            }
                        }
                    }


                    // Kinds 12, 13 and 28 hold a length-prefixed blob. Kinds 8 to 11 hold one or
                    // three bytes depending on version. Kinds 14, 23, 29 and 18 to 21 hold one
                    // byte. All of these are consumed and dropped.
                    if (node.kind == 12 || node.kind == 13) {
                        int unkLen = (int) r.readUnsignedIntLE();
                        r.skipByteCount(unkLen);
                    }
                    if (node.kind == 8 || node.kind == 9 || node.kind == 10 || node.kind == 11) {
                        r.readUnsignedByte();
                        if (prevVersion > 15.48) {
                            r.readUnsignedByte();
                            r.readUnsignedByte();
                        }
                    }
                    if (node.kind == 14 || node.kind == 23 || node.kind == 29) {
                        r.readUnsignedByte();
                    }
                    // Kind 16 has a blob plus up to three version-gated bytes.
                    if (node.kind == 16) {
                        int unkLen = (int) r.readUnsignedIntLE();
                        r.skipByteCount(unkLen);
                        if (prevVersion > 16.1) {
                            r.readUnsignedByte();
                        }
                        if (prevVersion > 16.119) {
                            r.readUnsignedByte();
                            r.readUnsignedByte();
                        }
                    }
                    if (node.kind == 17) {
                        if (prevVersion > 16.63) {
                            r.readUnsignedByte();
                        }
                        // Both embedded patterns are parsed in full with the reader constructor,
                        // and each may embed further patterns recursively. Only the first is
                        // merged.
                        XspPattern nestedPattern = new XspPattern(r);

                        // A second embedded pattern follows; it is read but not used.
                        new XspPattern(r);

                        // This node's x and y were not doubled, because doubling happens only for
                        // knot and bead kinds. So they are whole-cell offsets. Stitches shift by
                        // them directly, while back stitches and nodes shift by twice them to
                        // match their doubled grid. For example, a node at (10, 4) moves a nested
                        // stitch from (1, 1) to (11, 5), and a nested back stitch with x1 = 2 to
                        // x1 = 22.
                        int offX = node.x;
                        int offY = node.y;
                        for (int c2 = 0; c2 < nestedPattern.stitches.size(); c2++) {
                            Stitch it2 = (Stitch) nestedPattern.stitches.get(c2);
                            it2.x += offX;
                            it2.y += offY;
                        }
                        this.stitches.addAll(nestedPattern.stitches);
                        for (int c = 0; c < nestedPattern.backStitches.size(); c++) {
                            BackStitch item = (BackStitch) nestedPattern.backStitches.get(c);
                            item.x1 += offX * 2;
                            item.y1 += offY * 2;
                            item.x2 += offX * 2;
                            item.y2 += offY * 2;
                        }
                        this.backStitches.addAll(nestedPattern.backStitches);
                        int c3 = 0;
                        while (c3 < nestedPattern.nodes.size()) {
                            XspNode portion2 = (XspNode) nestedPattern.nodes.get(c3);
                            portion2.x += offX * 2;
                            portion2.y += offY * 2;
                            c3++;
                        }
                        this.nodes.addAll(nestedPattern.nodes);
                    }

                    if (node.kind == 18 || node.kind == 19 || node.kind == 20 || node.kind == 21) {
                        r.readUnsignedByte();
                    }

                    if (node.kind == 28) {
                        int nodeMapLen = (int) r.readUnsignedIntLE();
                        r.skipByteCount(nodeMapLen);
                    }
                }
                // Above 19.665, every node, whatever its kind, ends with four words that are
                // skipped.
                if (prevVersion > 19.665) {
                    r.readUnsignedIntLE();
                    r.readUnsignedIntLE();
                    r.readUnsignedIntLE();
                    r.readUnsignedIntLE();
                }
                // The node is added after the nested nodes its kind 17 payload merged.
                this.nodes.add(node);
            }
        }
        double prevVersion;
        // From version 15.529 a count is always read and sizes the array. Records are read only
        // when the count is from 1 to 64999. Otherwise no record bytes are consumed and the slots
        // stay null.
        if (this.header.version > 15.529) {
            this.specialStitchCount = (int) r.readUnsignedIntLE();
            StorageHelper.logInfo("XSP", "specialStitchCount " + this.specialStitchCount);
            this.specialStitches = new SpecialStitch[this.specialStitchCount];
            if (this.specialStitchCount > 0 && this.specialStitchCount < 65000) {
                for (int i = 0; i < this.specialStitches.length; i++) {
                    prevVersion = this.header.version;
                    double scale = prevVersion;
                    SpecialStitch specialStitch = new SpecialStitch(1);
                    // Each record has five words and a thread-count byte. Only ownerId, the style,
                    // the base color and the count reach the log line.
                    int ownerId = (int) r.readUnsignedIntLE();
                    int stitchStyle = (int) r.readUnsignedIntLE();
                    int baseColor = (int) r.readUnsignedIntLE();
                    r.readUnsignedIntLE();
                    r.readUnsignedIntLE();
                    int specialThreadCount = r.readUnsignedByte();
                    // An owner word of 0xFFFFFFFF casts to -1 and means a length-prefixed label
                    // follows. Other owners carry no label, so the label stays as the constructor
                    // left it.
                    if (ownerId == -1) {
                        specialStitch.label = r.readFixedString((int) r.readUnsignedIntLE());
                    }
                    if (scale > 19.365) {
                        r.readUnsignedByte();
                    }

                    Object[] objArr = new Object[1];
                    StringBuilder append = DataClassUtils.newBuilder("SpecialStitch: ", stitchStyle, ":", baseColor, "  ");
                    HashUtils.appendInts(append, ownerId, " ", specialThreadCount, " ");
                    objArr[0] = append.append(specialStitch.label).toString();
                    StorageHelper.logInfo("XSP", objArr);
                    this.specialStitches[i] = specialStitch;
                }
            }
        }


        // Always 219 byte pairs, regardless of version: the first byte goes to lengths and the
        // second to secondLengths.
        for (int ai = 0; ai < ((int[]) this.threads.lengths).length; ai++) {
            ((int[]) this.threads.lengths)[ai] = r.readUnsignedByte();
            ((int[]) this.threads.secondLengths)[ai] = r.readUnsignedByte();
        }
        prevVersion = this.header.version;
        if (prevVersion > 14.15) {
            // Each extra record is a 16-bit length followed by that many skipped bytes. The
            // records are read only when the count is from 1 to 999.
            this.extraCount = (int) r.readUnsignedIntLE();
            if (this.extraCount > 0 && this.extraCount < 1000) {
                for (int i = 0; i < this.extraCount; i++) {
                    int extraStitch = r.readUnsignedShortLE();
                    r.skipByteCount(extraStitch);
                }
            }

            // Above 14.205 a byte and a 31-character string follow, but only when the count is
            // below 1000.
            if (this.header.version > 14.205 && this.extraCount < 1000) {
                r.readUnsignedByte();
                r.readFixedString(31);
            }
        }
        // The first test is implied by the second, so this block needs a version above 16.21. The
        // block is a 16-bit length followed by that many decrypted bytes. Ids are pulled from
        // fixed offsets in it: fabric at 1308, markers at 1316 and 1320, and the second fabric at
        // 2820.
        if (this.header.version > 15.1 && this.header.version > 16.21) {
            this.dataLength = r.readUnsignedShortLE();
            byte[] data = new byte[this.dataLength];
            r.readDecrypted(data);
            if (this.dataLength > 1308) {
                this.fabricId = KeyedFileReader.intAt(1308, data);
                if (this.dataLength > 2820) {
                    this.fabricId2 = KeyedFileReader.intAt(2820, data);
                }
                KeyedFileReader.intAt(1312, data);
                this.markerId = KeyedFileReader.intAt(1316, data);
                this.markerId2 = KeyedFileReader.intAt(1320, data);
                KeyedFileReader.intAt(1324, data);
                KeyedFileReader.intAt(1328, data);
                KeyedFileReader.intAt(1332, data);
            }


        }
        // A 16-bit brand length. The string is read only for lengths 1 to 299. A length of 0, or
        // 300 or more, reads no string bytes and keeps the default brand.
        int thr_brand_len = r.readUnsignedShortLE();
        if (thr_brand_len > 0 && thr_brand_len < 300) {
            this.threadBrand = r.readFixedString(thr_brand_len);
        }
        r.readUnsignedShortLE();
        r.readUnsignedShortLE();
        // Above 16.54 come two 16-bit sizes, the scale double and a second, ignored double.
        if (this.header.version > 16.54) {
            this.sizeX = r.readUnsignedShortLE();
            this.sizeY = r.readUnsignedShortLE();
            this.scale = r.readDouble();
            r.readDouble();


        }
        // Fixed-width areas are skipped by version: 16 bytes above 18.059 and 12 more above 19.01.
        if (this.header.version > 18.059) {
            r.skipByteCount(8);
            r.skipByteCount(4);
            r.skipByteCount(4);
            if (this.header.version > 19.01) {
                r.skipByteCount(4);
                r.skipByteCount(8);
            }
            // Above version 20, eight more bytes are consumed through readDecrypted, so the
            // partial-stitch grid that follows starts at the right position.
            if (this.header.version > 20) {
                byte[] toDouble = new byte[8];
                r.readDecrypted(toDouble);
                Double.longBitsToDouble(((long) (toDouble[7] & 255) << 56) | ((long) (toDouble[6] & 255) << 48) | ((long) (toDouble[5] & 255) << 40) | ((long) (toDouble[4] & 255) << 32) | ((long) (toDouble[3] & 255) << 24) | ((long) (toDouble[2] & 255) << 16) | ((long) (toDouble[1] & 255) << 8) | ((long) (toDouble[0] & 255) << 0));
            }
            // Above 19.09, a 30-character string precedes a grid of 6-byte decrypted records. The
            // outer loop runs header.width times and its index becomes the Stitch x. The inner
            // loop runs header.height times and its index becomes the Stitch y. Bytes 0 to 3 are
            // the TL, TR, BL and BR threads, and byte 5 packs four 2-bit style codes.
            if (this.header.version > 19.09) {
                ArrayList toStitchMisty = new ArrayList();
                r.readFixedString(30);
                byte[] stitchData = new byte[6];
                for (int y = 0; y < this.header.width; y++) {
                    for (int x = 0; x < this.header.height; x++) {
                        r.readDecrypted(stitchData);
                        int left = stitchData[0] & 255;
                        int top = stitchData[1] & 255;
                        int right = stitchData[2] & 255;
                        int bottom = stitchData[3] & 255;
                        // The byte is signed and sign-extends into by6b. Each mask selects bits
                        // only within the low 8, so the four codes are always 0 to 3. For example,
                        // 0x9C gives aa 0 (petite), bb 3 (straddle), cc 1 (split horizontal) and
                        // dd 2 (split vertical).
                        int by6b = stitchData[5];
                        if (!(left == 0 && top == 0 && right == 0 && bottom == 0)) {
                            // Full, half and diagonal stitches on this cell are replaced by the partial stitches below.
                            for (Stitch it3 : (ArrayList<Stitch>) this.stitches) {
                                StitchType type = it3.type;
                                if (it3.x == y && it3.y == x) {


                                    if (type == full || type.isHalf() || type.isDiagonal()) {
                                        toStitchMisty.add(it3);
                                    }

                                }


                            }
                            int aa = by6b & 3;
                            int bb = (by6b & 12) >> 2;
                            int cc = (by6b & 48) >> 4;
                            int dd = (by6b & 192) >> 6;
                            // Only thread values from 1 to 219 add a stitch. Zero and 220 to 255
                            // leave that corner empty.
                            if (left > 0 && left < 220) {
                                if (aa == 0) {
                                    this.stitches.add(new Stitch(y, x, left, StitchType.PetiteTL));
                                } else if (aa == 1) {
                                    this.stitches.add(new Stitch(y, x, left, StitchType.SplitHorizontalTL));
                                } else if (aa == 2) {
                                    this.stitches.add(new Stitch(y, x, left, StitchType.SplitVerticalTL));
                                } else if (aa == 3) {
                                    this.stitches.add(new Stitch(y, x, left, StitchType.StraddleTL));
                                }
                            }
                            if (top > 0 && top < 220) {
                                if (bb == 0) {
                                    this.stitches.add(new Stitch(y, x, top, StitchType.PetiteTR));
                                } else if (bb == 1) {
                                    this.stitches.add(new Stitch(y, x, top, StitchType.SplitHorizontalTR));
                                } else if (bb == 2) {
                                    this.stitches.add(new Stitch(y, x, top, StitchType.SplitVerticalTR));
                                } else if (bb == 3) {
                                    this.stitches.add(new Stitch(y, x, top, StitchType.StraddleTR));
                                }
                            }
                            if (right > 0 && right < 220) {
                                if (cc == 0) {
                                    this.stitches.add(new Stitch(y, x, right, StitchType.PetiteBL));
                                } else if (cc == 1) {
                                    this.stitches.add(new Stitch(y, x, right, StitchType.SplitHorizontalBL));
                                } else if (cc == 2) {
                                    this.stitches.add(new Stitch(y, x, right, StitchType.SplitVerticalBL));
                                } else if (cc == 3) {
                                    this.stitches.add(new Stitch(y, x, right, StitchType.StraddleBL));
                                }
                            }
                            if (bottom > 0 && bottom < 220) {
                                if (dd == 0) {
                                    this.stitches.add(new Stitch(y, x, bottom, StitchType.PetiteBR));
                                } else if (dd == 1) {
                                    this.stitches.add(new Stitch(y, x, bottom, StitchType.SplitHorizontalBR));
                                } else if (dd == 2) {
                                    this.stitches.add(new Stitch(y, x, bottom, StitchType.SplitVerticalBR));
                                } else if (dd == 3) {
                                    this.stitches.add(new Stitch(y, x, bottom, StitchType.StraddleBR));
                                }
                            }
                        }
                    }
                }
                // Removal happens once, after every cell has been processed. A cell with all four
                // corners zero keeps its earlier stitches.
                this.stitches.removeAll(toStitchMisty);
            }
        }


    }
}
