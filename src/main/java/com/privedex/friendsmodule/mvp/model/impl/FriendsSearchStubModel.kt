package com.privedex.friendsmodule.mvp.model.impl

import friends.api2.FriendsSearchBaseView

/**
 * Has no body, so it compiles only while every member of FriendsSearchBaseView has a default
 * implementation.
 */
class FriendsSearchStubModel : FriendsSearchBaseView
