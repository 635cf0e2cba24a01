/*
 * Sends one ping to a URL as a queued message task, with a user agent built from the given context
 * and string. With an Adapter, the ping goes through a PingRequest built on the adapter's
 * delegate; without one, the UrlPinger pings the URL directly.
 */
package paradise.ads3;

import android.content.Context;

import paradise.ads4.AdExecutors;
import paradise.ads4.PingRequest;
import paradise.adsruntime.AdsContext;
import paradise.log.Adapter;
import paradise.log.PingTarget;
import paradise.log.UrlPinger;
import paradise.work.MessageSender;

public final class AdRequestTask extends MessageSender {
    public final String callback;
    public final UrlPinger requestHandler;
    public final Adapter path;

    public AdRequestTask(Context context, String str, String str2, Adapter absAdsContext) {
        super(5);
        this.requestHandler = new UrlPinger(context, AdsContext.instance.adUtils.getUserAgent(context, str));
        this.callback = str2;
        this.path = absAdsContext;
    }

    @Override // paradise.work.MessageSender
    public final void execute() {
        String str = this.callback;
        Adapter absAdsContext = this.path;
        if (absAdsContext != null) {
            // The delegate must be a PingTarget, or this cast throws ClassCastException.
            PingTarget target = (PingTarget) absAdsContext.delegate;
            UrlPinger pinger = this.requestHandler;
            new PingRequest(target, pinger, AdExecutors.background, null, null, 9).send(str);
        } else {
            // The null second argument means no extra data goes with the direct ping.
            this.requestHandler.ping(str, null);
        }
    }
}
