/*
 * Declares an IInterface for global ad settings: the app and publisher identity, starting
 * initialization with a listener, app-wide volume and mute, request configuration, adapter sources
 * and statuses, and passing wrapped remote objects with a string for debug menus or view
 * registration.
 */
package paradise.ads2;

import android.os.IInterface;

import java.util.List;

import paradise.ads4.AdapterProvider;
import paradise.ads4.InitListener;
import paradise.remote.RemoteService;

public interface SettingManager extends IInterface {
    void setAppId(String str);

    void setInitListener(InitListener initializationCompleteCallback);

    void initialize();

    boolean isMuted();

    float getVolume();

    void setVolume(float f);

    void setMuted(boolean z);

    void clear();

    void setPublisherId(String str);

    void openDebugMenu(RemoteService iObjectWrapper, String str);

    void disableAdapterInit();

    void setPluginName(String str);

    void setAdapterProvider(AdapterProvider adapterProvider);

    String getVersionString();

    void setRequestConfiguration(RequestConfiguration requestConfiguration);

    void setEnabled(boolean z);

    void registerView(RemoteService iObjectWrapper, String str);

    void setMediationAdapterSource(MediationAdapterSource adapterSource);

    /**
     * Returns a raw List whose element type this interface leaves unfixed.
     */
    List getAdapterStatuses();

}
