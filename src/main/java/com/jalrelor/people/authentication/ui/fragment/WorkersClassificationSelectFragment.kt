package com.jalrelor.people.authentication.ui.fragment

/**
 * Request code for the edit-price screen; keep it distinct.
 */
const val WORKERS_SKIP_EDIT_PRICE_REQUEST_CODE = 1001
