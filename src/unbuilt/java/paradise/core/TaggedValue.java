/*
 * Pairs a name with either a string value (kind 1) or a Detail (kind 2); the unused field stays
 * null.
 */
package paradise.core;

public final class TaggedValue {
	public final String name;
	public final String value;
	public final Detail detail;
	public final int kind;

	public TaggedValue(String key, String defaultValue) {
		this.kind = 1;
		this.name = key;
		this.value = defaultValue;
		this.detail = null;
	}

	public TaggedValue(String key, Detail desc) {
		this.kind = 2;
		this.name = key;
		this.value = null;
		this.detail = desc;
	}
}
