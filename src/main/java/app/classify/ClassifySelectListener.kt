/*
 * Callback for a tapped classification entry; it answers with a Boolean result.
 */
package app.classify

import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean

interface ClassifySelectListener {

    /**
     * 点选分类条目
     */
    fun onItemClick(bean: ClassificationSelectSearchBean): Boolean
}
