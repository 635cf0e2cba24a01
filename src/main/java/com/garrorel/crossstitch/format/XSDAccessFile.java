/*
 * RandomAccessFile with readers for little-endian unsigned integers, fixed-width zero-terminated
 * Windows-1251 strings and three-byte RGB colours.
 */
package com.garrorel.crossstitch.format;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Subclass of RandomAccessFile with some features
 */
public class XSDAccessFile extends RandomAccessFile {
    public XSDAccessFile(String name, String mode) throws FileNotFoundException {
        super(name, mode);
    }

    public XSDAccessFile(File file, String mode) throws FileNotFoundException {
        super(file, mode);
    }

    /**
     * Little-endian: the bytes 0x34, 0x12 give 0x1234. read() returns -1 at end of file, so the OR
     * is negative if either byte is missing.
     */
    public int readLEUInt16() throws IOException {
        int ch1 = read();
        int ch2 = read();
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        return ((ch2 << 8) + (ch1 << 0));
    }

    /**
     * Longs keep the result unsigned: the bytes FF FF FF FF give 4294967295, not -1.
     */
    public long readLEUInt32() throws IOException {
        long ch1 = read();
        long ch2 = read();
        long ch3 = read();
        long ch4 = read();
        if ((ch1 | ch2 | ch3 | ch4) < 0)
            throw new EOFException();
        return (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0);
    }

    public String readString(int size) throws IOException {
        byte[] data = new byte[size];
        read(data);
        return new String(data, 0, findEndSymbol(data), Charset.forName("Windows-1251"));
    }

    private int findEndSymbol(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0)
                return i;
        }
        return data.length;
    }

    /**
     * Bytes are read as red, green, blue, since Java evaluates the operands left to right; alpha
     * is forced to opaque.
     */
    public int readColor() throws IOException {
        return 0xFF000000 | ((readByte() & 0xFF) << 16) |
                ((readByte() & 0xFF) << 8) |
                (readByte() & 0xFF);
    }
}
