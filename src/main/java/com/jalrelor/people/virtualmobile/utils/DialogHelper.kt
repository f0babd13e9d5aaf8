/*
 * Builds the app's modal dialogs, each from an inflated layout wired to a caller's callback, and
 * returns the dialog unshown for the caller to show. Every factory ends in the private
 * setContentView, which sets gravity, whether the dialog can be cancelled, and the content view.
 * Several dialogs keep a local Bundle flag that button handlers clear before dismissing, so the
 * shared dismiss listener can tell a button press from a back press or outside touch. Two dialogs
 * also keep a "don't remind" checkbox state in KvStore under the key constants, read when built
 * and written back on dismiss.
 */
package com.jalrelor.people.virtualmobile.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.storage.KvStore
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.virtualmobile.AttachedViewDialog
import com.jalrelor.people.virtualmobile.R
import display.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object DialogHelper {
    /**
     * KvStore keys for the remembered selected state of the warning dialog's and the coin dialog's
     * tv2 toggles, read with a default of true.
     */
    const val WARN_HINT_KEY = "TIPS_WARN_UN_HINT"
    const val COIN_HINT_KEY = "TIPS_COIN_UN_HINT"

    /**
     * Every method has an empty default body, so implementers override only the events they
     * handle.
     */
    interface DialogCallBack {
        fun onConfirm(bundle: Bundle?) {

        }

        fun onShare() {

        }

        fun onCancel() {

        }
    }

    interface OnChoiceListener {
        fun onSelect(which: Int, postion: Int)
    }

    /**
     * Shows the coin amount inside formatted HTML text, and hides that text when coin parses to
     * zero. A non-numeric coin is caught and leaves the text shown.
     */
    fun createCoinDialog(context: Context, coin: String, callBack: DialogCallBack): Dialog {
        val dialog = Dialog(context, R.style.showDialogTheme)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.vm_dialog_tips_recheck, null)
        val contentTv: TextView = view.findViewById(R.id.mContentTv)
        val tv2: TextView = view.findViewById(R.id.tv2)
        contentTv.text = Html.fromHtml(context.resources.getString(R.string.vm_tips4, coin))
        try {
            if (coin.toInt() == 0) {
                contentTv.visibility = View.GONE
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        // tv2 acts as a checkbox: its selected state is loaded here, flipped on each tap, and
        // saved on every close path.
        tv2.isSelected = KvStore.getBoolean(COIN_HINT_KEY, true)
        val bundle = Bundle()
        // Starts true so a dismiss not caused by a button (back press or outside touch) reports
        // onCancel. Both buttons clear it first, because they report their own callback and
        // onCancel must fire only once.
        bundle.putBoolean("isCancel", true)
        tv2.setOnClickListener {
            tv2.isSelected = !tv2.isSelected
        }
        dialog.setOnDismissListener {
            KvStore.putBoolean(COIN_HINT_KEY, tv2.isSelected)
            if (bundle.getBoolean("isCancel")) {
                callBack.onCancel()
            }
        }
        // Confirm saves the toggle before dismissing. The dismiss listener saves it again, which
        // writes the same value.
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            bundle.putBoolean("isCancel", false)
            KvStore.putBoolean(COIN_HINT_KEY, tv2.isSelected)
            callBack.onConfirm(null)
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.mCancelIv).setOnClickListener {
            bundle.putBoolean("isCancel", false)
            KvStore.putBoolean(COIN_HINT_KEY, tv2.isSelected)
            callBack.onCancel()
            dialog.dismiss()
        }
        setContentView(dialog, view, true, Gravity.CENTER)
        return dialog
    }

    /**
     * Cannot be cancelled by back or outside touch, so only the three buttons close it. Each
     * reports exactly one callback, and there is no dismiss listener.
     */
    fun createRechargeDialog(context: Context, coin: String, callBack: DialogCallBack): Dialog {
        val dialog = Dialog(context, R.style.showDialogTheme)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.vm_dialog_coin_recharge, null)
        val contentTv: TextView = view.findViewById(R.id.mContentTv)
        contentTv.text = Html.fromHtml(context.resources.getString(R.string.vm_tips2, coin))
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            callBack.onConfirm(null)
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.mCancelTv).setOnClickListener {
            callBack.onCancel()
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.mShareTv).setOnClickListener {
            callBack.onShare()
            dialog.dismiss()
        }
        setContentView(dialog, view, false, Gravity.CENTER)
        return dialog
    }


    /**
     * Asks for a phone number, prefilled with mobile. tv2 clears the field, enables it and opens
     * the keyboard for a new entry.
     */
    fun createPhoneInputDialog(context: Context, mobile: String?, callBack: DialogCallBack?): Dialog {
        val dialog = AttachedViewDialog(context, R.style.showDialogTheme)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.vm_dialog_tips, null)
        val mobileEt: EditText = view.findViewById(R.id.mMobileEt)
        val tv2 = view.findViewById<TextView>(R.id.tv2)
        tv2.setOnClickListener {
            mobileEt.isEnabled = true
            mobileEt.requestFocus()
            mobileEt.setText("")
            KeyboardUtils.showKeyboard(mobileEt, context)
        }
        val bundle = Bundle()
        // The separator is installed before the text is set so the prefilled number is shown with
        // spaces.
        EditTextUtils.setSeparator(mobileEt, " ")
        mobileEt.setText(mobile)
        dialog.setView(mobileEt)
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            // Spaces are stripped before checking. For example, "138 0013 8000" becomes
            // "13800138000", which is 11 characters starting with "1", so it is accepted. An empty
            // field and any other length or first digit each show a toast and keep the dialog
            // open.
            val editablePhone = mobileEt.text.toString().replace(" ", "")
            if (TextUtils.isEmpty(editablePhone)) {
                ToastUtils.showGrayMessage("请输入电话号码")
            } else {
                if (editablePhone.length == 11 && editablePhone.startsWith("1")) {
                    KeyboardUtils.hideKeyboard(mobileEt, context)
                    bundle.putString("phone", editablePhone)
                    // Marks the dismiss as a confirmation so the dismiss listener skips onCancel.
                    // Any other dismiss with a non-null callback reports onCancel.
                    bundle.putBoolean("isDismiss", true)
                    callBack?.onConfirm(bundle)
                    dialog.dismiss()
                } else {
                    ToastUtils.showGrayMessage("请输入正确的电话号码")
                }
            }
        }
        dialog.setOnDismissListener {
            KeyboardUtils.hideKeyboard(dialog.currentFocus, context)
            if (callBack != null && !bundle.getBoolean("isDismiss", false)) {
                callBack.onCancel()
            }
        }
        setContentView(dialog, view, true, Gravity.CENTER)
        // window is not null here because setContentView already used it.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    /**
     * Has only a confirm button. Closing by back or outside touch leaves isCancel true, so the
     * dismiss listener reports onCancel, and every close path saves the toggle.
     */
    fun createWarningDialog(context: Context, callBack: DialogCallBack?): Dialog {
        val dialog = AttachedViewDialog(context, R.style.showDialogTheme)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.vm_dialog_tips_warning, null)
        val content: TextView = view.findViewById(R.id.content1)
        val tv2 = view.findViewById<TextView>(R.id.tv2)
        tv2.isSelected = KvStore.getBoolean(WARN_HINT_KEY, true)
        val bundle = Bundle()
        bundle.putBoolean("isCancel", true)
        tv2.setOnClickListener {
            tv2.isSelected = !tv2.isSelected
        }
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            bundle.putBoolean("isCancel", false)
            callBack?.onConfirm(null)
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            KvStore.putBoolean(WARN_HINT_KEY, tv2.isSelected)
            if (bundle.getBoolean("isCancel") && callBack != null) {
                callBack.onCancel()
            }
        }
        setContentView(dialog, view, true, Gravity.CENTER)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }


    /**
     * Cancel reports onSelect(0, 0) and OK reports onSelect(1, 1), then dismisses. A null or empty
     * desc keeps the layout's own text. outsideDismiss controls both back press and outside-touch
     * cancelling.
     */
    fun createAuthenticationDialog(context: Context, desc: String?, outsideDismiss: Boolean,
                       back: OnChoiceListener): Dialog{
       val dialog = Dialog(context, R.style.showDialogTheme)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.bing_authentication_dialog_layout, null)
        val tvDesc: AppCompatTextView = view.findViewById(R.id.tv_desc)
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.text = desc
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            back.onSelect(0, 0)
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.tv_ok).setOnClickListener {
            back.onSelect(1, 1)
            dialog.dismiss()
        }
        setContentView(dialog, view, outsideDismiss, Gravity.CENTER)
        return dialog
    }




    /**
     * Bottom sheet showing mobile and a countdown that starts from countDown seconds. The dialog
     * closes itself when the countdown runs out.
     */
    fun createCallPhoneDialog(context: Context, mobile: String?, countDown: Int, callBack: DialogCallBack): Dialog {
        val dialog = Dialog(context, R.style.showDialogBottomTheme)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.vm_dialog_call_phone, null)
        val mobileTv: TextView = view.findViewById(R.id.mMobileTv)
        val countDownTv: TextView = view.findViewById(R.id.mCountDownTv)
        EditTextUtils.setSeparator(mobileTv, " ")
        mobileTv.text = mobile
        // The coroutine runs on the main thread, so it can touch views. It is cancelled from the
        // dismiss listener, which ties its lifetime to the dialog.
        val job = GlobalScope.launch(Dispatchers.Main) {
            var count = countDown
            while (count > 0) {
                delay(1000L)
                // a cancelled countdown leaves the dialog as it is
                if (!isActive) {
                    return@launch
                }
                // The shown minutes round up. For example, count 124 gives 124 / 60 + 1 = 3
                // minutes, and count 59 gives 1 minute.
                launch(Dispatchers.Main) {
                    count -= 1
                    countDownTv.text = "电话 ${count / 60 + 1} 分钟后失效"
                    if (count < 0) {
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Reached when the loop ends. The dismiss then fires the listener below, which cancels
            // this job and reports onCancel.
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            IntentUtils.dialPhone(context, mobile)
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.mCloseIv).setOnClickListener {
            dialog.dismiss()
        }
        // Every close path, including dialing and the countdown, ends here. So onCancel is the
        // callback's only event from this dialog.
        dialog.setOnDismissListener {
            job.cancel()
            callBack.onCancel()
        }
        setContentView(dialog, view, true, Gravity.BOTTOM)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    /**
     * Shared final step of every factory. The same cancelable flag sets both outside-touch and
     * back-press cancelling.
     */
    private fun setContentView(dialog: Dialog, view: View, cancelable: Boolean, gravity: Int) {
        val layoutParams = dialog.window!!.attributes
        layoutParams.gravity = gravity
        // Pushes the changed attributes (gravity) to the window.
        dialog.onWindowAttributesChanged(layoutParams)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
    }


}
