/*
 * Empty MVP marker contract; it declares no methods of its own.
 */
package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

interface FriendsSubView : MvpContract.MvpMarker {

}
