/*
 * Binder stub that decodes incoming transactions by code and forwards them to the listener held in
 * info.stub, cast to RemoteNativeListener. Code 1 carries a mapper binder, code 2 a failure string
 * and code 3 an ErrorParcel. Code 1 also stores the resolved mapper in the shared owner before it
 * reports the load.
 */
package paradise.v6;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import paradise.ads.ErrorParcel;

/* Bind to INativeCallback. 
*/
public final class NativeCallbackBinder extends StubBase implements NativeCallback 
{  
    public NativeCallbackBinder( MapperHolder owner, BindingInfo info ) 
    {
        super( "com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback" );

        this.owner = owner;
        this.info = info;
    }

    public final MapperHolder owner;
    public final BindingInfo info;

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) 
    {     
        if( code != 1 ) 
        { 
            if( code != 2 ) 
            { 
                if( code != 3 ) 
                {
                    // Codes other than 1, 2 and 3 return false and write nothing to the reply.
                    return false;
                }

                ErrorParcel error = (ErrorParcel) ParcelHelper.readTyped(parcel, ErrorParcel.CREATOR);
                ParcelHelper.finishReading(parcel);
                this.onError(error);
            } 
            else 
            {
                // A failure given as a string is reported with the number 0 passed alongside it.
                String err = parcel.readString();
                ParcelHelper.finishReading(parcel);
                ((RemoteNativeListener) this.info.stub).reportFailure( 0, err );
            }
        } 
        else 
        {
            NativeAdMapper mapper;
            IBinder binderBox = parcel.readStrongBinder();
            // A null binder stores null in owner.mapper, replacing any earlier mapper, and the
            // load is still reported.
            if (binderBox == null) 
            {
                mapper = null;
            } 
            else 
            {
                // A binder in the same process returns its own NativeAdMapper here; otherwise
                // calls go through a NativeAdMapperProxy that wraps the remote binder.
                IInterface local = binderBox.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
                if (local instanceof NativeAdMapper) 
                {
                    mapper = (NativeAdMapper) local;
                } 
                else 
                {
                    mapper = new NativeAdMapperProxy( binderBox );
                }
            }

            ParcelHelper.finishReading(parcel);
            this.owner.mapper = mapper;
            ((RemoteNativeListener) this.info.stub).reportLoaded();
        }

        // Only the three handled codes reach this line and write a no-exception header to the
        // reply.
        reply.writeNoException();

        return true;
    }

    @Override
    public final void onError(ErrorParcel error) 
    {
        ((RemoteNativeListener) this.info.stub).reportError(error);
    }
}
