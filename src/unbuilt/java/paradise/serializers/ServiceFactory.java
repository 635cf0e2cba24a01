/*
 * Produces one value per call to invoke, chosen by the kind given at construction. The values
 * include serializers and serial descriptors, store billing clients built from BillingRepository's
 * static context, scope and callback, enum entries keyed by fixed name strings, a font loaded from
 * assets, a random number and fixed constants. Cases that use new or a create call build a fresh
 * object on each call. Cases that return static fields or companion serializers hand back whatever
 * those hold.
 */
package paradise.serializers;

import android.content.Context;
import android.graphics.Typeface;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.data.floss.ColorPalette;
import com.garrorel.crossstitch.format.palette.PaletteListFile;

import java.util.List;

import paradise.app.App;
import paradise.bh.l;
import paradise.billing2.BillingRepository;
import paradise.billing2.GoogleBilling;
import paradise.billing4.RuStoreBilling;
import paradise.cloud.ResourceItemSerializer;
import paradise.color2.ColorPaletteSerializer;
import paradise.color2.ColorPaletteSerializerCompanion;
import paradise.dg.e;
import paradise.dg.k;
import paradise.dg.v;
import paradise.dh.e1;
import paradise.dh.q0;
import paradise.dh.z0;
import paradise.eh.c0;
import paradise.eh.f0;
import paradise.eh.h;
import paradise.eh.u;
import paradise.eh.x;
import paradise.k8.f;
import paradise.mg.m;
import paradise.of.w;
import paradise.organizer.ColorMode;
import paradise.organizer.ColorSource;
import paradise.organizer.IconSet;
import paradise.organizer.OrganizerKind;
import paradise.organizer.Orientation;

import yads.a64;
import yads.b54;
import yads.be3;

// Lazily creates one of several values, chosen by kind.
public final class ServiceFactory implements paradise.cg.a {
    /**
     * Selects the case in invoke; any value above 28 or below 0 falls to the default.
     */
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    public ServiceFactory(Object owner, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PaletteListFileCompanion companion = PaletteListFile.Companion;
                e paletteType = v.a(ColorPalette.class);
                return new z0(paletteType, ColorPaletteSerializer.INSTANCE);
            }
            case 1: {
                Context context = BillingRepository.appContext;
                // BillingRepository.appContext must be set before this kind is invoked. Otherwise
                // k.n is called with the field name and the branch ends in throw null, which
                // raises a NullPointerException if k.n returns.
                if (context != null) {
                    paradise.od.a scope = BillingRepository.repositoryScope;
                    f callback = BillingRepository.billingCallback;
                    return new GoogleBilling(context, scope, callback);
                }
                k.n("appContext");
                throw null;
            }
            // Same requirement and inputs as kind 1, but this case builds the RuStore client.
            case 2: {
                Context context = BillingRepository.appContext;
                if (context != null) {
                    paradise.od.a scope = BillingRepository.repositoryScope;
                    f callback = BillingRepository.billingCallback;
                    return new RuStoreBilling(context, scope, callback);
                }
                k.n("appContext");
                throw null;
            }
            case 3: {
                l structureKind = l.g;
                paradise.bh.f[] descriptors = new paradise.bh.f[0];
                // The two guards throw with the messages shown. The name and kind are fixed here,
                // so the guards have the same outcome on every call.
                if (m.I0("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (structureKind.equals(l.d)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                paradise.bh.a builder = new paradise.bh.a("kotlin.Unit");
                int size = builder.b.size();
                List descriptorList = paradise.pf.k.w0(descriptors);
                return new paradise.bh.g("kotlin.Unit", structureKind, size, descriptorList, builder);
            }
            case 4:
                // With a bound of 2147418112, a draw in 0..2147418111 becomes 65536..2147483647
                // after the shift. The top value is exactly Integer.MAX_VALUE, so the sum cannot
                // overflow and never falls below 65536.
                return paradise.hg.d.c.a().nextInt(2147418112) + 65536;
            case 5:
                return f0.b;
            case 6:
                return x.b;
            case 7:
                return u.b;
            case 8:
                return c0.b;
            case 9:
                return h.b;
            case 10:
                return new paradise.dh.c(ResourceItemSerializer.INSTANCE);
            case 11:
                // Kinds 11 to 13, 19 and 20 each give q0.e a fixed name string and every constant
                // of one enum, in the declaration order that values() returns.
                return q0.e("com.garrorel.crossstitch.organizer.BackgroundSettings", ColorSource.values());
            case 12:
                return q0.e("com.garrorel.crossstitch.organizer.ListType", OrganizerKind.values());
            case 13:
                return q0.e("com.garrorel.crossstitch.organizer.MainCellSettings", IconSet.values());
            case 14:
                // Kinds 14 to 18 return the serializer from each enum's companion instead of
                // building one here.
                return OrganizerKind.Companion.serializer();
            case 15:
                return IconSet.Companion.serializer();
            case 16:
                return ColorSource.Companion.serializer();
            case 17:
                return ColorMode.Companion.serializer();
            case 18:
                return Orientation.Companion.serializer();
            case 19:
                return q0.e("com.garrorel.crossstitch.organizer.PageOrientation", Orientation.values());
            case 20:
                return q0.e("com.garrorel.crossstitch.organizer.SecondCellSettings", ColorMode.values());
            case 21:
                return new paradise.dh.c(paradise.dh.f0.a);
            case 22: {
                MyApp app = MyApp.instance;
                // Loads from the app's assets through App.getContext() and creates a new Typeface
                // on each call; createFromAsset throws if the font file is missing.
                return Typeface.createFromAsset(App.getContext().getAssets(), "fonts/CrossStitch3.ttf");
            }
            case 23:
                return w.a;
            case 24:
                // Returns the boxed constant Boolean.TRUE, which is the same object on every call.
                return Boolean.TRUE;
            case 25:
                return new paradise.u3.d(0);
            case 26: {
                ColorPaletteSerializerCompanion colorPaletteSerializerCompanion = ColorPalette.Companion;
                e stringType = v.a(String.class);
                // Same shape as kind 0, but keyed by the String class and paired with e1.a.
                return new z0(stringType, e1.a);
            }
            case 27:
                return a64.a();
            case 28:
                return b54.a();
            default:
                // The default covers kind 29 and every other unmatched value.
                return be3.c();
        }
    }
}
