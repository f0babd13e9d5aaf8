/*
 * Model for the picture screen; adds nothing to PictureContract.Model.
 */
package com.jalrelor.people.picture.mvp

class PictureModel: PictureContract.Model {


}
