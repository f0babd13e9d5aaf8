/*
 * Memberless model that ClassificationEmptyPresenter creates to fill its BasePresenter model type.
 */
package com.jalrelor.people.authentication.mvp.classfication

class ClassificationEmptyModel : ClassificationEmptyContract.Model {

}
