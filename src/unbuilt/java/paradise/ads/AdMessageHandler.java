/*
 * Logs a non-null message's `b` code and `c` text as a warning. When `message.a()` holds and
 * `AdLoadGuard.loading` was still false, it sets that flag and grants user consent to the ads SDK,
 * so only the first such call grants consent.
 */
package paradise.ads;

import android.util.Log;

import com.yandex.mobile.ads.common.YandexAds;

import java.util.Arrays;

import paradise.a7.a3;
import paradise.audio.l;

public final class AdMessageHandler {
    public final a3 message;

    public AdMessageHandler(a3 message) {
        this.message = message;
    }

    public final void onMessage(l msg) {
        if (msg != null) {
            Log.w("AdMessage", String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(msg.b), msg.c}, 2)));
        }
        if (message.a() && !AdLoadGuard.loading.getAndSet(true)) {
            YandexAds.setUserConsent(true);
        }
    }
}
