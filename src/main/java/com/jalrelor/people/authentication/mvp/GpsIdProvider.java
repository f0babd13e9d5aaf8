/*
 * Hands out one shared CraftsmanApi service built by ApiClient, created lazily by the holder class
 * on the first getGpsIdType call.
 */
package com.jalrelor.people.authentication.mvp;

import com.jalrelor.common.network.ApiClient;

public class GpsIdProvider {
    public static CraftsmanApi getGpsIdType() {
        return InstanceHolder.gpsIdType;
    }

    private static class InstanceHolder {
        static CraftsmanApi gpsIdType =
                ApiClient.getInstance().createService(CraftsmanApi.class);
    }
}
