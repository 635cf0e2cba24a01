/*
 * Reads and writes a container made of a header and a sequence of blocks, where each block may be
 * deflated and XOR-masked with a repeating key. read checks the magic bytes, takes the version and
 * the compression mode, picks the key, and hands the stream to the subclass's readHeader.
 * readBlock and writeBlock then move one block at a time through a BlockCodec. The compression
 * value set by read decides whether blocks carry two sizes and are inflated, so read must run
 * before readBlock.
 */
package paradise.chunks;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import paradise.io.SourceStream;
import paradise.trust.BlockCodec;

public abstract class ChunkFormat {
   /**
    * Scratch space shared by readBlock, readBytes and writeBlock, so calls on the same instance
    * must not overlap.
    */
   public final byte[] buffer = new byte[8192];
   /**
    * Holds 2 until read replaces it with the mode stored in the file; any nonzero value means each
    * block carries an uncompressed size and deflated data.
    */
   public int compression = 2;
   public byte[] key;


   public static final  byte[] MAGIC = "DIZE".getBytes(Charsets.UTF_8);

   public abstract void setFileName(String fileName);

   public abstract void setKey(byte[] key);

   public abstract boolean readHeader(SourceStream stream, int version) throws IOException, DataFormatException;


   public final boolean read(String fileName, BufferedInputStream source, byte[] key) throws IOException, DataFormatException   {
      this.setFileName(fileName);
      SourceStream stream =  new SourceStream(source, 8);
      byte[] sig = new byte[MAGIC.length];
      // The magic is read straight from the raw source, ahead of the version and mode ints that
      // are read through stream.
      source.read(sig);
      if (!Arrays.equals(sig, MAGIC)) {
         // On a signature mismatch the source is closed and false is returned, leaving compression
         // and key as they were.
         source.close();
         return false;
      } else {
         int ver = stream.readInt();
         this.compression = stream.readInt();
         // 0: plain, 1: caller-supplied key, 2: built-in key
         switch(this.compression) {
         case 0:
            this.key = null;
            this.setKey(null);
            break;
         case 1:
            // Mode 1 cannot go on without a caller key, so the source is closed and false is
            // returned instead of reading masked blocks.
            if (key == null) {
               source.close();
               return false;
            }

            this.key = key;
            this.setKey(key);
            break;
         case 2:
            byte[] keyBytes= "CrossStitchParadise".getBytes(Charsets.UTF_8);
            this.key = keyBytes;
            this.setKey(key);
         }

         // readHeader gets the stream positioned just after the mode int, and the source is closed
         // once it returns normally.
         boolean ok = this.readHeader(stream, ver);
         source.close();
         return ok;
      }
   }

   public final Object readBlock(SourceStream stream, BlockCodec codec) throws IOException, DataFormatException   {
      byte[] sig = new byte[4];
      InputStream source = (BufferedInputStream) stream.input;
      source.read(sig);
      stream.readInt();
      int upsize;
      int size;
      if (this.compression != 0) {
         upsize = stream.readSize();
         size = stream.readSize();
      } else {
         upsize = stream.readSize();
         size = upsize;
      }
      // In mode 0 the single size serves as both lengths, so both checks apply to it.
      if (upsize <= 0) {
         throw new DataFormatException("Invalid format, block size is 0");
      }

      if (size < 0) {
         throw new DataFormatException("Invalid format, block size is negative");
      }

      // readBytes loops until exactly size bytes have arrived, because a single read may return
      // fewer.
      byte[] data = this.readBytes(source, size);
      if (key != null) {
         // The key restarts at offset 0 in every block; with a 3-byte key, byte 4 is masked with
         // key[1].
         for(int i = 0; i < size; ++i) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
         }
      }

      if (this.compression != 0) {
         Inflater inflater = new Inflater();
         inflater.setInput(data);
         // The initial capacity is capped at the buffer length, so a large declared size does not
         // allocate memory up front.
         ByteArrayOutputStream result1 = new ByteArrayOutputStream(Math.min(upsize, buffer.length));

         try {
            while(!inflater.finished()) {
               int inlen = inflater.inflate(buffer);
               // Zero output while the inflater wants more input or a dictionary means the
               // compressed bytes ended before the deflate stream did.
               if (inlen == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                  throw new DataFormatException("Invalid format, block data is incomplete");
               }
               // Checked before writing, so output never grows past the declared size: with upsize
               // 100 and 96 bytes already produced, a further 8 bytes throws.
               if (inlen > upsize - result1.size()) {
                  throw new DataFormatException("Invalid format, block is larger than its declared size");
               }
               result1.write(buffer, 0, inlen);
            }
         } finally {
            inflater.end();
         }

         // Catches output that stops short of the declared size; the check above only catches
         // output that runs over it.
         if (result1.size() != upsize) {
            throw new DataFormatException("Invalid format, block does not match its declared size");
         }
         data = result1.toByteArray();
      }

      return codec.decode(data);
   }

   private byte[] readBytes(InputStream source, int size) throws IOException, DataFormatException {
      ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, this.buffer.length));
      int remaining = size;
      while (remaining > 0) {
         int n = source.read(this.buffer, 0, Math.min(remaining, this.buffer.length));
         if (n < 0) {
            throw new DataFormatException("Invalid format, block is truncated");
         }
         out.write(this.buffer, 0, n);
         remaining -= n;
      }
      return out.toByteArray();
   }

   public final void writeBlock(RandomAccessFile stream, BlockCodec codec, Object data) throws IOException {
      // Block header: the codec's signature bytes, then a short 1.
      stream.write(codec.getSignature());
      stream.writeShort(1);
      byte[] bytes = codec.encode(data);
      byte[] packed;
      if (this.compression == 0) {
         packed = bytes;
      } else {
         Deflater deflater = new Deflater();
         deflater.setInput(bytes);
         deflater.finish();
         packed = new byte[0];

         while(!deflater.finished()) {
            int inlen = deflater.deflate(this.buffer);
            packed = ArraysKt.plus(packed, Arrays.copyOf(this.buffer, inlen));
         }

         // Masking happens only on the compressed path and is applied after deflating.
         if (this.key != null) {
            for(int i = 0; i < packed.length; ++i) {
               packed[i] = (byte) (packed[i] ^ this.key[i % this.key.length]);
            }
         }
      }

      // The uncompressed length comes before the packed length only in nonzero modes, mirroring
      // the two sizes readBlock reads in that case.
      if (this.compression != 0) {
         stream.writeInt(bytes.length);
      }

      stream.writeInt(packed.length);
      stream.write(packed);
   }
}
