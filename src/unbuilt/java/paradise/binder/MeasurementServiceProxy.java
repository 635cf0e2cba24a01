/*
 * Client side of a binder interface for measurement: each sending method obtains a request parcel,
 * writes its arguments in a fixed order, and sends it with a method-specific transaction code. The
 * receiver reads fields by position, so each method's write order and code form the wire contract
 * and must change together with the service. Callbacks, event handlers and remote services go in
 * as binders, Bundles and info objects go through the typed-parcelable helper, and primitive
 * values are written directly.
 */
package paradise.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import paradise.remote.RemoteService;

public final class MeasurementServiceProxy extends BinderProxy implements MeasurementService {
    /**
     * Arguments pass unchanged to the base proxy, whose obtainData and transact the sending
     * methods use.
     */
    public MeasurementServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId, long timestamp) {
        // Begin and end exposure share the layout id then timestamp and differ only by code, 23
        // versus 24.
        Parcel data = obtainData();
        data.writeString(adUnitId);
        data.writeLong(timestamp);
        transact(data, 23);
    }

    @Override
    public final void clearConditionalUserProperty(String name, String origin, Bundle bundle) {
        Parcel data = obtainData();
        data.writeString(name);
        data.writeString(origin);
        // The Bundle follows both strings, so the receiver reads name, origin, then the typed
        // Bundle for code 9.
        ParcelHelper.writeTyped(data, bundle);
        transact(data, 9);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId, long timestamp) {
        Parcel data = obtainData();
        data.writeString(adUnitId);
        data.writeLong(timestamp);
        transact(data, 24);
    }

    @Override
    public final void generateEventId(ResultCallback callback) {
        Parcel data = obtainData();
        // Getters with only a callback send nothing but that binder; their codes differ: 16 screen
        // name, 17 screen class, 19 cached app instance id, 21 app id, 22 event id.
        ParcelHelper.writeBinder(data, callback);
        transact(data, 22);
    }

    @Override
    public final void getCachedAppInstanceId(ResultCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, callback);
        transact(data, 19);
    }

    @Override
    public final void getConditionalUserProperties(String origin, String prefix, ResultCallback callback) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(prefix);
        // The callback is written last, after origin and prefix, for code 10.
        ParcelHelper.writeBinder(data, callback);
        transact(data, 10);
    }

    @Override
    public final void getCurrentScreenClass(ResultCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, callback);
        transact(data, 17);
    }

    @Override
    public final void getCurrentScreenName(ResultCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, callback);
        transact(data, 16);
    }

    @Override
    public final void getGmpAppId(ResultCallback callback) {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, callback);
        transact(data, 21);
    }

    @Override
    public final void getMaxUserProperties(String origin, ResultCallback callback) {
        Parcel data = obtainData();
        data.writeString(origin);
        // Origin precedes the callback for code 6; code 5 extends this layout with a prefix and a
        // flag.
        ParcelHelper.writeBinder(data, callback);
        transact(data, 6);
    }

    @Override
    public final void getUserProperties(String origin, String prefix, boolean includeInternal, ResultCallback callback) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(prefix);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The boolean travels as an int, 1 for true and 0 for false, between the prefix and the
        // callback.
        data.writeInt(includeInternal ? 1 : 0);
        ParcelHelper.writeBinder(data, callback);
        transact(data, 5);
    }

    @Override
    public final void initialize(RemoteService remoteService, ServiceConfig serviceConfig, long timestamp) {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, remoteService);
        ParcelHelper.writeTyped(data, serviceConfig);
        data.writeLong(timestamp);
        // Layout for code 1 is binder, typed config, then timestamp; code 60 appends the elapsed
        // time after the timestamp.
        transact(data, 1);
    }

    @Override
    public final void initializeWithElapsedTime(RemoteService remoteService, ServiceConfig serviceConfig, long timestamp, long elapsedTime) {
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, remoteService);
        ParcelHelper.writeTyped(data, serviceConfig);
        data.writeLong(timestamp);
        // Elapsed time must follow the timestamp; swapping them would shift both values on the
        // receiving side.
        data.writeLong(elapsedTime);
        transact(data, 60);
    }

    @Override
    public final void logEventWithElapsedTime(String origin, String name, Bundle params, boolean first, boolean second, long timestamp, long elapsedTime) {
        // Layout for code 59 is origin, name, typed params, two ints, timestamp, then elapsed
        // time.
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        ParcelHelper.writeTyped(data, params);
        data.writeInt(1);
        data.writeInt(1);
        data.writeLong(timestamp);
        data.writeLong(elapsedTime);
        transact(data, 59);
    }

    @Override
    public final void logHealthData(int level, String message, RemoteService remoteService, RemoteService remoteService2, RemoteService remoteService3) {
        Parcel data = obtainData();
        data.writeInt(5);
        data.writeString("Error with data collection. Data lost.");
        ParcelHelper.writeBinder(data, remoteService);
        ParcelHelper.writeBinder(data, remoteService2);
        ParcelHelper.writeBinder(data, remoteService3);
        transact(data, 33);
    }

    @Override
    public final void onActivityCreatedByScionActivityInfo(ScionActivityInfo activityInfo, Bundle bundle, long timestamp) {
        Parcel data = obtainData();
        // Activity callbacks all lead with the typed activity info and end with the timestamp;
        // codes run 51 started, 52 stopped, 53 created, 54 destroyed, 55 paused, 56 resumed, 57
        // save state.
        ParcelHelper.writeTyped(data, activityInfo);
        // Created is the only one carrying a Bundle, placed between the info and the timestamp.
        ParcelHelper.writeTyped(data, bundle);
        data.writeLong(timestamp);
        transact(data, 53);
    }

    @Override
    public final void onActivityDestroyedByScionActivityInfo(ScionActivityInfo activityInfo, long timestamp) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, activityInfo);
        data.writeLong(timestamp);
        transact(data, 54);
    }

    @Override
    public final void onActivityPausedByScionActivityInfo(ScionActivityInfo activityInfo, long timestamp) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, activityInfo);
        data.writeLong(timestamp);
        transact(data, 55);
    }

    @Override
    public final void onActivityResumedByScionActivityInfo(ScionActivityInfo activityInfo, long timestamp) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, activityInfo);
        data.writeLong(timestamp);
        transact(data, 56);
    }

    @Override
    public final void onActivitySaveInstanceStateByScionActivityInfo(ScionActivityInfo activityInfo, ResultCallback callback, long timestamp) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, activityInfo);
        // Save-state puts the callback binder between the info and the timestamp.
        ParcelHelper.writeBinder(data, callback);
        data.writeLong(timestamp);
        transact(data, 57);
    }

    @Override
    public final void onActivityStartedByScionActivityInfo(ScionActivityInfo activityInfo, long timestamp) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, activityInfo);
        data.writeLong(timestamp);
        transact(data, 51);
    }

    @Override
    public final void onActivityStoppedByScionActivityInfo(ScionActivityInfo activityInfo, long timestamp) {
        Parcel data = obtainData();
        ParcelHelper.writeTyped(data, activityInfo);
        data.writeLong(timestamp);
        transact(data, 52);
    }

    @Override
    public final void registerOnMeasurementEventListener(EventHandler eventHandler) {
        Parcel data = obtainData();
        // The handler is sent as a binder under code 35, so the service can call back into it.
        ParcelHelper.writeBinder(data, eventHandler);
        transact(data, 35);
    }

    @Override
    public final void retrieveAndUploadBatches(UploadCallback callback) {
        Parcel data = obtainData();
        // The upload callback goes as a binder under code 58, the parcel's only content.
        ParcelHelper.writeBinder(data, callback);
        transact(data, 58);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle, long timestamp) {
        Parcel data = obtainData();
        // The conditional property Bundle precedes its timestamp under code 8.
        ParcelHelper.writeTyped(data, bundle);
        data.writeLong(timestamp);
        transact(data, 8);
    }

    @Override
    public final void setCurrentScreenByScionActivityInfo(ScionActivityInfo activityInfo, String screenName, String screenClass, long timestamp) {
        Parcel data = obtainData();
        // Screen setter for code 50: typed info, screen name, screen class, then timestamp.
        ParcelHelper.writeTyped(data, activityInfo);
        data.writeString(screenName);
        data.writeString(screenClass);
        data.writeLong(timestamp);
        transact(data, 50);
    }

    @Override
    public final void setDataCollectionEnabled(boolean enabled) {
        throw null;
    }
}
