package paradise.config2;

public final class RulersConfigCompanion {
    /**
     * Always the same shared serializer.
     */
    public final paradise.zg.a serializer() {
        return RulersConfigSerializer.INSTANCE;
    }

}
