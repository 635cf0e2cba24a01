/*
 * Untyped holder for the per-slot columns of a thread table; each field stays null until the
 * reader fills it, and users cast it back to its type.
 */
package paradise.threads;

/**
 * The thread table of an .xsp file (`fragments/XspPattern`): colour, name, code, strand counts and
 * flags per thread slot. The slots are typed as the reader casts them.
 */
public final class ThreadTable {
    public Object colors;
    public Object names;
    public Object codes;
    public Object lengths;
    public Object secondLengths;
    public Object sizes;
    public Object flags;
    public Object inUse;
}
