/*
 * Serves several unrelated features with one class by reusing three Object fields and a boolean
 * flag. Each method casts those fields to the types it expects, so it works only on an instance
 * built for that role. The roles are a lazily read preference string, a spatializer-state watcher,
 * a stream output that wraps type 3 tracks in cached transcoding tracks, a track-plan builder, a
 * Custom Tabs launch-intent builder, and a tab strip kept in step with a pager. The meaning of
 * flag changes with the role, as noted on each method.
 */
package paradise.billing;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import paradise.checks.Checks;
import paradise.colors.ParamsBuilder;
import paradise.customtabs.LocaleHelper;
import paradise.customtabs.OptionsHelper;
import paradise.customtabs.SessionBinder;
import paradise.customtabs.ShareSettings;
import paradise.intents.BrowserIntent;
import paradise.keys.BoundedMap;
import paradise.media.ArgChecks;
import paradise.media.AudioHelper;
import paradise.media.CollectionBuilder;
import paradise.media.FixedList;
import paradise.media.FixedListCursor;
import paradise.media.FixedSequence;
import paradise.media.HandlerExecutor;
import paradise.media.ParserFactory;
import paradise.media.SeekIndex;
import paradise.media.SpatializerListener;
import paradise.media.StateSource;
import paradise.media.StreamOutput;
import paradise.media.StreamTrack;
import paradise.media.TrackContext;
import paradise.media.TrackOption;
import paradise.media.TrackParams;
import paradise.media.TrackPlanner;
import paradise.media.TrackSet;
import paradise.media.TrackSource;
import paradise.media.TranscodingTrack;
import paradise.media.ValueSource;
import paradise.metadata.Builder;
import paradise.config.PrefStore;
import paradise.reflect.PropertyRef;
import paradise.session.CacheLock;

/**
 * Shared holder whose fields take different roles depending on the constructor that built it.
 */
public final class ConfigHolder implements TrackPlanner, StreamOutput {
    public Object target;
    public Object holder;
    /**
     * Depending on the role, this marks that the preference is loaded, that immersive audio is on,
     * extended capacity, that instant apps are enabled, or that a non-transcoded track type was
     * requested.
     */
    public boolean flag = false;
    public Object extra;

    /**
     * The int argument is ignored, so all fields stay null and flag stays false.
     */
    public ConfigHolder(int i) {
    }

    public ConfigHolder(Object obj, ValueSource source) {
        this.target = obj;
        this.holder = source;
        this.extra = null;
    }

    public ConfigHolder(StateSource stateSource) {
        this.target = null;
        this.holder = null;
        this.extra = stateSource;
    }

    /**
     * The key is validated before it is stored, and the value is read only on the first
     * getStoredString call.
     */
    public ConfigHolder(PrefStore prefStore, String str) {
        this.extra = prefStore;
        Checks.validate(str);
        this.target = str;
    }

    /**
     * The SparseArray maps a track id to its TranscodingTrack wrapper so that repeated requests
     * reuse the same wrapper.
     */
    public ConfigHolder(StreamOutput output, ParserFactory parserFactory) {
        this.target = output;
        this.holder = parserFactory;
        this.extra = new SparseArray();
    }

    /**
     * With no context, no AudioManager, or bool set to true, every field ends null or false.
     * Otherwise the listener's callbacks run on a Handler for the calling thread's Looper, and
     * requireNonNull makes construction fail on a thread that has no Looper.
     */
    public ConfigHolder(Context context, Runnable runnable, Boolean bool) {
        AudioManager audioManager = context == null ? null : AudioHelper.getAudioManager(context);
        if (audioManager == null || (bool != null && bool.booleanValue())) {
            this.target = null;
            this.flag = false;
            this.holder = null;
            this.extra = null;
            return;
        }
        Spatializer spatializer = audioManager.getSpatializer();
        this.target = spatializer;
        // A nonzero immersive audio level counts as spatial audio being available.
        this.flag = spatializer.getImmersiveAudioLevel() != 0;
        Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
        this.holder = handler;
        SpatializerListener listener = new SpatializerListener(this, runnable);
        this.extra = listener;
        spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, 0), listener);
    }

    public ConfigHolder(Builder builder, boolean extended) {
        this.extra = builder;
        this.holder = new AtomicReference<>(null);
        this.flag = extended;
        // Extended mode gives the map a capacity of 8192 instead of 1024. The map is wrapped in an
        // unmarked AtomicMarkableReference, and holder starts as an empty AtomicReference.
        BoundedMap map = new BoundedMap(!extended ? 1024 : 8192);
        this.target = new AtomicMarkableReference<>(map, false);
    }

    /**
     * Builds a plain VIEW intent with an 8-slot ParamsBuilder and enables instant apps by default.
     * extra stays null until createIntent needs ActivityOptions.
     */
    public ConfigHolder() {
        this.target = new Intent("android.intent.action.VIEW");
        this.holder = new ParamsBuilder(8);
        this.flag = true;
    }

    public ConfigHolder(CacheLock cacheLock) {
        this();
        // A null cacheLock leaves the intent unpinned, and createIntent then adds a null session
        // binder.
        if (cacheLock != null) {
            Intent intent = (Intent) this.target;
            intent.setPackage(((ComponentName) cacheLock.component).getPackageName());
            SessionBinder session = (SessionBinder) cacheLock.binder;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", session);
            intent.putExtras(bundle);
        }
    }

    @Override
    public void deactivate() {
        ((StreamOutput) this.target).deactivate();
        // flag is set only once getOrCreate has seen a type other than 3 or 5. Only then is each
        // cached transcoding track marked finished.
        if (this.flag) {
            for (int index = 0; index < ((SparseArray) this.extra).size(); index++) {
                ((TranscodingTrack) ((SparseArray) this.extra).valueAt(index)).finished = true;
            }
        }
    }

    public String getStoredString() {
        // flag records that a read was done, so a missing key is cached as null and not looked up
        // again.
        if (!this.flag) {
            this.flag = true;
            this.holder = ((PrefStore) extra).getPreferences().getString((String) this.target, null);
        }
        return (String) this.holder;
    }

    public void setStoredString(String str) {
        SharedPreferences.Editor edit = ((PrefStore) extra).getPreferences().edit();
        edit.putString((String) this.target, str);
        // apply writes in the background, so the cached value is updated directly for the next
        // getStoredString.
        edit.apply();
        this.holder = str;
    }

    @Override
    public StreamTrack getOrCreate(int id, int type) {
        StreamOutput output = (StreamOutput) this.target;
        // Types 3 and 5 leave flag unchanged. Every other type sets it, which later lets
        // deactivate finish the transcoding tracks.
        if (!(type == 3 || type == 5)) {
            this.flag = true;
        }
        if (type != 3) {
            return output.getOrCreate(id, type);
        }
        SparseArray sparseArray = (SparseArray) this.extra;
        // For example, the first call with id 7 and type 3 wraps output.getOrCreate(7, 3) and
        // caches it, and a second call with id 7 returns that same wrapper.
        TranscodingTrack track = (TranscodingTrack) sparseArray.get(id);
        if (track != null) {
            return track;
        }
        TranscodingTrack newTrack = new TranscodingTrack(output.getOrCreate(id, 3), (ParserFactory) this.holder);
        sparseArray.put(id, newTrack);
        return newTrack;
    }

    @Override
    public void addListener(SeekIndex seekIndex) {
        ((StreamOutput) this.target).addListener(seekIndex);
    }
    

    @Override
    public FixedSequence buildPlan(int groupIndex, TrackSet trackSet, int[] supports) {
        TrackParams params = (TrackParams) this.holder;
        TrackContext context = new TrackContext((TrackSource) this.target, params);
        int groupSupport = ((int[]) this.extra)[groupIndex];
        FixedListCursor emptyCursor = FixedList.EMPTY_CURSOR;
        ArgChecks.checkNonNegative(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int trackIndex = 0;
        int count = 0;
        // Makes one TrackOption per track, each carrying that track's entry from supports.
        // Starting from 4 slots, a fifth track triggers expandedCapacity to grow the array before
        // the write.
        while (trackIndex < trackSet.size) {
            int current = trackIndex;
            int capacity = CollectionBuilder.expandedCapacity(objArr.length, count + 1);
            if(capacity > objArr.length){
                objArr = Arrays.copyOf(objArr, capacity);
            }
            objArr[count] = new TrackOption(groupIndex, trackSet, current, params, supports[current], this.flag, context);
            trackIndex = current + 1;
            count++;
        }
        // Only the first count slots form the plan, so unused capacity at the end of the array is
        // ignored.
        return FixedList.ofArray(count, objArr);
    }

    public BrowserIntent createIntent() {
        Intent intent = (Intent) this.target;
        // Custom Tabs recognizes a launch by the presence of the session extra, so a null binder
        // is added when no session was attached.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        ((ParamsBuilder) this.holder).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        String languageTags = LocaleHelper.getLanguageTags();
        // The Accept-Language header is added only when locale tags exist and the caller has not
        // already set one.
        if (!TextUtils.isEmpty(languageTags)) {
            Bundle bundle2;
            if (intent.hasExtra("com.android.browser.headers")) {
                bundle2 = intent.getBundleExtra("com.android.browser.headers");
            } else {
                bundle2 = new Bundle();
            }
            if (!bundle2.containsKey("Accept-Language")) {
                bundle2.putString("Accept-Language", languageTags);
                intent.putExtra("com.android.browser.headers", bundle2);
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 34 and later, ActivityOptions are created if absent and sender-identity sharing
        // is turned off. Below that, extra may stay null and no options bundle is passed.
        if (sdkInt >= 34) {
            if (((ActivityOptions) this.extra) == null) {
                this.extra = OptionsHelper.createBasic();
            }
            ShareSettings.setShareIdentity((ActivityOptions) this.extra, false);
        }
        return new BrowserIntent(intent, this.extra != null ? ((ActivityOptions) this.extra).toBundle() : null, 1);
    }

    /**
     * Rebuilds every tab from the adapter's item count. Positions 0, 1 and 2 get the favorites,
     * files and organizer labels, and later positions get no text.
     */
    public void updateTabs() {
        TabLayout tabLayout = (TabLayout) this.target;
        tabLayout.removeAllTabs();
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.extra;
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            for (int position = 0; position < itemCount; position++) {
                TabLayout.Tab tab = tabLayout.newTab();
                PropertyRef[] properties = MainFragment.delegatedProperties;
                if (position == 0) {
                    tab.setText(R.string.favorites_tab);
                } else if (position != 1) {
                    if (position == 2) {
                        tab.setText(R.string.organizer_tab);
                    }
                } else {
                    tab.setText(R.string.files_tab);
                }
                // The false argument keeps adding a tab from changing the selection, which is
                // settled once after the loop.
                tabLayout.addTab(tab, false);
            }
            if (itemCount > 0) {
                int tabCount = tabLayout.getTabCount() - 1;
                // The pager position is clamped to the last tab. For example, pager item 5 with 3
                // tabs selects index 2, and reselection happens only if it differs.
                int min = Math.min(((ViewPager2) this.holder).getCurrentItem(), tabCount);
                if (min != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(min), true);
                }
            }
        }
    }
}
