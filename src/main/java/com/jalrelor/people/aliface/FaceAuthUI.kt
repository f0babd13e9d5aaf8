/*
 * Runs a face verification flow. initView installs ZIMFacade, and tapping submit sends the device
 * meta info to the presenter to get a certify id. onInitSuccess starts the SDK verification with
 * that id. A 1000 result asks the presenter to describe the verification, and when that succeeds
 * the activity returns RESULT_OK and finishes. Errors from either presenter step are shown as gray
 * toasts.
 */
package com.jalrelor.people.aliface

import android.app.Activity
import android.util.Log
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.aliyun.aliyunface.api.ZIMFacade
import com.aliyun.aliyunface.api.ZIMFacadeBuilder
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.aliface.mvp.FaceVerifyContract
import com.jalrelor.people.aliface.mvp.FaceVerifyPresenter

@Route(path = "/faceAuth/ALiFaceAuthUI")
class FaceAuthUI : BaseStateBarActivity<FaceVerifyPresenter>(), FaceVerifyContract.View2 {
    override fun getLayoutId() = R.layout.fa_ui_face_auth

    override fun createPresenter() = FaceVerifyPresenter()

    override fun initView() {
        // install runs before the click handler exists, so getMetaInfos always runs after it.
        ZIMFacade.install(this)
        findViewById<TextView>(R.id.mSubmitTv).setOnClickListener {
            val metaInfo = ZIMFacade.getMetaInfos(this)
            mPresenter.initFaceVerify(metaInfo)
        }
    }

    override fun onInitSuccess(certifyId: String?) {
        // A null certify id starts nothing and shows no message.
        certifyId?.let { startVerify(it) }
    }

    override fun onInitError(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }


    private fun startVerify(certifyId: String) {
        //拉起刷脸等
        ZIMFacadeBuilder.create(this).verify(
            certifyId,
            true
        ) { response ->
            Log.i(
                "wsc",
                "result code = " + response.code + " deviceToken = " + response.deviceToken + " msg = " + response.msg + " reason = " + response.reason + " videoFilePath = " + response.videoFilePath
            )
            // A 1000 code hands the id to the presenter, 2002 shows the net_overtime string, 1003
            // shows nothing, and any other code shows the generic failure toast.
            if (1000 == response.code) {
               mPresenter.describeFaceVerify(certifyId)
            } else if (2002 == response.code) {
                ToastUtils.showGrayMessage(getString(R.string.net_overtime))
            } else if (1003 != response.code) {
                ToastUtils.showGrayMessage("人脸识别失败 请稍后重试！")
            }
            // The callback returns true for every code.
            true
        }
    }


    override fun onVerifySuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onVerifyError(s: String?) {
        // Verify errors go through the same toast call as init errors.
        onInitError(s)
    }


}
