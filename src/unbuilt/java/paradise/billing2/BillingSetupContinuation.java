/*
 * Packs six suspend bodies into one coroutine lambda class, chosen by label. Label 0 builds the
 * Google billing client, wires in the purchase listener, starts the connection and forces the
 * RuStore object into being. Label 2 loads appConfig.json from the files directory into the Colors
 * config, and label 3 serializes that config back to the same file. Label 4 yields tu0's default
 * instance, and labels 1 and 5 do nothing. invoke always runs create and then invokeSuspend
 * straight away, and create keeps the label, so a copy runs the same body as its source.
 */
package paradise.billing2;

import android.content.Context;

import com.garrorel.crossstitch.MyApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import paradise.app.AppProvider;
import paradise.cg.p;
import paradise.config2.AppConfig;
import paradise.config2.Colors;
import paradise.eh.s;
import paradise.of.w;
import paradise.pg.a0;
import paradise.s8.v;
import paradise.util.StorageHelper;
import paradise.ads4.tu0;

public final class BillingSetupContinuation extends paradise.uf.i implements p {
    /**
     * Set at construction and copied by create; it selects the body in create, invokeSuspend and
     * invoke.
     */
    public final int label;

    public BillingSetupContinuation(int i, paradise.sf.c continuation, int i2) {
        super(i, continuation);
        this.label = i2;
    }

    @Override
    public final paradise.sf.c create(Object obj, paradise.sf.c continuation) {
        switch (this.label) {
            case 0:
                return new BillingSetupContinuation(2, continuation, 0);
            case 1:
                return new BillingSetupContinuation(2, continuation, 1);
            case 2:
                return new BillingSetupContinuation(2, continuation, 2);
            case 3:
                return new BillingSetupContinuation(2, continuation, 3);
            case 4:
                return new BillingSetupContinuation(2, continuation, 4);
            default:
                // Any label outside 0 to 4 yields a copy with label 5, which runs the do-nothing
                // default body.
                return new BillingSetupContinuation(2, continuation, 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        w unit = w.a;
        switch (i) {
            case 0: {
                paradise.of.a.f(obj);
                Context context = BillingRepository.appContext;
                GoogleBilling googleBilling = (GoogleBilling) BillingRepository.googleBilling.getValue();
                googleBilling.getClass();
                StorageHelper.logInfo("GoogleBilling", "Create new BillingClient");
                MyApp instance = MyApp.instance;
                MyApp app = AppProvider.getApp();
                paradise.a4.b builder = new paradise.a4.b(app);
                builder.c = googleBilling.purchaseUpdateListener;
                builder.a = new paradise.u3.d(1);
                builder.d = true;
                // The client must be stored before startConnection, which reads it back through
                // getBillingClient and would throw while the field is still unset.
                googleBilling.billingClient = builder.a();
                googleBilling.startConnection();
                BillingRepository.getSettings().getClass();
                return unit;
            }
            case 1:
                paradise.of.a.f(obj);
                return unit;
            case 2:
                paradise.of.a.f(obj);
                try {
                    MyApp app = MyApp.instance;
                    File filesDir = AppProvider.getApp().getFilesDir();
                    // Same path as the save in label 3, so a later load reads whatever was last
                    // saved.
                    File file = new File(filesDir.getAbsoluteFile().toString() + "/appConfig.json");
                    // With no file, the current config is left as it is.
                    if (file.exists()) {
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 8192);
                        try {
                            s json = Colors.json;
                            json.getClass();
                            Colors.setConfig((AppConfig) paradise.ii.l.j(json,
                                    (paradise.zg.a) AppConfig.Companion.serializer(), bufferedInputStream));
                        } catch (Throwable e) {
                            // close the stream keeping the original failure, then rethrow it
                            v.c(bufferedInputStream, e);
                            throw e;
                        }
                        // Reached only after a successful parse; on failure, the catch above
                        // closes the stream instead.
                        bufferedInputStream.close();
                    }
                } catch (Exception e) {
                    // Any Exception from opening, parsing or closing is printed and swallowed,
                    // which leaves the old config in place; an Error still propagates.
                    e.printStackTrace();
                }
                return unit;
            case 3:
                paradise.of.a.f(obj);
                try {
                    StorageHelper.logDebug("CONFIG", "Save config");
                    MyApp app2 = MyApp.instance;
                    File filesDir2 = AppProvider.getApp().getFilesDir();
                    File file2 = new File(filesDir2.getAbsoluteFile().toString() + "/appConfig.json");
                    paradise.eh.c json2 = Colors.json;
                    AppConfig config = Colors.getConfig();
                    json2.getClass();
                    String str = json2.b((paradise.zg.a) AppConfig.Companion.serializer(), config);
                    // A missing file is created first; if creation fails, the trace is printed and
                    // the write attempt still goes on.
                    if (!file2.exists()) {
                        try {
                            file2.createNewFile();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // When the file cannot be written, the config is not saved and no error is
                    // raised.
                    if (file2.canWrite()) {
                        paradise.h.a.h0(file2, str);
                    }
                } catch (Exception e3) {
                    // Failures are printed, then also handed to paradise.k9.b.a().c, and the body
                    // still returns unit.
                    e3.printStackTrace();
                    paradise.k9.b.a().c(e3);
                }
                return unit;
            case 4: {
                paradise.of.a.f(obj);
                // Label 4 returns a value rather than unit, and invoke passes it straight back.
                tu0 defaultInstance = tu0.C();
                paradise.dg.k.f(defaultInstance, "getDefaultInstance(...)");
                return defaultInstance;
            }
            default:
                paradise.of.a.f(obj);
                return unit;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Labels 0 and 4 return invokeSuspend's result; the others discard it and return unit,
        // which is what their bodies return anyway.
        switch (this.label) {
            case 0:
                return ((BillingSetupContinuation) create((a0) obj, (paradise.sf.c) obj2)).invokeSuspend(w.a);
            case 1:
                // The first argument is unboxed and reboxed only to fit create's signature; create
                // ignores it.
                int intValue = ((Number) obj).intValue();
                paradise.sf.c continuation = (paradise.sf.c) obj2;
                BillingSetupContinuation continuation2 = (BillingSetupContinuation) create(Integer.valueOf(intValue), continuation);
                w unit = w.a;
                continuation2.invokeSuspend(unit);
                return unit;
            case 2:
                paradise.sf.c continuation3 = (paradise.sf.c) obj2;
                BillingSetupContinuation continuation4 = (BillingSetupContinuation) create((a0) obj, continuation3);
                w unit2 = w.a;
                continuation4.invokeSuspend(unit2);
                return unit2;
            case 3:
                paradise.sf.c continuation5 = (paradise.sf.c) obj2;
                BillingSetupContinuation continuation6 = (BillingSetupContinuation) create((a0) obj, continuation5);
                w unit3 = w.a;
                continuation6.invokeSuspend(unit3);
                return unit3;
            case 4:
                return ((BillingSetupContinuation) create((tu0) obj, (paradise.sf.c) obj2)).invokeSuspend(w.a);
            default:
                paradise.sf.c continuation7 = (paradise.sf.c) obj2;
                BillingSetupContinuation continuation8 = (BillingSetupContinuation) create((paradise.sg.j) obj, continuation7);
                w unit4 = w.a;
                continuation8.invokeSuspend(unit4);
                return unit4;
        }
    }
}
