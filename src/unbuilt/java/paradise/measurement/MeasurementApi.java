/*
 * Turns the platform MeasurementManager's callback calls into suspend-style calls. Each call takes
 * a Continuation and returns either a result or CoroutineSingletons.COROUTINE_SUSPENDED. Every
 * public method passes this to a static Impl method. The working Impl methods wrap the caller's
 * continuation in a CancellableContinuation and give the platform a MeasurementExecutor(0) plus a
 * ContinuationReceiver bound to that continuation. They then return its r() value. The manager
 * given to the constructor is the only state, and every call shares it.
 */
package paradise.measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import paradise.continuations.Continuation;
import paradise.coroutines.BuildersKt;
import paradise.coroutines.CancellableContinuation;
import paradise.lang.Unit;
import paradise.receivers.ContinuationReceiver;
import paradise.runtime.Intrinsics;
import paradise.suspend.CoroutineSingletons;
import paradise.tasks.SuspendTask;
import paradise.utils.MathUtils;

/**
 * Measurement public APIs.
 */
public abstract class MeasurementApi {

  /**
   * Set once in the constructor; every Impl method reaches the platform manager through this
   * field.
   */
  public final MeasurementManager measurementManager;

  public MeasurementApi(MeasurementManager mMeasurementManager)
  {
    Intrinsics.g(mMeasurementManager, "mMeasurementManager");
    this.measurementManager = mMeasurementManager;
  }

  public static Object deleteRegistrationsImpl(MeasurementApi api, DeletionRequest request, Continuation paramContinuation)
  {
    new CancellableContinuation(1, MathUtils.t(paramContinuation)).s();
    MeasurementManager measurementManager = api.measurementManager;
    throw null;
  }

  public static Object getMeasurementApiStatusImpl(MeasurementApi api, Continuation paramContinuation)
  {
    CancellableContinuation p = new CancellableContinuation(1, MathUtils.t(paramContinuation));
    p.s();
    // Kind 0 makes the executor run the callback inline, so the receiver resumes the continuation
    // on whatever thread the platform delivers the status on.
    api.measurementManager.getMeasurementApiStatus(new MeasurementExecutor(0), new ContinuationReceiver(p));
    return p.r();
  }

  public static Object registerSourceImpl(MeasurementApi api, Uri paramUri, InputEvent paramInputEvent, Continuation paramContinuation)
  {
    CancellableContinuation p = new CancellableContinuation(1, MathUtils.t(paramContinuation));
    p.s();
    api.measurementManager.registerSource(paramUri, paramInputEvent, new MeasurementExecutor(0), new ContinuationReceiver(p));
    // The suspended marker must go up unchanged so the caller waits for the receiver to resume it.
    // Any other value means the call already finished, and only Unit.a is reported, whatever the
    // receiver held.
    Object result = p.r();
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
      return result;
    return Unit.a;
  }

  public static Object registerWebSourceImpl(MeasurementApi api, SourceRequest request, Continuation paramContinuation)
  {
    // Same result rule as registerSource: the suspended marker is passed up as is, and any
    // finished value becomes Unit.a.
    Object result = BuildersKt.h(new SuspendTask(api, null, 13), paramContinuation);
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
      return result;
    return Unit.a;
  }

  public static Object registerTriggerImpl(MeasurementApi api, Uri paramUri, Continuation paramContinuation)
  {
    CancellableContinuation p = new CancellableContinuation(1, MathUtils.t(paramContinuation));
    p.s();
    // Same pattern as registerSource without an input event: the trigger URI goes to the platform
    // with an inline executor and a receiver bound to p.
    api.measurementManager.registerTrigger(paramUri, new MeasurementExecutor(0), new ContinuationReceiver(p));
    Object result = p.r();
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
      return result;
    return Unit.a;
  }

  public static Object registerWebTriggerImpl(MeasurementApi api, WebTriggerRegistrationRequest paramWebTriggerRegistrationRequest, Continuation paramContinuation)
  {
    new CancellableContinuation(1, MathUtils.t(paramContinuation)).s();
    MeasurementManager measurementManager = api.measurementManager;
    throw null;
  }

  public static Object deleteWebRegistrationsImpl(MeasurementApi api, WebDeletionRequest paramDeleteWebRegistrationsRequest, Continuation paramContinuation)
  {
    new CancellableContinuation(1, MathUtils.t(paramContinuation)).s();
    MeasurementManager measurementManager = api.measurementManager;
    throw null;
  }

  /**
   * Delegates with this as the first argument, so the static Impl can serve any MeasurementApi
   * instance.
   */
  public Object deleteRegistrations(DeletionRequest paramDeleteRegistrationsRequest, Continuation paramContinuation)
  {
    return deleteRegistrationsImpl(this, paramDeleteRegistrationsRequest, paramContinuation);
  }

  public Object getMeasurementApiStatus(Continuation paramContinuation)
  {
    return getMeasurementApiStatusImpl(this, paramContinuation);
  }

  public Object registerSource(Uri paramUri, InputEvent paramInputEvent, Continuation paramContinuation)
  {
    return registerSourceImpl(this, paramUri, paramInputEvent, paramContinuation);
  }

  public Object registerWebSource(SourceRequest paramWebSourceRegistrationRequest, Continuation paramContinuation)
  {
    return registerWebSourceImpl(this, paramWebSourceRegistrationRequest, paramContinuation);
  }

  public Object registerTrigger(Uri paramUri, Continuation paramContinuation)
  {
    return registerTriggerImpl(this, paramUri, paramContinuation);
  }

  public Object registerWebTrigger(WebTriggerRegistrationRequest paramWebTriggerRegistrationRequest, Continuation paramContinuation)
  {
    return registerWebTriggerImpl(this, paramWebTriggerRegistrationRequest, paramContinuation);
  }

  public Object deleteWebRegistrations(WebDeletionRequest paramDeleteWebRegistrationsRequest, Continuation paramContinuation)
  {
    return deleteWebRegistrationsImpl(this, paramDeleteWebRegistrationsRequest, paramContinuation);
  }

}
