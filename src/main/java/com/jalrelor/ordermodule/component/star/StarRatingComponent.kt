/*
 * Lets the user pick a star rating and submit it through the hosting OrderStarActivity. The
 * constructor inflates the layout, wires the button and rating bar, and sets the rating to 5.
 * Assigning starLevelBeans then shows that rating and the level-five description. Each rating
 * change stores the value and shows the matching level's name, and submit sends the rating as an
 * integer string.
 */
package com.jalrelor.ordermodule.component.star

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ClickGuardListener
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.activity.OrderStarActivity
import com.jalrelor.ordermodule.bean.StarOrderDetailsBean
import com.hedgehog.ratingbar.RatingBar
import net.evrirex.custom.component.SubmitButton

class StarRatingComponent(val activity: AppCompatActivity) {
    lateinit var rootView: View
        private set

    private var rating: Float = 0f

    private val ratingBar by lazy { rootView.findViewById<RatingBar>(R.id.star) }
    private val contentText by lazy { rootView.findViewById<TextView>(R.id.content) }
    private val submitButton by lazy { rootView.findViewById<SubmitButton>(R.id.submitButton) }

    init {
        initViews()
        // The init block runs after the 0f initializer above, so the starting rating is 5.
        rating = 5f
    }

    private fun initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.star_party_a_operation, null, false)
        bindListeners()
    }

    private fun bindListeners() {
        submitButton.setConditionListener {
            true
        }
        submitButton.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // lastViewId is a ClickGuardListener field; the click does nothing unless it is
                // positive after super.onClick.
                if (lastViewId <= 0) return

                if (activity is OrderStarActivity) {
                    // The rating is truncated, so 4.5 is sent as "4"; with any other host activity
                    // the click does nothing.
                    activity.submitEvaluation(rating.toInt().toString())
                }
            }
        })
        submitButton.updateState()
        ratingBar.setOnRatingChangeListener { i ->
            onRatingChanged(i)
        }
    }

    private fun onRatingChanged(i: Float) {
        rating = i
        // Truncates before lookup, so 3.5 maps to "three"; if no bean has that value, the text
        // stays unchanged.
        val level = levelNames[i.toInt()]
        starLevelBeans?.forEach {
            if (it.value == level) {
                contentText.text = it.name
            }
        }
    }


    var starLevelBeans: List<StarOrderDetailsBean.StarLevelBean>? = null
        set(value) {
            field = value
            // Redraws the bar with the stored rating, 5 until the user changes it.
            ratingBar.setStar(rating)
            var content: String? = null
            starLevelBeans?.forEach {
                // Only the "five" level is used here; if several match, the last one wins.
                if (it.value == "five") {
                    content = it.name
                }
            }

            if (content == null) {
                contentText.text = "你的评价会让对方做的更好"
            } else {
                contentText.text = content
            }
        }

    /**
     * Initialized after the init block, but it is only read by the rating callback, which fires
     * after construction.
     */
    private val levelNames = mapOf(
        0 to "zero",
        1 to "one",
        2 to "two",
        3 to "three",
        4 to "four",
        5 to "five"
    )
}
