package paradise.favorites;

import paradise.functions.Function1;
import paradise.jvm.Intrinsics;
import paradise.kotlin.Unit;
import paradise.q1.u0;
import paradise.reflect.KProperty;

/**
 * One callback for group actions. Mode 0 takes a new title as a String; any other mode takes an
 * Integer choice.
 */
public final class FavoriteActionHandler implements Function1 {
    public final int mode;
    public final FavoritesTabFragment viewModel;
    public final FavoriteGroupUiState group;

    public FavoriteActionHandler(FavoritesTabFragment favoritesTabFragment, FavoriteGroupUiState favoriteGroupUiState, int i) {
        this.mode = i;
        this.viewModel = favoritesTabFragment;
        this.group = favoriteGroupUiState;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        FavoriteGroupUiState group = this.group;
        FavoritesTabFragment viewModel = this.viewModel;
        switch (mode) {
            case 0: {
                // Renames the group to the given text through a coroutine started in the view
                // model's scope.
                String str = (String) obj;
                KProperty[] kPropertyArr = FavoritesTabFragment.$$delegatedProperties;
                Intrinsics.g(str, "it");
                ColumnsController columnsController = viewModel.getViewModel();
                Intrinsics.g(group, "group");
                paradise.t1.a scope = u0.g(columnsController);
                paradise.wg.e defaultDispatcher = paradise.pg.m0.a;
                paradise.pg.c0.s(scope, paradise.wg.d.e, null, new RenameGroupJob(columnsController, group, str, null), 2);
                return unit;
            }
            default: {
                // The Integer is unboxed, so a null argument here throws.
                int iIntValue = (Integer) obj;
                KProperty[] kPropertyArr2 = FavoritesTabFragment.$$delegatedProperties;
                ColumnsController columnsController = viewModel.getViewModel();
                // Only choice 0 counts as the first option. Every other index is passed on as
                // false.
                boolean firstOption = iIntValue == 0;
                Intrinsics.g(group, "group");
                paradise.t1.a scope = u0.g(columnsController);
                paradise.wg.e defaultDispatcher = paradise.pg.m0.a;
                paradise.pg.c0.s(scope, paradise.wg.d.e, null, new UpdateGroupJob(columnsController, group, firstOption, null), 2);
                return unit;
            }
        }
    }
}
