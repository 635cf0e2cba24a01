/*
 * Lifecycle template for the browser's fragments: subclasses supply a layout id and override the
 * empty hooks, and this class calls them in a fixed order. Views are bound before initViews,
 * onInitViews and setupPager run, so the hooks can use the bound fields. Saved state is applied
 * only after the pager exists. EventBus registration spans onStart to onStop, and the unbinder is
 * released after onRelease when the view is destroyed.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the browser fragments: inflates getLayoutId(), binds the views with ButterKnife, then
 * calls the view hooks (initViews, onInitViews, setupPager); shows getMenuResId() in the toolbar
 * when set; registers the fragment on the EventBus while it is started (when it has @Subscribe
 * methods); saves and restores through onSaveState/onRestoreState.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onViewCreated and cleared in onDestroyView; it is null while no view exists.
     */
    public Unbinder unbinder;

    public BaseFragment() {
    }

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public abstract int getLayoutId();

    public void initViews() {}

    public void onInitViews() {}

    public void setupPager() {}

    public void onStartLoad() {}

    public void onFragmentStart() {}

    public void onRestoreState(Bundle bundle) {}

    public void onResumeState(Bundle bundle) {}

    public void onSaveState(Bundle bundle) {}

    public void onRelease() {}

    /** Returns true when the fragment handled the back press. */
    public boolean onBackPressed() {
        return false;
    }

    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A toolbar menu is requested only when a subclass returns a menu resource.
        setHasOptionsMenu(getMenuResId() != 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        onInitViews();
        setupPager();
        // Both restore hooks run only on recreation, onRestoreState first, and both receive the
        // same bundle.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
            onResumeState(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // no @Subscribe methods: nothing to register
        }
        // onStartLoad runs after registration, so events posted while it loads reach the
        // fragment's subscribers.
        onStartLoad();
        onFragmentStart();
    }

    @Override
    public void onStop() {
        // Registration only succeeds for fragments with subscribers, so the check skips
        // unregistering one that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getMenuResId() != 0) {
            inflater.inflate(getMenuResId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    @Override
    public void onDestroyView() {
        // onRelease runs while the views are still bound. unbind then clears them, and nulling
        // unbinder keeps a second destroy from unbinding twice.
        onRelease();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
