/*
 * Marker view type that adds no members to MvpContract.BaseModel.
 */
package app.mvp2;

import com.jalrelor.common.base.mvp.MvpContract;

public interface BaseMvpView extends MvpContract.BaseModel {
}
