// The cipher constructor of BlockCipher waits here (its message comes from the hidden string table
// paradise.shared.StringTable and paradise.base.HashUtils, both missing); the built BlockCipher holds
// the .xsp stitch-set record (seedWord, key) and the block routine.
import paradise.base.HashUtils;
import paradise.shared.StringTable;

    /**
     * Only a key of exactly four ints passes; for a three-int key the exception message holds the
     * number 3 between the two looked-up parts.
     */
    public BlockCipher(int[] key, int seedWord) {
        if (key.length != 4) {
            int len = key.length;
            int capacity = HashUtils.capacityFor(len, 44);
            StringBuilder sb = new StringBuilder(capacity);
            sb.append(StringTable.lookup(""));
            sb.append(len);
            sb.append(StringTable.lookup(""));
            throw new IllegalArgumentException(sb.toString());
        }
        this.seedWord = seedWord;
        // The array is stored by reference, so later writes to it by the caller change this
        // cipher's key.
        this.key = key;
    }
