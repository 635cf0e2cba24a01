package paradise.decode;

import paradise.ye.ByteTableB;
import paradise.ye.ByteTableI;
import paradise.ye.ByteTableM;
import paradise.ye.ByteTableO;
import paradise.ye.ByteTableS;
import paradise.ye.ByteTableW;

/**
 * Reader for single byte encodings, decoded through lookup tables.
 */
public final class ByteReader implements TokenReader {
    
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
    public ByteReader(final DecodeBuffer buffer, final int kind) {
		super();
		this.kind = kind;
		this.buffer = buffer;
    }
    
	/**
	 * Reads a token.
	 * 
	 * @return The code which corresponds to the byte.
	 */
    @Override
	public final int read() throws DecodeException {
    	// position must not point beyond limit
		if (buffer.position >= buffer.limit)
			throw buffer.endError;
		// determine the kind of input
		switch (this.kind) {
		case 0:
			return ByteTableB.table[buffer.bytes[buffer.position++] & 0x00FF];
		// Kind 1 returns the byte itself as 0..255 with no table.
		case 1:	// raw byte value, no table lookup
			// get byte
            return (0x00FF & (((int) buffer.bytes[buffer.position++]))); 
		case 2:
			return ByteTableI.table[buffer.bytes[buffer.position++] & 0x00FF];
		case 3:
			return ByteTableM.table[buffer.bytes[buffer.position++] & 0x00FF];
		case 4:
			return ByteTableO.table[buffer.bytes[buffer.position++] & 0x00FF];
		case 5:
			return ByteTableS.table[buffer.bytes[buffer.position++] & 0x00FF];
		default:
			return ByteTableW.table[buffer.bytes[buffer.position++] & 0x00FF];
		}
    }
	
    /**
     * Matches.
     * 
     * @param s The code to match.
     */
    @Override
    public final boolean matches(final int s) {
		// Every branch compares first and advances only on a match; no limit check is done here,
		// so the caller must keep position below limit.
		switch (this.kind) {
		case 0:
			// check byte
            if (s != ByteTableB.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 1: // raw byte value, no table lookup
			// check byte
            if (s != (buffer.bytes[buffer.position] & 0x00FF)) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 2:
			// check byte
            if (s != ByteTableI.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 3:
			// check byte
            if (s != ByteTableM.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 4:
			// check byte
            if (s != ByteTableO.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 5:
			// check byte
            if (s != ByteTableS.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		default:
	        if (s != ByteTableW.table[buffer.bytes[buffer.position] & 0x00FF]) 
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
		case 3:
		case 4:
		case 5:
		default:
			// All kinds are one byte wide, so the switch changes nothing and the result is always
			// one byte back.
			break;
		}
		// Returns an index and leaves position where it is.
		return this.buffer.position - 1;
    }
}
