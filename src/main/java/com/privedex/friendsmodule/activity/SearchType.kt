/*
 * Integer codes that showFragment uses to pick the search screen's fragment.
 */
package com.privedex.friendsmodule.activity

object SearchType {
    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
}
