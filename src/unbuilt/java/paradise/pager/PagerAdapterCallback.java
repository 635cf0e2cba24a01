/*
 * Adapter observer whose owner type depends on kind. With kind 0 the owner is a PagerStateHelper,
 * and every change of any range becomes a forced visibility pass. With any other kind the owner is
 * a ConfigHolder, and every change calls updateTabs. Range arguments are never used, so an insert,
 * move or removal all cause a full refresh.
 */
package paradise.pager;

import paradise.adapter.DataObserver;
import paradise.billing.ConfigHolder;

/**
 * Listens to adapter content changes and forwards them to its owner.
 */
public final class PagerAdapterCallback extends DataObserver {
  public final int kind;
  public final Object owner;

  public PagerAdapterCallback(final Object owner, int kind) {
    super();
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onChanged() {
    switch (kind) {
      case 0:
        ((PagerStateHelper) owner).updateFragmentVisibility(true);
        return;
      default:
        ((ConfigHolder) owner).updateTabs();
    }
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    switch (kind) {
      case 0:
        onChanged();
        return;
      default:
        ((ConfigHolder) owner).updateTabs();
    }
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    switch (kind) {
      case 0:
        onChanged();
        return;
      default:
        ((ConfigHolder) owner).updateTabs();
    }
  }

  @Override
  public void onItemRangeRemoved(int positionStart, int itemCount) {
    switch (kind) {
      case 0:
        onChanged();
        return;
      default:
        ((ConfigHolder) owner).updateTabs();
    }
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition) {
    switch (kind) {
      case 0:
        onChanged();
        return;
      default:
        ((ConfigHolder) owner).updateTabs();
    }
  }
}
