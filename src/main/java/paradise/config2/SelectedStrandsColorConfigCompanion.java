/*
 * Hands callers the shared SelectedStrandsColorConfigSerializer singleton.
 */
package paradise.config2;

public final class SelectedStrandsColorConfigCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SelectedStrandsColorConfigSerializer.INSTANCE;
    }

}
