/*
 * Fills the empty stub model role and adds no members of its own.
 */
package com.jalrelor.ordermodule.mvp.norsanix

class NorsaNixStubModel : NorsaNixStubContract.NorsaNixStubApi
