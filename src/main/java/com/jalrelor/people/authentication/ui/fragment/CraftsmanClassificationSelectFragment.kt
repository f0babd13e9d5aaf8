package com.jalrelor.people.authentication.ui.fragment

/**
 * Request code for the price edit screen; results are matched by this value.
 */
const val CRAFTSMAN_SKIP_EDIT_PRICE_REQUEST_CODE = 1001
