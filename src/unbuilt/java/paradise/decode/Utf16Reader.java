package paradise.decode;

import paradise.ye.ByteTableC;
import paradise.ye.ByteTableF;
import paradise.ye.ByteTableJ;
import paradise.ye.ByteTableP;
import paradise.ye.ByteTableT;

/**
 * Reader for table based single byte encodings and UTF-16 big-endian.
 */
public final class Utf16Reader implements TokenReader {
	
	/**
	 * The decode buffer.
	 */
    public final DecodeBuffer buffer;  // input buffer
    
    /**
     * The encoding. 
     */
    public final int kind;     // encoding kind
    
    /**
     * Constructor.
     * 
     * @param buffer The decode buffer.
     * @param kind The encoding.
     */
    public Utf16Reader(final DecodeBuffer buffer, final int kind) {
		super();
		this.kind = kind;
		this.buffer = buffer;
	}
	
    /**
     * Reads a token.
     */
    @Override
	public final int read() throws DecodeException, Utf16Exception {
		int code = 0;
    	// position must not point beyond limit
		if (buffer.position >= buffer.limit)
			throw buffer.endError;
		// determine the kind of input
		switch (this.kind) {
		case 0:
			return ByteTableC.table[buffer.bytes[buffer.position++] & 0xFF];
		case 1:
			return ByteTableF.table[buffer.bytes[buffer.position++] & 0xFF];
		case 2:	
			return ByteTableJ.table[buffer.bytes[buffer.position++] & 0xFF];
		case 3: // UTF-16 big-endian
			// Two bytes form one big-endian code unit, high byte first; a unit cut off by the limit
			// ends the data.
			if (buffer.position + 1 >= buffer.limit)
				throw buffer.endError;
			final int k = ((buffer.bytes[buffer.position] & 0x00FF) << 8) |
				(buffer.bytes[buffer.position + 1] & 0x00FF);
			// check for surrogates
			if ((k < 0xD800) || (k > 0xDFFF)) {
				buffer.position += 2;
				return k;
			}
			// valid high surrogate (D800 -> DBFF)
			if ((k < 0xD800) || (k > 0xDBFF))
				throw new Utf16Exception("UTF 16 BE encoding error: should never happen");
			// get additional bytes (2)
			if (buffer.position + 3 >= buffer.limit)
				throw buffer.endError;
			final int w = ((buffer.bytes[buffer.position + 2] & 0x00FF) << 8) |
					(buffer.bytes[buffer.position + 3] & 0x00FF);
			// check surrogate value (DC00 -> DFFF)
			if ((w < 0xDC00) || (w > 0xDFFF))
				throw new Utf16Exception("UTF 16 BE encoding error: should never happen");
			// extract combined value
			code = 0x00010000 + ((((k & 0x03FF) << 10) | (w & 0x03FF)));
			// advance buffer
			buffer.position += 4;
			// return 
			return code;
		case 4:
			return ByteTableP.table[buffer.bytes[buffer.position++] & 0xFF];
		default:
			return ByteTableT.table[buffer.bytes[buffer.position++] & 0xFF];
		}
    }
	
    /**
     * Matches.
     * 
     * @param s The code to match.
     */
    @Override
    public final boolean matches(final int s) throws Utf16Exception {
		switch (this.kind) {
		case 0:
	        // get byte
	        if (s != ByteTableC.table[buffer.bytes[buffer.position] & 0xFF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 1:
	        // get byte
	        if (s != ByteTableF.table[buffer.bytes[buffer.position] & 0xFF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 2:
	        // get byte
	        if (s != ByteTableJ.table[buffer.bytes[buffer.position] & 0xFF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 3: // UTF-16 big-endian
			int k = ((buffer.bytes[buffer.position] & 0xFF) << 8) |
				(buffer.bytes[buffer.position + 1] & 0xFF);
			// check for surrogates
			if ((k < 0xD800) || (k > 0xDFFF)) {
				if (k != s) 
					return false;
				buffer.position += 2;
				return true;
			}
			// valid high surrogate (D800 -> DBFF)
			if ((k < 0xD800) || (k > 0xDBFF))
				throw new Utf16Exception("UTF 16 BE encoding error: should never happen");
			// get additional bytes (2)
			final int w = ((buffer.bytes[buffer.position + 2] & 0xFF) << 8) |
					(buffer.bytes[buffer.position + 3] & 0xFF);
			// check surrogate value (DC00 -> DFFF)
			if ((w < 0xDC00) || (w > 0xDFFF))
				throw new Utf16Exception("UTF 16 BE encoding error: should never happen");
			// create combined value
			k = 0x00010000 + ((((k & 0x03FF) << 10) | (w & 0x03FF)));
			// compare
			if (k != s)
				return false;
			// advance 
            buffer.position += 4;
            return true;
		case 4:
			// get byte
	        if (s != ByteTableP.table[buffer.bytes[buffer.position] & 0xFF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		default:
			// get byte
	        if (s != ByteTableT.table[buffer.bytes[buffer.position] & 0xFF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		}
    }
    
    /**
     * Previous.
     */
    @Override
    public final int previous() {
		switch (this.kind) {
		case 0:
		case 1:
		case 2:
			break;
		case 3: // UTF-16 big-endian
			// This reads the unit before the current position to decide
			// whether to step back four bytes or two.
			final int k = ((buffer.bytes[buffer.position - 2] & 0xFF) << 8) |
				(buffer.bytes[buffer.position - 1] & 0xFF);
			// check for surrogates
			if ((k >= 0xD800) && (k <= 0xDFFF)) {
				// A surrogate here is taken as the second half of a four byte pair.
				return buffer.position - 4;
			}
			return buffer.position - 2;
		case 4:
		default:
			break;
		}
		// The single byte table kinds step back one byte.
		return this.buffer.position - 1;
	}

}
