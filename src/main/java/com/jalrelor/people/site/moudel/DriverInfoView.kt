/*
 * Fills a person header (name, star rating, score line, optional ID code and phone/message icons)
 * from either a machine detail's driver or a site craftsman detail. setType picks the mode: 1
 * hides the contact icons, 2 hides the code view and wires the icon clicks, and any other value
 * hides all three. The bind methods then write the name, rating and score and, for craftsmen,
 * store mobile, nickname and userUnique as view tags. The click handlers read those tags only when
 * clicked, so tags may be stored before or after setType(2). The code view, however, is only
 * filled if type is already 1 when bindCraftsman runs.
 */
package com.jalrelor.people.site.moudel

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listeners.ClickGuardListener
import app.util.MapBuilder
import bridge.ServiceRegistry
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.MachineDetailsBean
import com.jalrelor.people.site.bean.SiteCraftsmanDetailBean
import display.IntentUtils
import net.evrirex.custom.RatingBar

/**
 * Each child view below is looked up in rootView on first use, not at construction.
 */
class DriverInfoView(val rootView: View) {
    /**
     * Stays 0 until setType is called, so bindCraftsman leaves the code view alone before
     * setType(1).
     */
    private var type = 0

    private val nameView by lazy {
        rootView.findViewById<TextView>(R.id.userName)
    }

    private val codeView by lazy {
        rootView.findViewById<TextView>(R.id.userCode)
    }

    private val ratingBar by lazy {
        rootView.findViewById<RatingBar>(R.id.userRatingBar)
    }

    private val scoreView by lazy {
        rootView.findViewById<TextView>(R.id.userScore)
    }

    private val phoneView by lazy {
        rootView.findViewById<ImageView>(R.id.userPhone)
    }

    private val messageView by lazy {
        rootView.findViewById<ImageView>(R.id.userMessage)
    }

    /**
     * Only setType(2) calls this, so in other modes the icons get no handlers from here.
     */
    private fun bindClicks() {
        phoneView.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // lastViewId comes from ClickGuardListener and is read after super.onClick has
                // run; the click goes on only when it is positive.
                if (lastViewId <= 0 || v == null) return
                // A null tag means bindCraftsman has not stored a mobile yet, so the click is
                // ignored.
                val tag = v.getTag(R.id.tag_one) as String? ?: return
                IntentUtils.dialPhone(v.context, tag)
            }
        })

        messageView.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0 || v == null) return
                val name = v.getTag(R.id.tag_one)
                val id = v.getTag(R.id.tag_two)
                // Both the nickname and userUnique must be present; otherwise the click does
                // nothing.
                if (name == null || id == null) return
                // Passes the two values to the registered action handler as a map with keys "name"
                // and "id".
                ServiceRegistry.actionHandler.handle(
                    v.context,
                    MapBuilder.mapOf("name", name, "id", id)
                )
            }
        })
    }

    fun setType(type: Int) {
        this.type = type
        when(type) {
            1->{
                phoneView.visibility = View.GONE
                messageView.visibility = View.GONE
            }
            2->{
                codeView.visibility = View.GONE
                // setOnClickListener replaces any earlier handler, so calling setType(2) again
                // does not stack listeners.
                bindClicks()
            }
            else ->{
                phoneView.visibility = View.GONE
                messageView.visibility = View.GONE
                codeView.visibility = View.GONE
            }
        }
    }

    fun bindMachineDriver(info: MachineDetailsBean) {
        val driverBean = info.driver
        // A blank real name falls back to the nickname; otherwise only the first character is kept
        // and 师傅 appended, so realName "AB" shows "A师傅".
        if (TextUtils.isEmpty(driverBean.realName)) {
            nameView.text = driverBean.nickname
        } else {
            nameView.text = "${driverBean.realName.substring(0, 1)}师傅"
        }
        // The stars are set even when there are no reviews.
        ratingBar.setStar(driverBean.grade)
        // With grade 4.5 and assess 12 the line reads "4.5分 12条评价"; with zero or negative assess
        // the score line is hidden.
        if (driverBean.assess > 0) {
            scoreView.text = "${driverBean.grade}分 ${driverBean.assess}条评价"
            scoreView.visibility = View.VISIBLE
        } else {
            scoreView.visibility = View.GONE
        }
    }

    fun bindCraftsman(craftsman: SiteCraftsmanDetailBean) {
        // Tags are set even when the values are null, which clears an earlier bind's values so
        // their clicks are then ignored.
        messageView.setTag(R.id.tag_one, craftsman.nickName)
        messageView.setTag(R.id.tag_two, craftsman.userUnique)
        phoneView.setTag(R.id.tag_one, craftsman.mobile)

        // An empty name clears the text rather than leaving a previous bind's name.
        if (!TextUtils.isEmpty(craftsman.craftsmanName)) {
            nameView.text = "${craftsman.craftsmanName.substring(0, 1)}师傅"
        } else {
            nameView.text = ""
        }

        // Only mode 1 shows the code, e.g. code "X1" shows "(ID:X1)"; in other modes the code view
        // keeps the visibility setType gave it.
        if(type==1){
            if (TextUtils.isEmpty(craftsman.authenticationCode)) {
                codeView.visibility = View.GONE
            } else {
                codeView.visibility = View.VISIBLE
                codeView.text = "(ID:${craftsman.authenticationCode})"
            }
        }
        ratingBar.setStar(craftsman.grade)
        if (craftsman.assess > 0) {
            scoreView.text = "${craftsman.grade}分 ${craftsman.assess}条评价"
            scoreView.visibility = View.VISIBLE
        } else {
            scoreView.visibility = View.GONE
        }

    }


}
