/*
 * Declares an empty class that implements FriendsLookView and adds no members.
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api2.FriendsLookView

class FriendsListStubModel : FriendsLookView
