package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's Purchase (the Play Billing library can't be had here): the
 * getters the app reads; the store stand-in holds no purchases.
 */
public abstract class Purchase {
    public abstract List<String> getProducts();

    public abstract String getOrderId();

    public abstract long getPurchaseTime();
}
