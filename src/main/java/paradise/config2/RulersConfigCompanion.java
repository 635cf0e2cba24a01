/*
 * Hands callers the shared RulersConfigSerializer singleton for RulersConfig.
 */
package paradise.config2;

public final class RulersConfigCompanion {
    public final kotlinx.serialization.KSerializer<RulersConfig> serializer() {
        return RulersConfigSerializer.INSTANCE;
    }

}
