package paradise.config2;

public final class SelectedStrandsColorConfigCompanion {
    public final paradise.zg.a serializer() {
        return SelectedStrandsColorConfigSerializer.INSTANCE;
    }

}
