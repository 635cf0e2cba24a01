/*
 * Turns ad callbacks into timing and count updates on one shared ImpressionTracker and, through
 * its owning TrackerStore, on store-wide AdStats. A startTime of -1 marks an ad not yet loaded.
 * onAdLoaded stamps it. Clicks after that open a Record in history, onAdLeave stamps pauseTime and
 * onAdVisible closes the newest open record. Where a handler takes more than one lock, it takes
 * the tracker's, then the store's, then the stats' lock. Tracker changes are reported through
 * owner.onUpdateItems while the tracker lock is held; the other callbacks do nothing.
 */
package paradise.ads4;

import android.os.SystemClock;

import java.util.LinkedList;

import paradise.client.ClickListener;
import paradise.time.Clock;

public final class AdEventListener implements LoadListener, ClickListener, LifecycleListener, ViewListener, ErrorListener, VisibilityListener {

    public final Clock clock;

    /**
     * Shared tracker; every callback that changes state does so under its lock.
     */
    public final ImpressionTracker listener;

    public AdEventListener(Clock clock, ImpressionTracker bridge) {
        this.clock = clock;
        this.listener = bridge;
    }

    @Override
    public final void onAdOpened() {

    }

    @Override
    public final void onAdLeave() {
        final ImpressionTracker h = listener;
        synchronized (h.lock) {
            // Before any load there is nothing to pause, so pauseTime stays as it was.
            if (h.startTime != -1L) {
                h.pauseTime = SystemClock.elapsedRealtime();
            }
        }
    }

    @Override
    public final void onAdClosed() {

    }

    @Override
    public final void onAdVisible() {
        final ImpressionTracker h = listener;
        synchronized (h.lock) {
            final LinkedList<Record> queue = h.history;
            final long loadTime = h.startTime;
            // Nothing to close before a load, or before the first click has added a record.
            if (loadTime == -1L || queue.isEmpty()) {
                return;
            }
            final Record record = queue.getLast();
            // An already closed record is left alone, so a second visible event neither moves
            // endTime nor notifies the owner.
            if (record.endTime != -1L) {
                return;
            }
            record.endTime = SystemClock.elapsedRealtime();
            h.owner.onUpdateItems(h);
        }
    }

    @Override
    public final void onAdMetadata(AdMetadata d) {

    }

    @Override
    public final void onAdStart() {

    }

    @Override
    public final void onAdFailed(AdError error) {

    }

    @Override
    public final void onAdDismissed(AdError error) {
        final ImpressionTracker h = listener;
        synchronized (h.lock) {
            // Errors are counted in the store even while startTime is still -1.
            final TrackerStore owner = h.owner;
            synchronized (owner.lock) {
                owner.stats.recordError();
            }
        }
    }

    @Override
    public final void onAdFocusChanged(boolean b) {

    }

    @Override
    public final void onAdLoaded(AdLoadResult s) {
        final ImpressionTracker h = listener;
        // A reload overwrites startTime with the new reading, while history and counters are kept.
        final long v = SystemClock.elapsedRealtime();
        synchronized (h.lock) {
            h.startTime = v;
            if (v != -1L) {
                h.owner.onUpdateItems(h);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(AdError error) {
        final ImpressionTracker h = listener;
        synchronized (h.lock) {
            final TrackerStore owner = h.owner;
            synchronized (owner.lock) {
                owner.stats.recordError();
            }
        }
    }

    @Override
    public final void onAdPause() {

    }

    @Override
    public final void onAdMute(boolean b) {

    }

    @Override
    public final void onAdComplete() {

    }

    @Override
    public final void onAdClicked() {
        final ImpressionTracker h = listener;
        synchronized (h.lock) {
            // Clicks before a load are dropped entirely: no record and no counts.
            if (h.startTime == -1L) {
                return;
            }
            final Record record = new Record(h);
            // The record stays open until onAdVisible sets its endTime.
            record.startTime = SystemClock.elapsedRealtime();
            h.history.add(record);
            h.clickTotal++;
            final TrackerStore owner = h.owner;
            synchronized (owner.lock) {
                final AdStats stats = owner.stats;
                synchronized (stats.lock) {
                    stats.clickCount++;
                }
            }
            owner.onUpdateItems(h);
        }
    }

    @Override
    public final void onAdImpression() {
        final ImpressionTracker h = listener;
        synchronized (h.lock) {
            // Only the first impression after a load sets impressionTime and notifies; later ones
            // keep the first time.
            if (h.startTime != -1L && h.impressionTime == -1L) {
                h.impressionTime = SystemClock.elapsedRealtime();
                h.owner.onUpdateItems(h);
            }
            // The store-wide impression count rises on every call, including calls before a load
            // and repeats.
            final TrackerStore owner = h.owner;
            synchronized (owner.lock) {
                final AdStats stats = owner.stats;
                synchronized (stats.lock) {
                    stats.impressionCount++;
                }
            }
        }
    }

    @Override
    public final void onAdCustomEvent(AdCustomEvent e, String event, String payload) {

    }
}
