package com.jalrelor.people.authentication.mvp

/**
 * The certification service the models call.
 */
fun getAuthInterface(): CraftsmanApi = GpsIdProvider.getGpsIdType()
