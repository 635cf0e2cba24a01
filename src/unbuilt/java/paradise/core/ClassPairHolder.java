/*
 * Holds one shared ClassPairEntry pairing SourceKind with TargetKind through
 * PairConverter.DEFAULT.
 */
package paradise.core;

public abstract class ClassPairHolder {
	public static final ClassPairEntry ENTRY = new ClassPairEntry(SourceKind.class, TargetKind.class, PairConverter.DEFAULT);
}
