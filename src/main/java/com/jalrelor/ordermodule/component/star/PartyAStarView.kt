/*
 * Inflates a read-only layout for the user's own evaluation: the constructor builds rootView, and
 * bindData then fills the rating bar from the grade and the text from its description.
 */
package com.jalrelor.ordermodule.component.star

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean
import com.hedgehog.ratingbar.RatingBar

/**
 * 本人评价的展示（星级、内容）
 *
 */
class PartyAStarView(val activity: AppCompatActivity) {
    lateinit var rootView: View
        private set

    private val starView by lazy { rootView.findViewById<RatingBar>(R.id.star) }
    private val contentView by lazy { rootView.findViewById<TextView>(R.id.content) }

    init {
        initViews()
    }

    private fun initViews() {
        // The view is inflated with no parent, so the caller must attach rootView to a container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.star_party_a_show, null, false)
    }

    /**
     * The lazy views are found on first use here, so rootView must already exist; grade is widened
     * to Float for setStar.
     */
    fun bindData(bean: StarOrderDetailsBean.PersonalEvaluationBean) {
        starView.setStar(bean.grade.toFloat())
        contentView.text = bean.gradeDescription
    }
}
