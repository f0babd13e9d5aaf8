/*
 * Empty marker interface with no members beyond MvpContract.BaseModel.
 */
package friends.api2

import com.jalrelor.common.base.mvp.MvpContract

interface FriendsSearchBaseView: MvpContract.BaseModel {
}
