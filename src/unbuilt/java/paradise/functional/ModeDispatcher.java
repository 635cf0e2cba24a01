/*
 * Implements many single-method callback interfaces in one class, so one instance can be handed to
 * any code expecting one of them. The final mode set at construction is read by only four methods,
 * a(J0), a(JSONObject, JSONObject), a(DialogArgsHolder) and apply(Object); each compares it with
 * fixed values and sends every unmatched value to its default branch. The other fifteen methods
 * ignore the mode and pass their arguments straight to one static helper each. Apart from the
 * mode, the class holds no fields, so behaviour depends only on that value and the arguments.
 */
package paradise.functional;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.UserManager;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.An;
import io.appmetrica.analytics.impl.Dn;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.K2;
import io.appmetrica.analytics.impl.No;
import io.appmetrica.analytics.impl.Ol;
import io.appmetrica.analytics.impl.Oo;
import io.appmetrica.analytics.impl.Pk;
import io.appmetrica.analytics.impl.Qo;
import io.appmetrica.analytics.impl.Wd;
import io.appmetrica.analytics.impl.a8;
import io.appmetrica.analytics.impl.ge;
import io.appmetrica.analytics.impl.ro;
import io.appmetrica.analytics.impl.tj;
import io.appmetrica.analytics.impl.u6;
import io.appmetrica.analytics.impl.v2;

import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.lang3.function.FailableLongToDoubleFunction;
import org.apache.commons.lang3.function.FailableLongToIntFunction;
import org.apache.commons.lang3.function.FailableObjDoubleConsumer;
import org.apache.commons.lang3.function.FailableObjIntConsumer;
import org.apache.commons.lang3.function.FailableObjLongConsumer;
import org.apache.commons.lang3.function.FailableToBooleanFunction;
import org.apache.commons.lang3.function.FailableToDoubleBiFunction;
import org.apache.commons.lang3.function.FailableToDoubleFunction;
import org.apache.commons.lang3.function.FailableToIntBiFunction;
import org.apache.commons.lang3.function.FailableToIntFunction;
import org.apache.commons.lang3.function.FailableToLongBiFunction;
import org.apache.commons.lang3.function.FailableToLongFunction;
import org.json.JSONObject;

import paradise.components.ExecutorHolder;
import paradise.components.ResultCallback;
import paradise.values.EmptyValue;
import paradise.config.ConfigListener;
import paradise.ads2.DialogArgsHolder;

public final class ModeDispatcher
    implements FailableLongToDoubleFunction,
        FailableLongToIntFunction,
        FailableObjDoubleConsumer,
        FailableObjIntConsumer,
        FailableObjLongConsumer,
        FailableToBooleanFunction,
        FailableToDoubleBiFunction,
        FailableToDoubleFunction,
        FailableToIntBiFunction,
        FailableToIntFunction,
        FailableToLongBiFunction,
        FailableToLongFunction,
        ResultCallback,
        FunctionWithThrowable,
        Qo,
        Dn,
        ge,
        u6,
        ConfigListener {
  /**
   * Branch selector shared by four methods; since each switch has a default, an unlisted value
   * never throws but quietly takes the default path, e.g. mode 22 passed to apply(Object) casts
   * its argument to WindowManager.
   */
  public final int mode;

  public ModeDispatcher(int i) {
    this.mode = i;
  }

  @Override
  public final Al a(J0 source) {
    // Mode 22 selects Wd.b; every other mode, including the values the other methods switch on,
    // selects Wd.a.
    switch (this.mode) {
      case 22:
        return Wd.b(source);
      default:
        return Wd.a(source);
    }
  }

  @Override // org.apache.commons.lang3.function.FailableObjDoubleConsumer
  public final void accept(Object value, double d) {
    FailableObjDoubleConsumer.j(value, d);
  }

  @Override // org.apache.commons.lang3.function.FailableLongToDoubleFunction
  public final double applyAsDouble(long value) {
    return FailableLongToDoubleFunction.f(value);
  }

  @Override // org.apache.commons.lang3.function.FailableLongToIntFunction
  public final int applyAsInt(long value) {
    return FailableLongToIntFunction.c(value);
  }

  @Override // org.apache.commons.lang3.function.FailableToLongFunction
  public final long applyAsLong(Object value) {
    return FailableToLongFunction.g(value);
  }

  @Override
  public final JSONObject a(JSONObject first, JSONObject second) {
    // Mode 18 selects No.a; any other mode selects Oo.a, with both JSON objects passed in the same
    // order they arrived.
    switch (this.mode) {
      case 18:
        return No.a(first, second);
      default:
        return Oo.a(first, second);
    }
  }

  @Override // org.apache.commons.lang3.function.FailableObjIntConsumer
  public final void accept(Object value, int i) {
    // The helper takes the int first and the object second, the reverse of accept's own parameter
    // order.
    FailableObjIntConsumer.b(i, value);
  }

  @Override // org.apache.commons.lang3.function.FailableToDoubleFunction
  public final double applyAsDouble(Object value) {
    return FailableToDoubleFunction.m(value);
  }

  @Override // org.apache.commons.lang3.function.FailableToIntFunction
  public final int applyAsInt(Object value) {
    return FailableToIntFunction.l(value);
  }

  @Override // org.apache.commons.lang3.function.FailableToLongBiFunction
  public final long applyAsLong(Object left, Object right) {
    return FailableToLongBiFunction.e(left, right);
  }

  @Override
  public final boolean a(SQLiteDatabase database) {
    return Pk.a(database);
  }

  @Override // org.apache.commons.lang3.function.FailableObjLongConsumer
  public final void accept(Object value, long l) {
    FailableObjLongConsumer.h(value, l);
  }

  @Override // org.apache.commons.lang3.function.FailableToDoubleBiFunction
  public final double applyAsDouble(Object left, Object right) {
    return FailableToDoubleBiFunction.d(left, right);
  }

  @Override // org.apache.commons.lang3.function.FailableToIntBiFunction
  public final int applyAsInt(Object left, Object right) {
    return FailableToIntBiFunction.i(left, right);
  }

  @Override
  public final boolean a(Throwable th) {
    return v2.a(th);
  }

  @Override
  public final Object a(DialogArgsHolder args) {
    // Modes 12, 13 and 14 each read a different registrar field, call get on it and cast the
    // result to ScheduledExecutorService, so a value of another type throws ClassCastException;
    // every other mode returns the shared EmptyValue instance, and no branch reads args.
    switch (this.mode) {
      case 12:
        return (ScheduledExecutorService) ExecutorsRegistrar.a_2.get();
      case 13:
        return (ScheduledExecutorService) ExecutorsRegistrar.c_2.get();
      case 14:
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
      default:
        {
          // the registrar's field is read but its value is not used
          ExecutorHolder executors = ExecutorsRegistrar.a_2;
          return EmptyValue.INSTANCE;
        }
    }
  }

  @Override
  public final Object apply(Object value) {
    // Each mode casts the argument to the Android type its helper expects, so callers must pair
    // mode and argument, e.g. mode 17 needs an ActivityManager; a mismatch throws
    // ClassCastException before any helper runs, and unlisted modes such as 18 or 22 reach the
    // WindowManager branch.
    switch (this.mode) {
      case 16:
        return An.b((Activity) value);
      case 17:
        return K2.c((ActivityManager) value);
      case 19:
        return Ol.b((SubscriptionManager) value);
      case 24:
        return a8.a((UiModeManager) value);
      case 25:
        return ro.a((UserManager) value);
      case 26:
        // Mode 26 and the default both call tj.a, but the overload is fixed at compile time by the
        // cast, Display here and WindowManager below.
        return tj.a((Display) value);
      default:
        return tj.a((WindowManager) value);
    }
  }

  @Override // org.apache.commons.lang3.function.FailableToBooleanFunction
  public final boolean applyAsBoolean(Object value) {
    return FailableToBooleanFunction.k(value);
  }

  @Override
  public final void onFailure(Exception exc) {
    // Logs the exception at error level under a fixed tag and message; nothing is rethrown, and
    // the mode plays no part.
    Log.e(
        "FirebaseCrashlytics",
        "Error fetching settings.",
        exc);
  }
}
