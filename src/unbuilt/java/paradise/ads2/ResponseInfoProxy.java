/*
 * Proxy for reading ad response details from a remote object. Each getter sends an empty parcel
 * under its own code, reads one value from the reply and recycles the reply before returning. The
 * codes do not follow method order: response ID 1, adapter class name 2, adapter responses 3,
 * loaded adapter response 4, extras 5, mediation path 6.
 */
package paradise.ads2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import paradise.ads4.ParcelUtils;
import paradise.binder.BinderProxy;

public final class ResponseInfoProxy extends BinderProxy implements AdResponseInfo {

  public ResponseInfoProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.client.IResponseInfo", 3);
  }

  @Override
  public final String getResponseId() {
    Parcel reply = transactForResult(obtainParcel(), 1);
    String data = reply.readString();
    reply.recycle();
    return data;
  }

  @Override
  public final List getAdapterResponses() {
    Parcel reply = transactForResult(obtainParcel(), 3);
    // Builds a new list from the reply, creating each AdapterResponseParcel with its CREATOR.
    ArrayList responses = reply.createTypedArrayList(AdapterResponseParcel.CREATOR);
    reply.recycle();
    return responses;
  }

  @Override
  public final String getMediationAdapterClassName() {
    Parcel reply = transactForResult(obtainParcel(), 2);
    String data = reply.readString();
    reply.recycle();
    return data;
  }

  @Override
  public final AdapterResponseParcel getLoadedAdapterResponse() {
    Parcel reply = transactForResult(obtainParcel(), 4);
    AdapterResponseParcel adapterResponse = (AdapterResponseParcel) ParcelUtils.readParcelable(reply, AdapterResponseParcel.CREATOR);
    reply.recycle();
    return adapterResponse;
  }

  @Override
  public final String getMediationPath() {
    Parcel reply = transactForResult(obtainParcel(), 6);
    String data = reply.readString();
    reply.recycle();
    return data;
  }

  @Override
  public final Bundle getResponseExtras() {
    Parcel reply = transactForResult(obtainParcel(), 5);
    // Extras are read with the platform's Bundle.CREATOR, through the same helper used for the
    // loaded adapter response.
    Bundle extras = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
    reply.recycle();
    return extras;
  }
}
