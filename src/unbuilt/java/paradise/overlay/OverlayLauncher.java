/*
 * Builds an AdOverlayInfoParcel from its stored, untyped fields and hands it, with the caller's
 * context, to g.v. n reads visibility state under that state's lock to fill an f options object.
 * It also resolves the orientation, with a fallback, and notifies the optional listener before
 * building the parcel. Each field is cast when used, so it must hold the matching type before h or
 * n runs.
 */
package paradise.overlay;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import paradise.ln.g;
import paradise.n5.f;
import paradise.n5.j;
import paradise.ads2.i3;
import paradise.ads3.c0;
import paradise.log.k;
import paradise.ads4.do0;
import paradise.ads4.dz;
import paradise.ads4.f51;
import paradise.ads4.g80;
import paradise.ads4.gg0;
import paradise.ads4.j80;
import paradise.ads4.jo0;
import paradise.ads4.q50;
import paradise.ads4.qc0;
import paradise.ads4.r00;
import paradise.ads4.to;
import paradise.ads4.tw;
import paradise.ads4.zn0;

public final class OverlayLauncher implements j80 {
    public Object adConfig;
    public Object adMetadata;
    public Object adRequest;
    public Object adRequestInfo;
    public Object callback;
    /**
     * When false, n never touches the visibility state: the first f flag is true, visible is false
     * and progress stays 0.
     */
    public boolean isReady;
    public Object adSettings;
    public Object adTargeting;
    public Object adView;

    @Override
    public zn0 h() {
        return (zn0) this.adConfig;
    }

    @Override
    public void n(boolean immersive, Context context, q50 overlayListener) {
        boolean check;
        boolean isActive;
        jo0 settings = (jo0) adSettings;
        to adVisibilityState = (to) adTargeting;
        r00 response = (r00) f51.w((tw) adRequestInfo);
        dz listener = (dz) adView;
        listener.X0(true);
        float progress = 0.0f;
        if (this.isReady) {
            check = adVisibilityState.a(true);
        } else {
            check = true;
        }
        boolean active = false;
        boolean visible = false;
        // When ready, active is always true and visible copies b, read under the lock. For
        // example, b false gives visible false with active true.
        if (this.isReady) {
            synchronized (adVisibilityState) {
                isActive = adVisibilityState.b;
            }
            if (!isActive) {
                visible = false;
                active = true;
            } else {
                active = true;
                visible = active;
            }
        }
        // active is only true when isReady is, so progress is read from c only in that case.
        if (active) {
            synchronized (adVisibilityState) {
                progress = adVisibilityState.c;
            }
        }
        zn0 adConfig2 = (zn0) adConfig;
        f overlayConfig = new f(check, true, visible, progress, immersive, adConfig2.O, false);
        // May be null; when present it is notified before the parcel is built.
        if (overlayListener != null) {
            overlayListener.T1();
        }
        g registry = j.C.b;
        Object creator = com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel.CREATOR;
        g80 renderer2 = (g80) response.Z.h();
        int orientation = adConfig2.Q;
        // A configured orientation of -1 falls back to the targeting's lock: 1 maps to 7 and 2
        // maps to 6. Anything else, or no targeting, logs an error and keeps -1.
        if (orientation == -1) {
            i3 orientationTargeting = settings.k;
            if (orientationTargeting != null) {
                int orientationLock = orientationTargeting.b;
                if (orientationLock == 1) {
                    orientation = 7;
                } else if (orientationLock == 2) {
                    orientation = 6;
                } else {
                    int level = c0.b;

                    k.a("Error setting app open orientation; no targeting orientation available.");
                }
            } else {
                int level = c0.b;

                k.a("Error setting app open orientation; no targeting orientation available.");
            }
        }
        paradise.t5.a adRequest2 = (paradise.t5.a) this.adRequest;
        String adUnitId = adConfig2.B;
        do0 adInfo = adConfig2.s;
        String adType = adInfo.b;
        String adUnit = adInfo.a_2;
        // The metadata object is passed only when adConfig2.b() is true; otherwise null.
        gg0 metadata = adConfig2.b() ? (gg0) adMetadata : null;
        String placement = settings.g;
        String sessionId = listener.q();
        AdOverlayInfoParcel parcel = new AdOverlayInfoParcel(renderer2, listener, orientation, adRequest2, adUnitId, overlayConfig, adType, adUnit, placement, overlayListener, metadata, sessionId);
        g.v(context, parcel, true, (qc0) callback);
    }

}
