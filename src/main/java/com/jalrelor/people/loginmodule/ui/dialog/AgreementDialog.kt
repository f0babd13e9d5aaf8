/*
 * Shows a modal terms dialog that closes only through its two buttons and reports the choice as
 * true or false to an optional callback. Once the layout is set, two literal bracketed titles in
 * the content text become coloured clickable spans. A tap on either title opens the same router
 * page, and only the "typeId" value in the bundle tells the two apart.
 */
package com.jalrelor.people.loginmodule.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jalrelor.people.loginmodule.R
import com.evrirex.arouter.NavigationHelper
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

/**
 * The callback is nullable: with null, both buttons only dismiss the dialog and nothing is
 * reported.
 */
class AgreementDialog(context: Context, private val callback: ((Boolean) -> Unit)? = null) :
    Dialog(context, R.style.l_m_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.l_m_agreement_dialog)

        val params = window!!.attributes
        // The width is screen width minus 40dp in pixels; for example, a 1080 px screen where 40dp
        // is 120 px gives a 960 px wide dialog.
        params.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.getPxByDp(40f)
        window?.attributes = params

        // With back-press and outside-touch cancelling both off, the user has to press one of the
        // buttons, so the callback gets a value unless code dismisses the dialog another way.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<Button>(R.id.btn_left).setOnClickListener {
            onDisagreeClicked(it)
        }

        findViewById<Button>(R.id.btn_right).setOnClickListener {
            onAgreeClicked(it)
        }

        // 设置点击事件
        setupContentSpans()
    }

    /**
     * Both patterns contain no regex metacharacters, so they match their literal text, and every
     * occurrence gets its own span, not just the first.
     */
    private fun setupContentSpans() {
        val contentText = findViewById<TextView>(R.id.tv_content).text
        val userAgreementPattern = "《示例用户协议》".toRegex()
        val privacyPolicyPattern = "《隐私政策》".toRegex()

        // 这里可以根据需要设置颜色
        val textColor = context.resources.getColor(R.color.color_0a7efc)  // 确保有对应的颜色资源

        // The builder holds the same characters as contentText, so match indices taken from
        // contentText line up with positions in the spannable.
        val spannable = SpannableStringBuilder(contentText)

        // 设置用户协议的点击事件
        userAgreementPattern.findAll(contentText).forEach { matchResult ->
            val start = matchResult.range.first
            // range.last is inclusive but setSpan's end is exclusive: a match covering indices
            // 3..9 becomes a span from 3 to 10.
            val end = matchResult.range.last + 1
            spannable.setSpan(
                ClickableColorSpan(textColor) { view -> openUserAgreement(view) },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 设置 "《隐私政策》" 的点击事件
        privacyPolicyPattern.findAll(contentText).forEach { matchResult ->
            val start = matchResult.range.first
            val end = matchResult.range.last + 1
            spannable.setSpan(
                ClickableColorSpan(textColor) { view -> openPrivacyPolicy(view) },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // A transparent highlight stops the TextView painting a background over a link while it is
        // pressed.
        findViewById<TextView>(R.id.tv_content).highlightColor =
            context.resources.getColor(R.color.transparent)
        findViewById<TextView>(R.id.tv_content).text = spannable
        // Without LinkMovementMethod, touches are not passed to the ClickableColorSpan and onClick
        // never runs.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openUserAgreement(view: View) {
        // 处理点击用户协议的逻辑
        val bundle = Bundle()
        // 1用户协议  2隐私协议
        bundle.putString("typeId", "1")
        NavigationHelper.startActionFromContextWithBundle(
            context, "/minepage/DealActivity", bundle
        )
    }

    private fun openPrivacyPolicy(view: View) {
        // 处理点击 "《隐私政策》" 的逻辑
        val bundle = Bundle()
        // 1用户协议  2隐私协议
        bundle.putString("typeId", "2")
        NavigationHelper.startActionFromContextWithBundle(
            context, "/minepage/DealActivity", bundle
        )
    }

    /**
     * The dialog is dismissed before the callback runs, so a callback that opens another screen or
     * dialog does so with this one already closed.
     */
    private fun onDisagreeClicked(view: View) {
        // 处理点击“不同意”逻辑
        dismiss()
        callback?.invoke(false)
    }

    private fun onAgreeClicked(view: View) {
        // 处理点击“同意”逻辑
        dismiss()
        callback?.invoke(true)
    }
}
