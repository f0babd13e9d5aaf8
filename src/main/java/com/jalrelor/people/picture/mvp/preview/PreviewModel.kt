/*
 * Model for the preview screen; adds nothing to PreviewContract.Model.
 */
package com.jalrelor.people.picture.mvp.preview

class PreviewModel: PreviewContract.Model {


}
