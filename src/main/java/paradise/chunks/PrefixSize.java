/*
 * Passed to DataBlock.readString to choose how each string is read; PatternChunk uses SHORT.
 */
package paradise.chunks;

public enum PrefixSize
{
  SHORT,
  BYTE
}
