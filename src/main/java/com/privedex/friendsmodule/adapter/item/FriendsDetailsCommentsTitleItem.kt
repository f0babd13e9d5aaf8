/*
 * Binds the header of the comment section in a friends-post detail list, showing the comment count
 * from FriendsDetailsCommentsTitleBean.
 */
package com.privedex.friendsmodule.adapter.item

import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.bean.FriendsDetailsCommentsTitleBean
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.ItemViewBinder

class FriendsDetailsCommentsTitleItem : ItemViewBinder<FriendsDetailsCommentsTitleBean, BaseViewHolder>() {
    override fun onBindViewHolder(holder: BaseViewHolder, data: FriendsDetailsCommentsTitleBean, position: Int) {
        // A count of zero or below leaves the field empty rather than showing 0.
        holder.setText(R.id.friends_item_comments_num, if (data.comments > 0) data.comments.toString() else "")
    }

    override fun getLayoutId(): Int {
        return R.layout.friends_item_details_comments_title
    }
}
