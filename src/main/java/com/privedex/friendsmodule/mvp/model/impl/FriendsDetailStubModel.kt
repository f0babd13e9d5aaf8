/*
 * Declares an empty class that implements FriendsBaseView and adds no members.
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api2.FriendsBaseView

class FriendsDetailStubModel : FriendsBaseView
