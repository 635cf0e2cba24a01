/*
 * The fragment and container fields change type with kind. For kind 0 they hold the Fragment and
 * the FrameLayout its view is placed in. For kind 1 they hold a WeakReference to the watched
 * Fragment and the DetachListener to notify. Each callback acts only for its own kind and only for
 * the watched fragment, matched by identity, and ignores every other event.
 */
package paradise.pager;

import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import paradise.callbacks.NumberChecks;
import paradise.dispatch.PagerFragmentAdapter;
import paradise.dispatch2.SwitchRunnable;
import paradise.fragment.Fragment;
import paradise.fragment.FragmentManager;
import paradise.runtime.Intrinsics;
import paradise.ui.DetachListener;
import paradise.ui.MainThread;

/**
 * Fragment lifecycle callbacks that either place a fragment's view into its container once the
 * view is created, or notify a listener when the watched fragment is detached.
 */
public final class FragmentStateListener extends NumberChecks {
  public final int kind;
  public final Object fragment;
  public final Object container;

  public FragmentStateListener(
      PagerFragmentAdapter dispatcher, Fragment fragment, FrameLayout container) {
    super(9);
    this.kind = 0;
    this.fragment = fragment;
    this.container = container;
  }

  /**
   * @param fragment the fragment whose detachment is watched.
   */
  public FragmentStateListener(DetachListener owner, Fragment fragment) {
    super(9);
    this.kind = 1;
    this.container = owner;
    // Held weakly, so keeping this listener around does not keep the fragment reachable.
    this.fragment = new WeakReference<Fragment>(fragment);
  }

  @Override
  public void onFragmentViewCreated(
      FragmentManager fragmentManager, Fragment fragment, View view) {
    switch (this.kind) {
      case 0:
        if(fragment == (Fragment) this.fragment) {
          // fragmentManager.l0 gets this listener before the view is moved into the container;
          // views of other fragments pass through untouched.
          fragmentManager.l0(this);
          PagerFragmentAdapter.addViewToContainer(view, (FrameLayout) this.container);
        }
      default:
        break;
    }
  }

  @Override
  public void onFragmentDetached(FragmentManager fm, Fragment f) {
    switch (this.kind) {
      case 1:
        Intrinsics.g(f, "f");
        if (((WeakReference) this.fragment).get() == f) {
          final DetachListener owner = (DetachListener) this.container;
          // If the handler refuses the post, the owner is told directly on the current thread, so
          // the detach is still reported.
          if (!MainThread.handler.post(new SwitchRunnable(owner, 20))) {
            owner.onDetached();
          }
        }
      default:
        break;
    }
  }

}
