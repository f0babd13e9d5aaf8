/*
 * Model for the Matisse screen; adds nothing to MatisseContract.Model.
 */
package com.jalrelor.people.picture.mvp.matisse

class MatisseModel: MatisseContract.Model {


}
