package com.jalrelor.people.authentication.mvp;

import com.jalrelor.common.network.ApiClient;

public class GpsIdProvider {
    public static AuthApiService getGpsIdType() {
        return InstanceHolder.gpsIdType;
    }

    /**
     * Holder idiom: the service is created on the first getGpsIdType call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        static AuthApiService gpsIdType =
                ApiClient.getInstance().createService(AuthApiService.class);
    }
}
