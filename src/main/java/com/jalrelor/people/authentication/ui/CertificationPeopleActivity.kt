package com.jalrelor.people.authentication.ui

/**
 * Shares 1001 with SELECT_CERTIFICATE_PIC in this package.
 */
const val CERTIFICATION_PEOPLE_SKIP_SELECT_CLASSIFICATION_REQUEST_CODE = 1001

const val SKIP_SELECT_WORKER_PIC = 1003

const val SKIP_EDIT_PRICE = 1007

const val TOGGLE_COUNT = 5
