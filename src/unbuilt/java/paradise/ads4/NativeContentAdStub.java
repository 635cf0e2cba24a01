/*
 * Server-side binder stub for a native content ad. dispatchTransaction maps each transaction code
 * from 2 to 17 to a getter on NativeAdAssets or an action on NativeAdController, and writes the
 * result into the reply. Every handled branch calls writeNoException before writing its payload.
 * The click and touch codes (12 to 14) each read one Bundle argument and then enforce that the
 * request holds no further data. Any other code returns false.
 */
package paradise.ads4;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

import paradise.ads2.VideoControllerProxy;
import paradise.remote.WrappedObject;
import paradise.remote.WrappedObjectApi;

/**
 * Binder-заглушка нативного контент-объявления. Отдаёт данные контента через {@link #contentHolder}
 * и передаёт события в {@link #contentCallback}.
 */
public final class NativeContentAdStub extends StubBase implements NativeContentAdApi {

    /**
     * Returned unchanged by code 17.
     */
    public final String contentId;
    /**
     * Receives the impression, click and touch calls; code 2 returns it wrapped as a binder.
     */
    public final NativeAdController contentCallback;
    /**
     * Source for every content value. images, logo and wrappedObject are read as fields under this
     * object's monitor rather than through getters.
     */
    public final NativeAdAssets contentHolder;

    public NativeContentAdStub(String str, NativeAdController controller, NativeAdAssets assets) {
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
        this.contentId     = str;
        this.contentCallback = controller;
        this.contentHolder  = assets;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        Bundle bundleProxy;
        switch (code) {
            case 2:
                WrappedObject callbackWrapper = new WrappedObject(this.contentCallback);
                // The exception header has to come before the payload, because the client side of
                // an AIDL-style call reads the header first.
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, callbackWrapper);
                return true;

            case 3:
                String str1 = this.contentHolder.getHeadline();
                reply.writeNoException();
                reply.writeString(str1);
                return true;

            case 4:
                NativeAdAssets holder = this.contentHolder;
                List images;
                // Reading under the holder's monitor gives a value consistent with writers that
                // synchronize on the same object.
                synchronized (holder) {
                    images = holder.images;
                }
                reply.writeNoException();
                // writeList accepts the list as it stands, and a null list is written as a null
                // marker.
                reply.writeList(images);
                return true;

            case 5:
                String str2 = this.contentHolder.getBody();
                reply.writeNoException();
                reply.writeString(str2);
                return true;

            case 6:
                NativeAdAssets holder2 = this.contentHolder;
                NativeAdImage logo = null;
                synchronized (holder2) {
                    logo = holder2.logo;
                }
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, logo);
                return true;

            case 7:
                String str3 = this.contentHolder.getAdvertiser();
                reply.writeNoException();
                reply.writeString(str3);
                return true;

            case 8:
                String str4 = this.contentHolder.getCallToAction();
                reply.writeNoException();
                reply.writeString(str4);
                return true;

            case 9:
                Bundle extras = this.contentHolder.getExtras();
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, extras);
                return true;

            case 10:
                this.contentCallback.recordImpression();
                reply.writeNoException();
                return true;

            case 11:
                VideoControllerProxy vc = this.contentHolder.getVideoController();
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, vc);
                return true;

            case 12:
                // Reads the single Bundle argument; enforceNoDataAvailable then checks that
                // nothing else remains in the request parcel.
                bundleProxy = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvailable(parcel);
                // The call goes through contentCallback.delegate while holding the controller's
                // monitor, which serializes it with other code locking the controller. Code 13, by
                // contrast, calls reportClick on the controller directly.
                synchronized (this.contentCallback) {
                    this.contentCallback.delegate.performClick(bundleProxy);
                }
                reply.writeNoException();
                return true;

            case 13:
                bundleProxy = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvailable(parcel);
                boolean clicked = this.contentCallback.reportClick(bundleProxy);
                reply.writeNoException();
                // The boolean is sent as an int: 1 for true, 0 for false.
                reply.writeInt(clicked ? 1 : 0);
                return true;

            case 14:
                bundleProxy = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvailable(parcel);
                synchronized (this.contentCallback) {
                    this.contentCallback.delegate.reportTouchEvent(bundleProxy);
                }
                reply.writeNoException();
                return true;

            case 15:
                AdInfo info = this.contentHolder.getAdInfo();
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, info);
                return true;

            case 16:
                NativeAdAssets holder3 = this.contentHolder;
                WrappedObjectApi wrapped = null;
                synchronized (holder3) {
                    wrapped = holder3.wrappedObject;
                }
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, wrapped);
                return true;

            case 17:
                // Code 17 answers with the constructor string, not with anything from the assets.
                String mediationName = this.contentId;
                reply.writeNoException();
                reply.writeString(mediationName);
                return true;

            default:
                // Unknown codes write nothing to the reply.
                return false;
        }
    }
}
