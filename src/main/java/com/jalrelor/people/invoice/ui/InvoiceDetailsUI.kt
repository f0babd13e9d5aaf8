/*
 * Shows one invoice's details, found by the id in the launching intent, and lets the user resubmit
 * or resend the invoice, open its order list or save its picture. initView reads the id, wires the
 * click handlers, then asks mPresenter for the details. The presenter answers through
 * showInvoiceDetail or showInvoiceDetailError, and answers a resubmit through
 * rePrintInvoiceSuccess or rePrintInvoiceFailed. The loaded bean is kept in invoiceInfo, which the
 * click handlers and the submit condition read, so they do nothing until a load has succeeded.
 * Saving the picture runs from a full-screen dialog, through a storage permission request and a
 * Glide bitmap load, to a write on the executor.
 */
package com.jalrelor.people.invoice.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.ImageSaver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ExecutorUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.invoice.R
import com.jalrelor.people.invoice.bean.InvoiceInfoBean
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.jalrelor.toolslib.view.photo.PhotoView
import com.tbruyelle.rxpermissions2.RxPermissions
import display.DensityUtils
import imageurl.ImageUrls
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.im_ui_invoice_details.*

class InvoiceDetailsUI : InvoiceBaseActivity() {

    // Filled from the permission request's onSubscribe. onDestroy disposes them and sets it to
    // null, so later adds do nothing.
    private var disposables: ArrayList<Disposable>? = ArrayList()

    // Set only by showInvoiceDetail. It stays null until the first successful load, and the
    // handlers that read it skip their work while it is null.
    private var invoiceInfo: InvoiceInfoBean? = null

    // Stays -1 until initView reads the intent. Any value of 0 or below stops initView before
    // clicks are wired or a request is made.
    private var invoiceId: Long = -1

    // Animates to an absolute translationY rather than by an offset, so 0f returns the view to its
    // layout position. A time of 0 places it there at once.
    private fun animateTranslationY(view: View, size: Float, time: Long) {
        ObjectAnimator.ofFloat(view, "translationY", size).apply {
            duration = time
            start()
        }
    }

    // Passes the bitmap to ImageSaver.saveBitmapToGallery on the calling thread and reports the
    // boolean result to the listener, if there is one. The name is plain string concatenation:
    // with a time of 5000 and Math.random() of 0.25 it becomes GJR_500025.0.
    private fun saveBitmap(resource: Bitmap?, onSaveBitmapStatusListener: ImageSaver.SaveResultListener?) {
        val success = ImageSaver.saveBitmapToGallery(this, "GJR_" + System.currentTimeMillis() + 100 * Math.random(), resource)
        if (onSaveBitmapStatusListener != null) {
            if (success) {
                onSaveBitmapStatusListener.onSuccess()
            } else {
                onSaveBitmapStatusListener.onFailure()
            }
        }
    }

    // RxPermissions emits one combined Boolean, true only when both storage permissions are
    // granted. On true, the invoice picture is loaded at screen width as a Bitmap and then saved;
    // every outcome ends in a toast.
    private fun checkPermissionAndSave() {
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(disposable: Disposable) {
                // Kept so that onDestroy can dispose the permission request.
                disposables?.add(disposable)
            }

            override fun onNext(aBoolean: Boolean) {
                if (aBoolean) {
                    val width = DensityUtils.getScreenWidth(this@InvoiceDetailsUI)
                    Glide.with(this@InvoiceDetailsUI).asBitmap().load(ImageUrls.getWidthUrl(width, invoiceInfo?.electronicInvoicePicture)).into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // If the activity is finishing, the bitmap is dropped and neither a
                            // save nor a toast follows.
                            if (isFinishing) {
                                return
                            }
                            // The listener callbacks run on whatever thread ExecutorUtils uses for
                            // this block, so both toasts are posted back with runOnUiThread.
                            ExecutorUtils.execute {
                                saveBitmap(resource, object : ImageSaver.SaveResultListener {
                                    override fun onFailure() {
                                        runOnUiThread { ToastUtils.showGrayMessage("保存失败") }
                                    }

                                    override fun onSuccess() {
                                        runOnUiThread { ToastUtils.showMessage("已保存") }
                                    }
                                })
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // This toast is not wrapped in runOnUiThread because Glide delivers
                            // target callbacks on the main thread.
                            ToastUtils.showGrayMessage("保存失败")
                        }
                    })
                } else {
                    // The permission was denied, so nothing is loaded and the user is told to
                    // enable storage access in settings.
                    runOnUiThread { ToastUtils.showGrayMessage("请到设置中开启允许读写内存权限") }
                }
            }

            override fun onError(e: Throwable) {
                runOnUiThread { ToastUtils.showGrayMessage("保存失败") }
            }

            override fun onComplete() {}
        })
    }

    // Builds a full-screen dialog of the invoice picture with a two-button menu. The save and
    // clean buttons start 155dp below their layout position, with no animation. A long press on
    // the image slides them up to 0 over 500ms, and isShowPicMenu tracks which state they are in.
    private fun showInvoicePicDialog() {
        CustomViewDialog.CustomViewBuilder()
                .setWidthRatio(1.0f)
                .setHeightRatio(1.0f)
                .setLayoutRes(R.layout.im_dialog_invoice_pic)
                .setViewCreatedListener { dialog, view ->
                    val save = view.findViewById<View>(R.id.save)
                    val clean = view.findViewById<View>(R.id.clean)
                    val showImage = view.findViewById<PhotoView>(R.id.showImage)
                    val translationY = DensityUtils.dpToPx(context, 155f).toFloat()
                    animateTranslationY(save, translationY, 0)
                    animateTranslationY(clean, translationY, 0)

                    var isShowPicMenu = false
                    showImage.setOnLongClickListener {
                        isShowPicMenu = true
                        animateTranslationY(save, 0f, 500)
                        animateTranslationY(clean, 0f, 500)
                        true
                    }
                    // A tap on the image first hides the menu if it is showing. Only a tap while
                    // the menu is hidden dismisses the dialog.
                    showImage.setOnClickListener(object : ClickGuardListener() {
                        override fun onClick(v: View?) {
                            super.onClick(v)
                            // super.onClick runs first; a lastViewId of 0 or below then ends the
                            // click with no action. Every ClickGuardListener in this class repeats
                            // this check.
                            if (lastViewId <= 0) {
                                return
                            }
                            if (isShowPicMenu) {
                                animateTranslationY(save, translationY, 500)
                                animateTranslationY(clean, translationY, 500)
                                isShowPicMenu = false
                            } else {
                                dialog.dismiss()
                            }
                        }
                    })
                    save.setOnClickListener(object : ClickGuardListener() {
                        override fun onClick(v: View?) {
                            super.onClick(v)
                            if (lastViewId <= 0) {
                                return
                            }
                            // The permission request, load and save run again on each tap, and the
                            // dialog stays open.
                            checkPermissionAndSave()
                        }
                    })
                    clean.setOnClickListener(object : ClickGuardListener() {
                        override fun onClick(v: View?) {
                            super.onClick(v)
                            if (lastViewId <= 0) {
                                return
                            }
                            // Hides the menu the same way a tap on the image does, but never
                            // dismisses the dialog.
                            isShowPicMenu = false
                            animateTranslationY(save, translationY, 500)
                            animateTranslationY(clean, translationY, 500)
                        }
                    })
                    val width = DensityUtils.getScreenWidth(this)
                    // Loads into the same PhotoView that holds the long-press and tap listeners.
                    GlideUtils.loadImage(this, ImageUrls.getWidthUrl(width, invoiceInfo?.electronicInvoicePicture), view.findViewById<ImageView>(R.id.showImage))
                }
                .createForActivity(this)
                .showDialog("open_invoice_pic")
    }

    // On the first load, a loading overlay with a white background covers the page; onRetryData
    // passes false to skip it.
    private fun request(isShowLoading: Boolean = true) {
        if (isShowLoading) {
            showNetLoading()
            setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
        }
        mPresenter.loadUseInvoiceDetail(invoiceId)
    }

    private fun setClick() {
        submit.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                invoiceInfo?.apply {
                    // A failed invoice is resubmitted in place under a transparent loading
                    // overlay, so the current details stay visible. Any other status opens
                    // InvoiceAgainSend with the id and mailbox.
                    if (this.invoiceStatus == STATUS_FAILED) {
                        showNetLoading()
                        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                        mPresenter.rePrintInvoice(this.id)
                    } else {
                        val bean = this
                        startActivity(Intent(this@InvoiceDetailsUI, InvoiceAgainSend::class.java).apply {
                            putExtra(EXTRA_INVOICE_ID, bean.id)
                            putExtra("email", bean.mailbox)
                        })
                    }
                }
            }
        })
        // Condition that submit.updateState reads. It is true only for the failed or issued
        // status; with no bean the status becomes -1 and the result is false.
        submit.setConditionListener {
            when (invoiceInfo?.invoiceStatus ?: -1) {
                STATUS_FAILED, STATUS_ISSUED -> true
                else -> false
            }
        }
        tv9.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                // Opens the picture dialog only for an issued invoice; a null bean or any other
                // status does nothing.
                invoiceInfo ?: return
                if (invoiceInfo!!.invoiceStatus != STATUS_ISSUED) {
                    return
                }
                showInvoicePicDialog()
            }
        })
        tv10.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                invoiceInfo?.apply {
                    val bean = this
                    startActivity(
                            Intent(this@InvoiceDetailsUI, InvoiceOrderListUI::class.java).apply {
                                // The key "invoice_id" is the same string as EXTRA_INVOICE_ID.
                                putExtras(BundleUtils.bundleOf("invoice_id", bean.id))
                            }
                    )
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.im_ui_invoice_details
    }

    override fun initView() {
        // A missing intent or a missing extra both give -1.
        invoiceId = intent?.getLongExtra(EXTRA_INVOICE_ID, -1) ?: -1
        if (invoiceId <= 0) {
            return
        }
        setClick()
        request()
    }

    // Stores the bean before calling submit.updateState, so that the condition listener sees the
    // new status. Statuses 0 and 2 show the invoice group and the time, with the issuing notice
    // shown only for 0. Status 1 shows the failure warning instead. Any other status leaves the
    // visibility and button text of these views as they were. Header type 0 hides the company
    // fields; every other value shows them and fills the tax, address, phone and bank text.
    override fun showInvoiceDetail(bean: InvoiceInfoBean?) {
        // A null bean throws NullPointerException here, before any view changes.
        bean!!
        invoiceInfo = bean
        submit.updateState()
        priceValue.text = "¥" + bean.actualPaymentAmount
        when (bean.invoiceStatus) {
            STATUS_ISSUING, STATUS_ISSUED -> {
                submit.text = "重新发送电子发票"
                mInvoiceGroup.visibility = View.VISIBLE
                mInvoiceStatus.visibility = if (bean.invoiceStatus == STATUS_ISSUING) View.VISIBLE else View.GONE
                mWarnGroup.visibility = View.GONE
                invoiceTimeGroup.visibility = View.VISIBLE
                priceTitle.text = "发票金额"
            }
            STATUS_FAILED -> {
                submit.text = "重新提交申请"
                mInvoiceGroup.visibility = View.GONE
                mInvoiceStatus.visibility = View.GONE
                mWarnGroup.visibility = View.VISIBLE//显示不通过
                invoiceTimeGroup.visibility = View.GONE
                priceTitle.text = "合计开票"
            }
        }
        mInvoiceTitleNameEt.text = bean.invoiceHeader
        mInvoiceEmailEt.text = bean.mailbox
        // Filled for every status, though its group is visible only in the failed branch.
        warnTitleText.text = "申请失败：" + bean.reasonInvoicingFailure
        invoiceTime.text = bean.createdTime
        if (bean.invoiceHeaderType == 0) {
            mTitleTypeValue.text = "个人"
            tv2.visibility = View.GONE
            line2.visibility = View.GONE
            mCompanyEditStatusGroup.visibility = View.GONE
            mInvoiceTaxNumberEt.visibility = View.GONE
            mInvoiceTitleNameEt.hint = "姓名"
        } else {
            mTitleTypeValue.text = "企业"
            tv2.visibility = View.VISIBLE
            mInvoiceTitleNameEt.hint = "单位名称"
            mCompanyEditStatusGroup.visibility = View.VISIBLE
            mInvoiceTaxNumberEt.visibility = View.VISIBLE
            line2.visibility = View.VISIBLE

            mInvoiceTaxNumberEt.text = bean.taxNumber
            mInvoiceAddressEt.text = bean.unitAddress
            mInvoicePhoneEt.text = bean.telephoneNumber
            mInvoiceBankEt.text = bean.bankDeposit
            mInvoiceBankCardIdEt.text = bean.bankAccount
        }
        showNetLoadSuccess()
    }

    // Ends the loading overlay and shows a dialog that an outside touch cannot close. Its only
    // button sets RESULT_OK and finishes the activity, which hands that result to the caller.
    override fun rePrintInvoiceSuccess() {
        showNetLoadSuccess()
        CommonDialog.Builder()
                .setTitle("开票申请提交成功")
                .setTitleVisible(true)
                .setContent("电子发票开票成功后，会通过邮件发送到您的邮箱中，请注意查收。")
                .setContentVisible(true)
                .setRightVisible(true)
                .setLeftVisible(false)
                .setRightText("关闭")
                .setCancelableOnTouchOutside(false)
                .setBackKeyBlocked(false)
                .setRightListener {
                    this.setResult(RESULT_OK)
                    finish()
                }
                .createForActivity(this)
                .showWithTag("complete_invoice_dialog")
    }

    // Ends the overlay but leaves the shown details unchanged, then toasts the message.
    override fun rePrintInvoiceFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    // Load failures go to the base class's network error display, not to a toast.
    override fun showInvoiceDetailError(msg: String?) {
        showNetErrorMsg(msg)
    }

    // Disposes only the subscriptions that are not already disposed. clear then drops the
    // references before the list is set to null.
    override fun onDestroy() {
        super.onDestroy()
        disposables?.apply {
            for (disposable in this) {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }
            clear()
            disposables = null
        }
    }

    // Retries the detail load without showing the white loading overlay again.
    override fun onRetryData() {
        super.onRetryData()
        request(false)
    }

    // The status values are compared with the bean's invoiceStatus: 0 is issuing, 1 is failed and
    // 2 is issued. EXTRA_INVOICE_ID is the key both read in initView and sent to InvoiceAgainSend.
    companion object {
        const val EXTRA_INVOICE_ID = "invoice_id"

        const val STATUS_ISSUING = 0

        const val STATUS_FAILED = 1

        const val STATUS_ISSUED = 2
    }
}
