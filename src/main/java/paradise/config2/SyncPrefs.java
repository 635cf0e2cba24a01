/*
 * Holds the sync settings: a group-sync switch, a Yandex Disk access token, a token expiry value
 * and an account-connected flag. Each preference pairs with a property reference in
 * delegatedProperties. The getters and setters pass the matching reference to the delegate when
 * reading or writing.
 */
package paradise.config2;

import paradise.config.FlagSupplier;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SyncPrefs {

    /**
     * Indexes are 0 for groupSyncEnabled, 1 for yandexDiskAccessToken, 2 for
     * yandexDiskTokenExpiresAt and 3 for yandexDiskAccountConnected. Each accessor below must use
     * its own index.
     */
    public static final KProperty[] delegatedProperties;
    public static final SyncPrefs INSTANCE;
    public static final BooleanPreference groupSyncEnabled;
    public static final StringPreference yandexDiskAccessToken;
    public static final FlagSupplier yandexDiskTokenExpiresAt;
    public static final BooleanPreference yandexDiskAccountConnected;


    static {
        PropertyReference1Impl property1Impl = new PropertyReference1Impl(SyncPrefs.class, "groupSyncEnabled", "getGroupSyncEnabled()Z", 0);
        delegatedProperties = new KProperty[]{property1Impl, new PropertyReference1Impl(SyncPrefs.class, "yandexDiskAccessToken", "getYandexDiskAccessToken()Ljava/lang/String;", 0), new PropertyReference1Impl(SyncPrefs.class, "yandexDiskTokenExpiresAt", "getYandexDiskTokenExpiresAt()J", 0), new PropertyReference1Impl(SyncPrefs.class, "yandexDiskAccountConnected", "getYandexDiskAccountConnected()Z", 0)};
        INSTANCE = new SyncPrefs();

        AppPreferences appPreferences = AppPreferences.INSTANCE;

        // groupSyncEnabled is created by the AppPreferences helper, while the connected flag is
        // built directly with false as its default.
        groupSyncEnabled = AppPreferences.booleanPreference(appPreferences, "sync_group_sync_enabled");
        yandexDiskAccessToken = new StringPreference("sync_yandex_disk_access_token", "", false);
        yandexDiskTokenExpiresAt = new FlagSupplier(27);
        yandexDiskAccountConnected = new BooleanPreference("sync_yandex_disk_account_connected", false);
    }

    /**
     * Reads the value through the delegate and unboxes the returned Boolean; this class keeps no
     * copy of the value.
     */
    public final boolean getGroupSyncEnabled() {
        KProperty property = delegatedProperties[0];
        return ((Boolean) groupSyncEnabled.getValue(this, property)).booleanValue();
    }

    public final void setGroupSyncEnabled(boolean enabled) {
        groupSyncEnabled.setValue(this, delegatedProperties[0], Boolean.valueOf(enabled));
    }

    public final boolean getYandexDiskAccountConnected() {
        return ((Boolean) yandexDiskAccountConnected.getValue(this, delegatedProperties[3])).booleanValue();
    }

    public final void setYandexDiskAccountConnected(boolean connected) {
        yandexDiskAccountConnected.setValue(this, delegatedProperties[3], Boolean.valueOf(connected));
    }

    /**
     * Stores the token through the delegate built with the sync_yandex_disk_access_token key. The
     * getter below casts the delegate's value back to String.
     */
    public final void setYandexDiskAccessToken(String token) {
        yandexDiskAccessToken.setValue(this, delegatedProperties[1], token);
    }

    public final String getYandexDiskAccessToken() {
        KProperty property = delegatedProperties[1];
        return (String) yandexDiskAccessToken.getValue(this, property);
    }
}
