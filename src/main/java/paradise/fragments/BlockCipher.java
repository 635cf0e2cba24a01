/*
 * Encrypts one 64-bit block held as two ints with a four-word key and writes the result as eight
 * big-endian bytes.
 */
package paradise.fragments;

public final class BlockCipher {
    public int seedWord;
    /**
     * Read only at indices 0 to 3, so it must hold at least four words and be set before
     * encryptBlock is called.
     */
    public int[] key;

    // 32 rounds of an XTEA-style Feistel cipher with a custom delta
    public void encryptBlock(int plaintext, byte[] in) {
        int encrypted2 = this.seedWord;
        int encrypted1 = plaintext;
        int sum = 0;
        while (sum != -64255200) {
            int[] iArr = this.key;
            // seedWord is the first half and plaintext the second; each round mixes one half into
            // the other using a key word picked first by sum's low two bits, then by bits 11 and
            // 12.
            encrypted2 += ((encrypted1 << 4 ^ encrypted1 >>> 5) + encrypted1) ^ (sum + iArr[sum & 3]);
            sum += 1340169305;
            encrypted1 += (iArr[sum >>> 11 & 3] + sum) ^ ((encrypted2 << 4 ^ encrypted2 >>> 5) + encrypted2);
        }
        in[0] = (byte) (encrypted2 >> 24);
        in[1] = (byte) ((((encrypted2 >> 16) & 255) << 24) >> 24);
        in[2] = (byte) ((((encrypted2 >> 8) & 255) << 24) >> 24);
        in[3] = (byte) (((encrypted2 & 255) << 24) >> 24);
        in[4] = (byte) (encrypted1 >> 24);
        in[5] = (byte) ((((encrypted1 >> 16) & 255) << 24) >> 24);
        in[6] = (byte) ((((encrypted1 >> 8) & 255) << 24) >> 24);
        in[7] = (byte) (((encrypted1 & 255) << 24) >> 24);
    }

    public BlockCipher() {}
}
