package paradise.decode;

import paradise.ye.ByteClassTable;
import paradise.ye.ByteTableA;
import paradise.ye.ByteTableE;
import paradise.ye.ByteTableH;
import paradise.ye.ByteTableL;
import paradise.ye.ByteTableR;
import paradise.ye.ByteTableV;

/**
 * Reader that decodes single bytes through lookup tables,
 * or decodes UTF-8 sequences.
 */
public final class TableReader implements TokenReader {
	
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
    public TableReader(final DecodeBuffer buffer, final int kind) {
		super();
		this.kind = kind;
		this.buffer = buffer;
	}
	
    /**
     * Reads a token.
     */
    @Override
	public final int read() throws ParserException {
    	// position must not point beyond limit
		if (buffer.position >= buffer.limit)
			throw buffer.endError;
		// determine the kind of input
		switch (this.kind) {
		case 0:
			return ByteTableA.table[buffer.bytes[buffer.position++] & 0x00FF];
		case 1:
			return ByteTableE.table[buffer.bytes[buffer.position++] & 0x00FF];
		case 2:
			return ByteTableH.table[buffer.bytes[buffer.position++] & 0x00FF];
		case 3:
			return ByteTableL.table[buffer.bytes[buffer.position++] & 0x00FF];
		case 4:
			// UTF-8
			final int i = buffer.bytes[buffer.position] & 0xFF;
			// check high bit
			if (i < 0x80)
				return buffer.bytes[buffer.position++]; // single byte
			// number of additional bytes, mask and shift of the lead byte bits
			int j;
			int mask;
			int mk;
			// The class table gives the sequence length from the lead byte; class 2 means one
			// continuation byte and five payload bits, up to class 6 with five continuation bytes
			// and one payload bit.
			switch (ByteClassTable.table[i]) {
			case 2: j = 1; mask = 0x1F; mk = 6; break;
            case 3: j = 2; mask = 0x0F; mk = 12; break;
            case 4: j = 3; mask = 0x07; mk = 18; break;
            case 5: j = 4; mask = 0x03; mk = 24; break;
            case 6: j = 5; mask = 0x01; mk = 30; break;
            default:
				// Any other class, such as a stray continuation byte as lead, is rejected here
				// before any byte is consumed.
				throw new ParserException("UTF 8 encoding error: should never happen"); 
            }
            // get first part
            int nk = (i & mask) << mk;
            // the continuation bytes must lie below limit
            if (buffer.position + j >= buffer.limit)
            	throw buffer.endError;
            // process additional bytes, six bits each
            for (int n = j - 1; n >= 0; n--) { 
            	// Continuation bytes are taken at offsets 1..j after the lead byte, so n = j - 1
            	// reads the byte just after the lead and n = 0 the last; the check before the
            	// loop makes sure all of them lie below the limit.
            	final int b = buffer.bytes[buffer.position + j - n];
                if ((b & 0xC0) != 0x80)
					throw new ParserException("UTF 8 encoding error: should never happen");
                // Each continuation byte adds six bits below the lead bits; for E2 82 AC the lead
                // gives 0x2 << 12 = 0x2000, then 0x02 << 6 and 0x2C add up to 0x20AC.
                nk |= (b & 0x3F) << (n * 6);
            }
            // advance position
            buffer.position += j + 1;
			// return
			return nk;
		case 5:
			return ByteTableR.table[buffer.bytes[buffer.position++] & 0x00FF];
		default:
			return ByteTableV.table[buffer.bytes[buffer.position++] & 0x00FF];
		}
    }
	
    /**
     * Previous.
     */
    @Override
    public final int previous() {
		switch (this.kind) {
		case 4:
			// step back over UTF-8 continuation bytes
			int p = buffer.position - 1;
			// Walks back over bytes of the form 10xxxxxx to the lead byte of the sequence just
			// before position; it stops only on a lead or ASCII byte, so a buffer that starts with
			// continuation bytes would step below zero.
			while ((0xC0 & buffer.bytes[p]) == 0x80)
				p--;
			// This returns the start index of the previous character; it does not move position.
			return p;
		case 0:
		case 1:
		case 2:
		case 3:
		case 5:
		default:
            // Every table kind is one byte per character, so the previous character starts one
            // byte back.
            return buffer.position - 1;
		}
    }
	
    /**
     * Matches.
     * 
     * @param l The token.
     */
    @Override
    public final boolean matches(final int l) throws ParserException {
    	switch (this.kind) {
		case 0:
			// check byte
            if (l != ByteTableA.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 1:
			// check byte
            if (l != ByteTableE.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 2:
			// check byte
            if (l != ByteTableH.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 3:
			// check byte
            if (l != ByteTableL.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		case 4: // UTF-8
				// Unlike read(), matches() does no limit check, so the caller must make sure
				// position is below limit.
				final int i = buffer.bytes[buffer.position] & 0xFF;
				// check high bit
				if (i < 0x80) {
					// The raw signed byte is compared, which equals the unsigned value here
					// because i < 0x80.
					if (l != buffer.bytes[buffer.position]) 
						return false; // single byte
					else {
						// advance position
			            buffer.position++; 
			            // match
			            return true;
					}
				}
				// number of additional bytes, mask and shift of the lead byte bits
				int j;
				int mask;
				int mk;
				switch (ByteClassTable.table[i]) {
				case 2: j = 1; mask = 0x1F; mk = 6; break;
	            case 3: j = 2; mask = 0x0F; mk = 12; break;
	            case 4: j = 3; mask = 0x07; mk = 18; break;
	            case 5: j = 4; mask = 0x03; mk = 24; break;
	            case 6: j = 5; mask = 0x01; mk = 30; break;
	            default:
					throw new ParserException("UTF 8 encoding error: should never happen"); 
	            }
	            // get first part
	            int nk = (i & mask) << mk;
	            // process additional bytes, six bits each
	            for (int n = j - 1; n >= 0; n--) { 
	            	final int b = buffer.bytes[buffer.position + j - n];
	                if ((b & 0xC0) != 0x80)
						throw new ParserException("UTF 8 encoding error: should never happen");
	                nk |= (b & 0x3F) << (n * 6);
	            }
	            // compare
	            if (l != nk)
					return false;
				// advance position
	            buffer.position += j + 1;
	            // match
	            return true;
		case 5:
			// check byte
            if (l != ByteTableR.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		default:
	        if (l != ByteTableV.table[buffer.bytes[buffer.position] & 0x00FF]) 
				return false; 
			// advance position
            buffer.position++; 
            // match
            return true;
		}
    }
}
