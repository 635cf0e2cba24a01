/*
 * Shows pattern files in a RecyclerView grid whose column count the zoom buttons change and Prefs
 * keeps under pref_processes_columns. setupRecyclerView builds a GridLayoutManager each time,
 * creates a ProcessesRVAdapter once, and attaches an ItemTouchHelper driven by ItemDragCallback.
 * That callback lets items be dragged and, on release, writes the new order of the PatternFileInfo
 * rows to AppDatabase. Handlers for ProcessesChangedEvent, FileListChangedEvent and StatusEvent
 * make the adapter reload its files, so setupRecyclerView must have created the adapter before any
 * of these events arrive.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;

import dk.i_2;

import events.FileListChangedEvent;
import events.ProcessesChangedEvent;

import fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import logging.Logger;

import main.MainActivity;

import r0.c0;
import r0.p0_2;

import settings.Prefs;

import status.StatusEvent;

public class ProcessesFragment extends BaseFragment {

    @BindView
    RecyclerView rvProcesses;

    public ProcessesRVAdapter adapter;

    public GridLayoutManager layoutManager;

    public final ItemDragCallback swipeCallback = new ItemDragCallback();

    @OnClick
    public void btnZoomIn() {
        // Steps down by one only while q is above 1. For example, 3 becomes 2, the adapter
        // rebinds, and q is saved. At 1 the method returns before saving anything.
        if (layoutManager.q > 1) {
            layoutManager.setSpanCount(layoutManager.q - 1);
            adapter.notifyDataSetChanged();
        } else
            return;
        Prefs.preferences.edit().putInt("pref_processes_columns", layoutManager.q).apply();
    }

    @OnClick
    public void btnZoomOut() {
        // Mirror of btnZoomIn with a ceiling of 10: only below 10 does it step up by one and save.
        if (layoutManager.q < 10) {
            layoutManager.setSpanCount(layoutManager.q + 1);
            adapter.notifyDataSetChanged();
        } else
            return;
        Prefs.preferences.edit().putInt("pref_processes_columns", layoutManager.q).apply();
    }

    @Override
    public final void onSaveState(Bundle outState) {

    }

    @Override
    public final void onRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_processes;
    }

    @Override
    public final void onCleanup() {

    }

    @Override
    public final void setupRecyclerView() {
        // Tells RecyclerView that item changes do not alter its own size, so it can skip a full
        // relayout for them.
        rvProcesses.setHasFixedSize(true);
        o();
        // The starting span count comes from Prefs, 2 when none is saved; a new manager is made on
        // every setup call.
        rvProcesses.setLayoutManager(layoutManager = new GridLayoutManager(Prefs.preferences.getInt("pref_processes_columns", 2)));

        // Built only on the first setup and reused afterwards, so its files and slice survive a
        // view rebuild.
        if (adapter == null) {
            adapter = new ProcessesRVAdapter(o(), rvProcesses, layoutManager, ((MainActivity)m()).getListHelper(), new ProcessesAdapterCallback(this));
        }
        rvProcesses.setAdapter(adapter);

        // attach the drag helper to the list, detaching it from any previous one
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeCallback);
        RecyclerView current = touchHelper.r;
        if (current != rvProcesses) {
            RecyclerView.OnItemTouchListener touchListener = touchHelper.z;
            // If r holds another RecyclerView, the helper is removed from it as decoration,
            // listener z and child attach listener. Each entry of q is cancelled and passed to
            // n.a, and w, t, y and x are cleared, with the VelocityTracker in t recycled.
            if (current != null) {
                current.removeItemDecoration(touchHelper);
                touchHelper.r.removeOnItemTouchListener(touchListener);
                touchHelper.r.removeOnChildAttachStateChangeListener(touchHelper);
                ArrayList animations = touchHelper.q;
                int size = animations.size();
                while (--size >= 0) {
                    ItemTouchHelper.RecoverAnimation animation = (ItemTouchHelper.RecoverAnimation) animations.get(0);
                    animation.g.cancel();
                    RecyclerView.ViewHolder holder = animation.e;
                    touchHelper.n.a(holder);
                }
                animations.clear();
                touchHelper.w = null;
                VelocityTracker velocityTracker = touchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.t = null;
                }
                ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = touchHelper.y;
                if (gestureListener != null) {
                    gestureListener.b = false;
                    touchHelper.y = null;
                }
                if (touchHelper.x != null) {
                    touchHelper.x = null;
                }
            }
            // rvProcesses then takes the helper as decoration, listener z and child attach
            // listener, with g and h read from the swipe escape velocity dimensions.
            touchHelper.r = rvProcesses;
            if (rvProcesses != null) {
                Resources resources = rvProcesses.getResources();
                touchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.h = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                touchHelper.r.addItemDecoration(touchHelper);
                touchHelper.r.addOnItemTouchListener(touchListener);
                touchHelper.r.addOnChildAttachStateChangeListener(touchHelper);
                touchHelper.y = touchHelper.new ItemTouchHelperGestureListener();
                Context context = touchHelper.r.getContext();
                touchHelper.x = new r0.f_2(context, touchHelper.y, null);
            }
        }
    }

    /**
     * Keeps one drag's span across onMove calls in dragStart and dragEnd, where -1 means unset. It
     * is one shared instance, so its state outlives each new ItemTouchHelper.
     */
    class ItemDragCallback extends ItemTouchHelper.Callback {
        public int dragStart = -1;
        public int dragEnd = -1;

        @Override
        public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The drag starts at the first position and ends at the last one; the adapter list
            // keeps its order until the drag ends, when a(...) saves the new one.
            if (dragStart == -1)
                dragStart = viewHolder.getAdapterPosition();
            dragEnd = target.getAdapterPosition();
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Returning true accepts every move, so items can pass any other position.
            return true;
        }

        @Override
        public final void a(RecyclerView.ViewHolder viewHolder) {
            View itemView = viewHolder.itemView;
            // restore the elevation saved while the item was dragged
            Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                float elevation = (Float) tag;
                WeakHashMap<View, p0_2> animators = c0.a;
                c0.i_2.s(itemView, elevation);
            }
            // Clearing the tag and translations leaves no drag offset on a view that RecyclerView
            // may reuse.
            itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
            itemView.setTranslationX(0);
            itemView.setTranslationY(0);

            // A tap without movement, or a drag back to where it began, writes nothing.
            if (dragStart != -1 && dragEnd != -1 && dragStart != dragEnd) {
                Logger.log(4, "ProcessesFragment", "moveFinished ", dragStart, dragEnd);

                // shift the order of the files between the old and the new position
                PatternFileInfo fi = adapter.files.get(dragStart);
                // The loops index this list by adapter position, so it must hold the files in the
                // adapter's order and cover every position up to the larger of dragStart and
                // dragEnd.
                List<PatternFileInfo> fileInfos = AppDatabase.instance.patternFileInfoDao().getAll();
                // Moving from 1 to 3: the files at 2 and 3 get orders 1 and 2, and the dragged
                // file gets 3.
                if (dragEnd > dragStart) {
                    for (int i = dragStart + 1; i <= dragEnd; i++) {
                        fileInfos.get(i).order = i - 1;
                        AppDatabase.instance.patternFileInfoDao().update(fileInfos.get(i));
                    }
                    fi.order = dragEnd;
                    AppDatabase.instance.patternFileInfoDao().update(fi);
                } else {
                    // Moving from 3 to 1: the files at 1 and 2 get orders 2 and 3, and the dragged
                    // file gets 1.
                    for (int i = dragEnd; i < dragStart; i++) {
                        fileInfos.get(i).order = i + 1;
                        AppDatabase.instance.patternFileInfoDao().update(fileInfos.get(i));
                    }
                    fi.order = dragEnd;
                    AppDatabase.instance.patternFileInfoDao().update(fi);
                }

                adapter.reloadFiles();
            }
            // Reset for the next drag whether or not anything was saved.
            dragStart = -1;
            dragEnd = -1;
        }
    }

    @i_2
    public void onEvent(ProcessesChangedEvent e) {
        // The slice is set first so the reload that follows uses it.
        adapter.slice = e.slice;
        adapter.reloadFiles();
    }

    @i_2
    public void onEvent(FileListChangedEvent e) {
        adapter.reloadFiles();
    }

    @i_2
    public void onEvent(StatusEvent e) {
        // Only status events that ask for it cause a reload.
        if (e.needsReload)
            adapter.reloadFiles();
    }
}
