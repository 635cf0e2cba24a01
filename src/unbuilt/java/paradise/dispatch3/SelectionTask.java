/*
 * Bundles a kind code with an untyped target and payload so many unrelated one-shot actions can
 * share one Runnable type. run switches on kind and casts both references to that branch's types,
 * so a mismatched pair fails with ClassCastException at run time. Most branches call a method on
 * the target with the payload, or pass both to a static a method. The larger ones finish a
 * scheduler job, rebind a file row, wire pattern-view UI, run work under a guard, hand a provider
 * to a waiting listener, and pre-render a pattern into pooled bitmaps.
 */
package paradise.dispatch3;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.garrorel.crossstitch.selection.Selection;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.dialogs.goals_list.GoalsListDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.appmetrica.analytics.idsync.impl.G;
import io.appmetrica.analytics.idsync.impl.q;
import io.appmetrica.analytics.impl.Ag;
import io.appmetrica.analytics.impl.M9;
import io.appmetrica.analytics.impl.O0;
import io.appmetrica.analytics.impl.Pa;
import io.appmetrica.analytics.impl.Ub;
import io.appmetrica.analytics.impl.Y;
import io.appmetrica.analytics.impl.qd;
import io.appmetrica.analytics.impl.sg;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import paradise.activity.Activity2;
import paradise.activity.PreviewObserver;
import paradise.activity.PreviewSource;
import paradise.executors.DelegatingAdapter;
import paradise.binding.RadioGroupBinding;
import paradise.components.LazyProvider;
import paradise.components.PendingRegistrations;
import paradise.executors.ResolvableTask;
import paradise.executors.ThreadSettings;
import paradise.files.FileUiState;
import paradise.files.FileViewHolder;
import paradise.fonts.FontHolder;
import paradise.futures.TaskSource;
import paradise.ha.Registry;
import paradise.ha.ValueListener;
import paradise.lang.Checks;
import paradise.listeners.ListenerGroup;
import paradise.listeners.ResultListener;
import paradise.pattern.PatternDocument;
import paradise.render.PatternRenderer;
import paradise.render.RenderBuffer;
import paradise.results.ResultData;
import paradise.layout.PatternScreenController;
import paradise.controls.ToolMode;
import paradise.work.WorkGuard;

import yads.d84;
import yads.di5;
import yads.e84;
import yads.f84;
import yads.i5;
import yads.l4;
import yads.oi5;
import yads.xv2;
import yads.yg;

// Runs one of several small tasks, chosen by kind, on the given target and payload.
public final class SelectionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SelectionTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int n = this.kind;
        switch (n) {
            case 0: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
                JobParameters taskService = (JobParameters) this.payload;
                int ignored = JobInfoSchedulerService.b;
                // false tells the job scheduler the job is finished and needs no rescheduling.
                service.jobFinished(taskService, false);
                return;
            }
            case 1: {
                Activity2 activity = (Activity2) this.target;
                PreviewSource source = (PreviewSource) this.payload;
                // Attaches a new PreviewObserver, built from the source and activity with code 0,
                // to the activity's lifecycle.
                activity.getLifecycle().addObserver(new PreviewObserver(source, activity, 0));
                return;
            }
            case 2: {
                FileViewHolder viewHolder = (FileViewHolder) this.target;
                FileUiState state = (FileUiState) this.payload;
                FileUiState current = viewHolder.item;
                // The holder may by now show another file, so the state is bound only when its
                // file equals the file of the holder's current item. A holder with no item
                // compares null against the new file.
                if (Checks.areEqual(current != null ? current.file : null, state.file)) {
                    viewHolder.bind(state);
                }
                return;
            }
            case 3: {
                RadioGroupBinding binding = (RadioGroupBinding) this.target;
                GoalsListDialog goalsListDialog = (GoalsListDialog) this.payload;
                ((RecyclerView) binding.radioTwo).setAdapter(goalsListDialog.goalsAdapter);
                ((ProgressBar) binding.radioOne).setVisibility(8);
                return;
            }
            case 4: {
                PatternViewFragment patternViewFragment = (PatternViewFragment) this.target;
                ToolMode toolMode = (ToolMode) this.payload;
                PatternView patternView = patternViewFragment.patternView;
                // patternView and toolbar must both be set before this runs. A null field goes to
                // Checks.throwUninitialized, and the throw null after it keeps the branch from
                // continuing.
                if (patternView == null) {
                    Checks.throwUninitialized("patternView");
                    throw null;
                }
                patternView.setWorkMode(toolMode);
                PatternScreenController patternScreenController = patternViewFragment.toolbar;
                if (patternScreenController == null) {
                    Checks.throwUninitialized("toolbar");
                    throw null;
                }
                // The toolbar's mode UI is refreshed after the work mode changes, so both reflect
                // the same tool mode.
                patternScreenController.updateModeUi();
                return;
            }
            case 5: {
                // Kinds 5, 8, 13 to 18 and 22 onward only forward target and payload to a method
                // of another class and add no logic here.
                io.appmetrica.analytics.billing.impl.j.a((io.appmetrica.analytics.billing.impl.j) this.target, (ProductInfo) this.payload);
                return;
            }
            case 6: {
                FontHolder holder = (FontHolder) this.target;
                Typeface typeface = (Typeface) this.payload;
                holder.applyTypeface(typeface);
                return;
            }
            case 7: {
                WorkGuard workGuard = (WorkGuard) this.target;
                Runnable runnable = (Runnable) this.payload;
                try {
                    // The guard is released in finally, so it is freed even when the runnable
                    // throws. Kind 20 does the same with target and payload swapped.
                    runnable.run();
                } finally {
                    workGuard.release();
                }
                return;
            }
            case 8: {
                q.a((q) this.target, (G) this.payload);
                return;
            }
            case 9: {
                LazyProvider lazyProvider = (LazyProvider) this.target;
                Registry registry = (Registry) this.payload;
                // provide may happen once. A provider other than EMPTY means it already ran, and a
                // second call throws IllegalStateException.
                if (lazyProvider.provider != LazyProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ValueListener listener;
                // Under the provider's lock, the waiting handler is taken and cleared and the
                // registry stored, so the handler is handed over once. It is then called after the
                // lock is released.
                synchronized (lazyProvider) {
                    listener = lazyProvider.handler;
                    lazyProvider.handler = null;
                    lazyProvider.provider = registry;
                }
                listener.onValue(registry);
                return;
            }
            case 10: {
                PendingRegistrations pendingRegistrations = (PendingRegistrations) this.target;
                Registry registry = (Registry) this.payload;
                synchronized (pendingRegistrations) {
                    // While values is null, the registry is queued in pending. Once values exists,
                    // the registry is resolved with get and its value added at once. The null
                    // check and the add happen under one lock.
                    if (pendingRegistrations.values == null) {
                        pendingRegistrations.pending.add(registry);
                    } else {
                        pendingRegistrations.values.add(registry.get());
                    }
                }
                return;
            }
            case 11: {
                ThreadSettings threadSettings = (ThreadSettings) this.target;
                Runnable runnable2 = (Runnable) this.payload;
                // Priority and StrictMode policy are set on the thread that executes run, before
                // the runnable, and are not restored afterwards. A null policy leaves the current
                // one in place.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                return;
            }
            case 12: {
                Callable callable = (Callable) this.target;
                TaskSource taskSource = (ResolvableTask) ((DelegatingAdapter) this.payload).delegate;
                try {
                    // The task completes with either the callable's result or any Exception it
                    // throws. Errors are not caught and propagate out of run.
                    taskSource.setResult(callable.call());
                } catch (Exception exception) {
                    taskSource.setException(exception);
                }
                return;
            }
            case 13: {
                M9.a((sg) this.target, (Ag) this.payload);
                return;
            }
            case 14: {
                M9.a((M9) this.target, (sg) this.payload);
                return;
            }
            case 15: {
                O0.a((O0) this.target, (PluginErrorDetails) this.payload);
                return;
            }
            case 16: {
                Pa.a((sg) this.target, (Pa) this.payload);
                return;
            }
            case 17: {
                Ub.a((Ub) this.target, (Y) this.payload);
                return;
            }
            case 18: {
                qd.a((qd) this.target, (List) this.payload);
                return;
            }
            case 19: {
                PatternRenderer patternRenderer = (PatternRenderer) this.target;
                Selection selection = (Selection) this.payload;
                AtomicBoolean renderingFlag = patternRenderer.renderingFlag;
                // Nothing is rendered if renderingFlag is already set when this branch starts.
                if (!renderingFlag.get()) {
                    PatternDocument patternDocument = patternRenderer.pattern;
                    float f = Math.max(patternDocument.width, patternDocument.height);
                    int maxSize = PatternRenderer.MAX_TEXTURE_HEIGHT;
                    // The scale fits the larger pattern side to MAX_TEXTURE_HEIGHT but never drops
                    // below 0.5. A pattern 4 × MAX_TEXTURE_HEIGHT wide gets scale 0.5 and width 2
                    // × MAX_TEXTURE_HEIGHT, which is then clamped to MAX_TEXTURE_HEIGHT. Each side
                    // is also at least 1 pixel, since Bitmap.createBitmap rejects zero sizes.
                    float heightFactor = Math.max(0.5F, maxSize / f);
                    int bitmapWidth = Math.min(maxSize, Math.max(1, (int) (patternDocument.width * heightFactor)));
                    int bitmapHeight = Math.min(maxSize, Math.max(1, (int) (patternDocument.height * heightFactor)));
                    ArrayList availableBitmaps = patternRenderer.bitmapPool;
                    // An empty pool is refilled with six bitmaps, three rounds of two, at the
                    // current size, and its cursor is reset to 0. A non-empty pool is reused as it
                    // is, whatever the current pattern size.
                    if (availableBitmaps.isEmpty()) {
                        patternRenderer.recycleCursor = 0;
                        for (int count = 0; count < 3; count++) {
                            Bitmap.Config config = Bitmap.Config.ARGB_8888;
                            availableBitmaps.add(Bitmap.createBitmap(bitmapWidth, bitmapHeight, config));
                            availableBitmaps.add(Bitmap.createBitmap(bitmapWidth, bitmapHeight, config));
                        }
                    }
                    // Two pool bitmaps go into the RenderBuffer together with the selection state,
                    // scale, full-pattern rect and background color.
                    Bitmap bitmap = patternRenderer.nextBitmap();
                    Bitmap nextBitmap = patternRenderer.nextBitmap();
                    Rect rect = new Rect(0, 0, patternDocument.width, patternDocument.height);
                    RenderBuffer renderBuffer = new RenderBuffer(bitmap, nextBitmap, patternRenderer.selection.getState(), heightFactor, rect, patternRenderer.backgroundColor, 100);
                    long millis = System.currentTimeMillis();
                    PatternRenderer.render$default(patternRenderer, renderBuffer, rect, heightFactor, selection, null, null, 176);
                    patternRenderer.renderDurationNanos = System.currentTimeMillis() - millis;
                    // If renderingFlag was set while rendering, the result is dropped through
                    // recycle; otherwise the buffer is cached on the renderer.
                    if (renderingFlag.get()) {
                        patternRenderer.recycle();
                    } else {
                        patternRenderer.cachedBuffer = renderBuffer;
                    }
                }
                return;
            }
            case 20: {
                Runnable runnable3 = (Runnable) this.target;
                WorkGuard workGuard2 = (WorkGuard) this.payload;
                try {
                    runnable3.run();
                } finally {
                    workGuard2.release();
                }
                return;
            }
            case 21: {
                ListenerGroup listenerGroup = (ListenerGroup) this.target;
                ResultData resultData = (ResultData) this.payload;
                synchronized (listenerGroup.lock) {
                    // Listeners are called while holding the group's lock, each receiving the same
                    // result and false.
                    for (ResultListener resultListener : (ArrayList<ResultListener>) listenerGroup.listeners) {
                        resultListener.onResult(resultData, false);
                    }
                }
                return;
            }
            case 22: {
                d84.a((d84) this.target, (l4) this.payload);
                return;
            }
            case 23: {
                d84.a((d84) this.target, (yg) this.payload);
                return;
            }
            case 24: {
                ((di5) this.target).a((Exception) this.payload);
                return;
            }
            case 25: {
                ((di5) this.target).b((String) this.payload);
                return;
            }
            case 26: {
                ((di5) this.target).a((oi5) this.payload);
                return;
            }
            case 27: {
                e84.a((e84) this.target, (i5) this.payload);
                return;
            }
            case 28: {
                f84.a((f84) this.target, (l4) this.payload);
                return;
            }
            default: {
                // Every kind not matched above takes this branch, including 29 and up and any
                // negative value.
                f84.a((f84) this.target, (xv2) this.payload);
                return;
            }
        }
    }
}
