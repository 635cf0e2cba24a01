/*
 * Immutable holder that pairs two Class objects with a factory. The constructor takes the factory
 * as its last argument.
 */
package paradise.ads4;

public final class ClassPairEntry {
    public final ClassPairFactory factory;
    public final Class firstClass;
    public final Class secondClass;

    public ClassPairEntry(Class foo, Class bar, ClassPairFactory baz) {
        this.factory     = baz;
        this.firstClass  = foo;
        this.secondClass = bar;
    }
}
