/*
 * Keeps one process-wide registry as a snapshot inside an AtomicReference. Each synchronized
 * register method copies the current snapshot into a RegistryBuilder, changes the copy and then
 * swaps in a new snapshot, so a reader of the reference sees either the whole old state or the
 * whole new one.
 */
package paradise.core;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry {
	public static final PrimitiveRegistry INSTANCE = new PrimitiveRegistry();
	public final AtomicReference registry;

	public PrimitiveRegistry() {
		RegistryBuilder builder = new RegistryBuilder(8);
		RegistrySnapshot snapshot = new RegistrySnapshot(builder);
		registry = new AtomicReference<>(snapshot);
	}

	/**
	 * If builder.add throws, set is never reached and the stored snapshot stays unchanged.
	 */
	public final synchronized void register(ClassPairEntry keyManager) throws GeneralSecurityException {
		AtomicReference atomicReference = this.registry;
		RegistrySnapshot snapshot = (RegistrySnapshot) atomicReference.get();
		RegistryBuilder builder = new RegistryBuilder(snapshot);
		builder.add(keyManager);
		atomicReference.set(new RegistrySnapshot(builder));
	}

	public final synchronized void registerWrapper(WrapperEntry wrapper) throws GeneralSecurityException {
		AtomicReference atomicReference = this.registry;
		RegistrySnapshot snapshot = (RegistrySnapshot) atomicReference.get();
		RegistryBuilder builder = new RegistryBuilder(snapshot);
		HashMap wrappers = (HashMap) builder.wrappers;
		Class inputClass = wrapper.inputClass();
		if (wrappers.containsKey(inputClass)) {
			WrapperEntry existing = (WrapperEntry) wrappers.get(inputClass);
			// A repeat registration for an input class passes only when both equals checks hold,
			// and the stored wrapper is kept; any other wrapper raises GeneralSecurityException
			// before set, leaving the reference untouched.
			if (!existing.equals(wrapper) || !wrapper.equals(existing)) {
				throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type".concat(inputClass.toString()));
			}
		} else {
			wrappers.put(inputClass, wrapper);
		}
		atomicReference.set(new RegistrySnapshot(builder));
	}
}
