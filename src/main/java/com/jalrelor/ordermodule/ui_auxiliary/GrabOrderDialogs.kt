/*
 * Builds the order-grab dialogs: a preview prompt shown before grabbing, and the dialogs shown
 * once the server answers the grab. showGrabOrderPrompt inflates a custom layout and hands it to
 * bindGrabOrderView, whose submit button passes the order id and items type to the caller's
 * grabOrder callback and then dismisses. handleGrabResult branches on resp.code, calling refresh
 * for most codes and then either showResponseDialog, a custom success layout bound by
 * bindGrabSuccessView, or a purchase dialog. Dialog buttons go through handleDialogButton for
 * navigation and are then reported to the caller's listener. Both public dialog entry points cast
 * context to AppCompatActivity, so passing any other Context throws ClassCastException.
 */
package com.jalrelor.ordermodule.ui_auxiliary

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import bridge.ServiceRegistry
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.DialogBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.dialog.CommonDialog2
import com.jalrelor.ordermodule.R
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.flow.FlowTextView
import display.IntentUtils
import app.listeners.ClickGuardListener
import net.evrirex.custom.component.SubmitButton

class GrabOrderDialogs {

    /**
     * 抢单预览弹窗
     */
    fun showGrabOrderPrompt(
        context: Context,
        typeName: String,
        typeTags: List<String?>,
        time: String,
        address: String,
        sendType: String?,
        orderId: Long,
        itemsType: Int,
        money: String?,
        description: String?,
        grabOrder: ((orderId: Long, itemsType: Int) -> Unit),
    ) {
        // The prompt is shown with the tag "grab_order_prompt", and a tap outside it does not
        // cancel it.
        CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.dialog_grab_comfrim_prompt)
            .setViewCreatedListener { dialog, view ->
                bindGrabOrderView(
                    typeName,
                    typeTags,
                    time,
                    address,
                    sendType,
                    description,
                    money,
                    orderId,
                    grabOrder,
                    itemsType,
                    dialog,
                    view
                )
            }
            .setBackKeyBlocked(false)
            .setCancelableOnTouchOutside(false)
            .createForActivity(context as AppCompatActivity)
            .showWithTag("grab_order_prompt")
    }

    private fun bindGrabOrderView(
        typeName: String,
        typeTags: List<String?>,
        time: String,
        address: String,
        sendType: String?,
        description: String?,
        money: String?,
        orderId: Long,
        grabOrder: ((orderId: Long, itemsType: Int) -> Unit),
        itemsType: Int,
        dialog: CustomViewDialog,
        view: View
    ) {

        view.findViewById<TextView>(com.jalrelor.ordermodule.R.id.typeName).text = typeName
        view.findViewById<FlowTextView>(com.jalrelor.ordermodule.R.id.flowTextView).setTexts(typeTags)
        view.findViewById<TextView>(com.jalrelor.ordermodule.R.id.time).text = time
        view.findViewById<TextView>(com.jalrelor.ordermodule.R.id.address).text = address
        // sendType and description may be null, and the TextView then shows empty text; their
        // groups below hide the rows in that case.
        view.findViewById<TextView>(com.jalrelor.ordermodule.R.id.sendType).text = sendType
        view.findViewById<TextView>(com.jalrelor.ordermodule.R.id.description).text = description
        view.findViewById<TextView>(com.jalrelor.ordermodule.R.id.price).apply {
            // TextUtils.isEmpty treats null and "" alike, so the price view is hidden for either
            // value and shown for any other text.
            visibility = if (TextUtils.isEmpty( money)) View.GONE else View.VISIBLE
            text = money
        }

        // Setting a ConstraintLayout Group's visibility applies it to every view the group
        // references, so each label and its value hide together.
        view.findViewById<Group>(com.jalrelor.ordermodule.R.id.sendTypeGroup).visibility =
            if (TextUtils.isEmpty(sendType))
                View.GONE else View.VISIBLE
        view.findViewById<Group>(com.jalrelor.ordermodule.R.id.descriptionGroup).visibility =
            if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE

        val submitButton = view.findViewById<net.evrirex.custom.component.SubmitButton>(com.jalrelor.ordermodule.R.id.submitButton)
        // canSubmitGrab returns true for every call, so this condition never reports false.
        submitButton.setConditionListener {
            return@setConditionListener canSubmitGrab()
        }
        submitButton.setOnClickListener(object : ClickGuardListener() {

            override fun onClick(v: View?) {
                super.onClick(v)
                // A non-positive orderId leaves the dialog open and skips the callback. Otherwise
                // grabOrder runs first and the dialog is dismissed after it, so the callback runs
                // while the prompt is still showing.
                if (orderId <= 0) return
                grabOrder.invoke(orderId, itemsType)
                dialog.dismiss()
            }
        })
        view.findViewById<ImageView>(com.jalrelor.ordermodule.R.id.close).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The close icon applies the same orderId check, so with an orderId of 0 the
                // dialog stays open when it is tapped.
                if (orderId <= 0) return
                dialog.dismiss()
            }
        })
    }

    /**
     * Returns true for every call.
     */
    private fun canSubmitGrab(): Boolean {
        return true
    }

    private fun onSuccessDismiss() {
    }

    /**
     * Returns true for every call.
     */
    private fun canGoLook(): Boolean {
        return true
    }

    /**
     * Navigates only when the button is non-null, buttonAction is 1 and router is non-empty. Other
     * actions are left to the listener that both showResponseDialog handlers call after this
     * method.
     */
    fun handleDialogButton(dialogButton: DialogBean.DialogButton?) {
        if (dialogButton != null && dialogButton.buttonAction == 1 && !TextUtils.isEmpty(dialogButton.router)) {
            ServiceRegistry.activityBridge.navigate(dialogButton.router)
        }
    }

    /**
     * 抢单响应后的弹窗处理
     */
    fun handleGrabResult(
        price: String?,
        orderCode: String?,
        resp: BaseResp<*>,
        context: Context,
        takeOrderListener: CommonDialog2.DialogClickListener?,
        refresh: ((code: Int) -> Unit),
    ) {
        // For every code except 600301 and codes not listed here, refresh receives the code before
        // any dialog is shown.
        when (resp.code) {
            600127, 100100 -> {
                refresh(resp.code)
                showResponseDialog(resp, context, takeOrderListener)
            }
            // Handled the same way as the branch above: refresh first, then the response dialog.
            600133, 600134, 600135, 600136, 600137, 600140, 600141 -> {
                refresh(resp.code)
                showResponseDialog(resp, context, takeOrderListener)
            }
            600139, 600143 -> {
                //抢单成功
                refresh(resp.code)
                val dialogBean = resp.dialogBean
                // If a success response has no dialogBean, it falls back to showResponseDialog.
                // That method shows nothing when dialogType is 1, because it needs the bean, and
                // shows msg as a toast for any other dialogType.
                if (dialogBean == null) {
                    showResponseDialog(resp, context, takeOrderListener)
                    return
                }
                // The success layout is shown with the tag "grab_success", and dismissing it runs
                // onSuccessDismiss.
                CustomViewDialog.CustomViewBuilder()
                    .setLayoutRes(R.layout.dialog_grab_order_success)
                    .setViewCreatedListener { dialog, view ->
                        bindGrabSuccessView(
                            dialogBean,
                            price,
                            orderCode,
                            takeOrderListener,
                            resp,
                            dialog,
                            view,
                        )
                    }
                    .setDismissListener {
                        onSuccessDismiss()
                    }
                    .setCancelableOnTouchOutside(false)
                    .setBackKeyBlocked(false)
                    .createForActivity(context as AppCompatActivity)
                    .showWithTag("grab_success")
            }
            // This branch does not call refresh. The content falls back to "" when msg is null,
            // and the right button opens the phone dialer through callService.
            600301 -> {
                //电子设备不足 去购买
                CommonDialog.CommonDialogBuilder()
                    .setTitle("抢单失败!")
                    .setContent(resp.msg ?: "")
                    .setLeftText("关闭")
                    .setRightText("立即购买")
                    .setLeftVisible(true)
                    .setRightVisible(true)
                    .setTitleVisible(true)
                    .setContentVisible(true)
                    .setRightListener { dialog -> callService(context, dialog) }
                    .createForActivity(context as AppCompatActivity)
                    .showWithTag("no_gps_equipment")
            }
            else -> {
                // Codes not listed above skip refresh and go straight to showResponseDialog.
                showResponseDialog(resp, context, takeOrderListener)
            }
        }
    }

    /**
     * dialogType 为 1 时按 dialogBean 弹出对话框，否则提示 msg
     */
    private fun showResponseDialog(
        baseResp: BaseResp<*>?,
        context: Context,
        listener: CommonDialog2.DialogClickListener?,
    ) {
        // A null response shows neither a dialog nor a toast.
        if (baseResp == null) return
        // dialogType 1 builds a CommonDialog2 from dialogBean; any other value shows baseResp.msg
        // as a gray toast.
        when (baseResp.dialogType) {
            1 -> {
                // With dialogType 1 and no dialogBean, nothing at all is shown.
                if (baseResp.dialogBean == null) return
                // A new DialogBean is filled field by field so that each button can be rebuilt
                // with its tag set to the response code, and with "" as the second constructor
                // argument.
                val bean = DialogBean()
                bean.title = baseResp.dialogBean.title
                bean.titleGravity = baseResp.dialogBean.titleGravity
                bean.des = baseResp.dialogBean.des
                bean.desType = baseResp.dialogBean.desType
                bean.desGravity = baseResp.dialogBean.desGravity
                bean.closeType = baseResp.dialogBean.closeType
                bean.buttons = ArrayList()
                baseResp.dialogBean.buttons
                    ?.forEach {
                        // return@forEach skips only this null entry and moves on to the next one,
                        // like continue in a loop.
                        if (it == null) return@forEach
                        val button = DialogBean.DialogButton(it.buttonName, "", it.buttonAction, it.router, it.buttonStyle)
                        // The tag carries the response code, so the caller's listener can tell
                        // which grab result produced the tapped button.
                        button.tag = baseResp.code
                        bean.buttons.add(button)
                    }
                val dialog = CommonDialog2(context)
                dialog.setDescription("对话框")
                    .setDialogBean(bean)
                    .setListener(object : CommonDialog2.DialogClickListener {
                        // Both handlers run in the same order: navigation through
                        // handleDialogButton, then the caller's listener, then dismiss.
                        override fun onNegtiveClick(dialogButton: DialogBean.DialogButton) {
                            handleDialogButton(dialogButton)
                            listener?.onNegtiveClick(dialogButton)
                            dialog.dismiss()
                        }

                        override fun onPositiveClick(dialogButton: DialogBean.DialogButton) {
                            handleDialogButton(dialogButton)
                            listener?.onPositiveClick(dialogButton)
                            dialog.dismiss()
                        }
                    })
                    .show()
            }
            else -> ToastUtils.showGrayMessage(baseResp.msg)
        }
    }

    /**
     * 点击“立即购买”时拨打电话
     */
    private fun callService(context: Context, dialog: CommonDialog) {
        // Passes a fixed service number to IntentUtils.dialPhone.
        IntentUtils.dialPhone(context, "4000000000")
    }

    /**
     * 抢单成功 弹窗
     */
    private fun bindGrabSuccessView(
        bean: DialogBean,
        price: String?,
        orderCode: String?,
        takeOrderListener: CommonDialog2.DialogClickListener?,
        resp: BaseResp<*>,
        dialog: CustomViewDialog,
        view: View,
    ) {
        view.findViewById<TextView>(R.id.title).text = bean.title
        view.findViewById<TextView>(R.id.conetnt).text = bean.des
        view.findViewById<TextView>(R.id.orderIncome).text = "预计收入：$price"
        // Keeps the last four characters of the order code. For example, "98765432" becomes
        // "5432", "123" stays "123", and null or "" gives "".
        val code = if (TextUtils.isEmpty(orderCode)) "" else if (orderCode!!.length > 4) {
            orderCode.substring(orderCode.length - 4)
        } else orderCode
        view.findViewById<TextView>(R.id.orderEndCode).text = "订单尾号：$code"
        view.findViewById<ImageView>(R.id.close).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                dialog.dismiss()
            }
        })
        val submitButton = view.findViewById<net.evrirex.custom.component.SubmitButton>(R.id.goLook)
        submitButton.setConditionListener {
            return@setConditionListener canGoLook()
        }
        // The last entry in bean.buttons supplies the goLook label and action. When the list is
        // null or empty, the layout's own text stays and button is null.
        val buttons = bean.buttons
        val button =
            if (buttons != null && !buttons.isEmpty()) buttons.last() else null
        if (button != null) {
            submitButton.text = button.buttonName
        }
        // After dismissing, navigation happens only when button exists and its router is non-null.
        // Unlike handleDialogButton, this path checks neither buttonAction nor whether router is
        // empty.
        submitButton.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                dialog.dismiss()
                button?.run {
                    if (button.router != null) {
                        ServiceRegistry.activityBridge.navigate(button.router)
                        // The caller's listener receives a copy of the button tagged with
                        // resp.code, as a positive click, and only after navigation has been
                        // requested.
                        takeOrderListener?.run {
                            val taggedButton =
                                DialogBean.DialogButton(
                                    button.buttonName,
                                    "",
                                    button.buttonAction,
                                    button.router,
                                    button.buttonStyle,
                                )
                            taggedButton.tag = resp.code
                            onPositiveClick(taggedButton)
                        }
                    }
                }
            }
        })
    }

}
