package com.jalrelor.people.authentication.ui

/**
 * Shares 1001 with CERTIFICATION_PEOPLE_SKIP_SELECT_CLASSIFICATION_REQUEST_CODE in this package.
 */
const val SELECT_CERTIFICATE_PIC = 1001
