/*
 * Runs one of four startup tasks for the pattern browser activity, chosen by caseIndex. invoke
 * casts its first argument to the type that case expects, builds a fresh copy through create and
 * runs invokeSuspend with the unit value. Case 0 reacts to a purchase state by handing a new
 * case-2 instance to c0.s. Case 1 refreshes the pro status, and case 2 refreshes it and starts ads
 * when the user is not pro. The remaining case fills in the toolbar logo, the version text and the
 * title.
 */
package paradise.dispatch;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity;

import paradise.app.App;
import paradise.billing2.PurchaseState;
import paradise.billing2.TempProState;
import paradise.db.BaseActivity;
import paradise.of.w;
import paradise.pg.c0;
import paradise.q1.u0;
import paradise.util.StorageHelper;

public final class BrowserStartupLambda extends paradise.uf.i implements paradise.cg.p {
    /**
     * Selects which body runs. The values 0, 1 and 2 are their own cases, and every other value
     * behaves as case 3.
     */
    public final int caseIndex;
    public final PatternBrowserActivity activity;

    public BrowserStartupLambda(PatternBrowserActivity patternBrowserActivity, paradise.sf.c continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.activity = patternBrowserActivity;
    }

    @Override
    public final paradise.sf.c create(Object obj, paradise.sf.c continuation) {
        // Ignores obj and copies the activity plus the case. An index outside 0 to 2 becomes 3,
        // which invokeSuspend handles the same way through its default branch.
        switch (caseIndex) {
            case 0:
                return new BrowserStartupLambda(this.activity, continuation, 0);
            case 1:
                return new BrowserStartupLambda(this.activity, continuation, 1);
            case 2:
                return new BrowserStartupLambda(this.activity, continuation, 2);
            default:
                return new BrowserStartupLambda(this.activity, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts obj to the type its case receives, so an argument of another type
        // fails with ClassCastException before any work is done. The result of invokeSuspend is
        // dropped and the unit value is returned instead.
        switch (caseIndex) {
            case 0:
                BrowserStartupLambda lambda = (BrowserStartupLambda) create((PurchaseState) obj, (paradise.sf.c) obj2);
                w unit = w.a;
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                BrowserStartupLambda lambda2 = (BrowserStartupLambda) create((Boolean) obj, (paradise.sf.c) obj2);
                w unit2 = w.a;
                lambda2.invokeSuspend(unit2);
                return unit2;
            case 2:
                BrowserStartupLambda lambda3 = (BrowserStartupLambda) create((paradise.pg.a0) obj, (paradise.sf.c) obj2);
                w unit3 = w.a;
                lambda3.invokeSuspend(unit3);
                return unit3;
            default:
                BrowserStartupLambda lambda4 = (BrowserStartupLambda) create((paradise.pg.a0) obj, (paradise.sf.c) obj2);
                w unit4 = w.a;
                lambda4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int index = caseIndex;
        w unit = w.a;
        PatternBrowserActivity patternBrowserActivity = activity;
        switch (index) {
            case 0:
                paradise.of.a.f(obj);
                // The received purchase state is never read. Each call passes a new case-2
                // instance, together with u0.e of the activity, to c0.s.
                c0.s(u0.e(patternBrowserActivity), null, null, new BrowserStartupLambda(patternBrowserActivity, null, 2), 3);
                return unit;
            case 1:
                paradise.of.a.f(obj);
                patternBrowserActivity.updateProStatus();
                return unit;
            case 2:
                paradise.of.a.f(obj);
                StorageHelper.log("PatternBrowserActivity", "checkPurchases");
                // updateProStatus runs before isPro is read, so the ads decision sees whatever the
                // refresh changed.
                patternBrowserActivity.updateProStatus();
                if (!BaseActivity.isPro()) {
                    patternBrowserActivity.initAds();
                }
                return unit;
            default:
                paradise.of.a.f(obj);
                try {
                    // If the package lookup throws NameNotFoundException, the logo, version text
                    // and title all stay unchanged, because every update follows it inside the try
                    // block.
                    PackageInfo packageInfo = patternBrowserActivity.getPackageManager().getPackageInfo(patternBrowserActivity.getPackageName(), 0);
                    if (BaseActivity.isPro()) {
                        patternBrowserActivity.getBinding().toolbar.setLogo(R.drawable.toolbar_pro);
                    }
                    patternBrowserActivity.getBinding().versionText.setText(packageInfo.versionName);
                    String prefix = App.getTitlePrefix();
                    // For example, with prefix "X" and the temp flag set, the title becomes "X
                    // [Temp PRO+Organizers]". Otherwise the title is the prefix alone.
                    String suffix = TempProState.readTempProAccepted() ? " [Temp PRO+Organizers]" : "";
                    patternBrowserActivity.setTitle(prefix + suffix);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return unit;
        }
    }
}
