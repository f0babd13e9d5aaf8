/*
 * Provides a model for the authentication screen that adds nothing to its empty contract.
 */
package com.jalrelor.people.authentication.mvp

class AuthenticationModel : AuthenticationContract.Model {



}
