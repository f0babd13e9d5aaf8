/*
 * Screen for viewing and editing the signed-in user's avatar, nickname, sex and introduction.
 * initView reads the stored values from LoginService, fills the views and wires click handlers
 * that open an image picker, an input dialog, a sex dialog or the introduction editor. Nickname
 * and sex edits go through the presenter's saveUserInfo and come back in onUserInfoSaved. A picked
 * avatar goes through onActivityResult to saveHeadImg and comes back in onHeadImgSaved. Each
 * accepted change sets refreshNeeded, which finish hands back to the caller.
 */
package com.jalrelor.people.loginmodule

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.DialogFactory
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.loginmodule.mvp.LoginPresenter2
import com.jalrelor.people.loginmodule.mvp.UserInfoContract
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.FlutterService
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService
import display.DensityUtils
import imageurl.ImageUrls
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.l_m_ui_userinfo.*
import app.listeners.ClickGuardListener
import app.network.NetworkUtils
import app.util.BundleUtils

@Route(path = "/login/UserInfoUI")
class UserInfoUI : BaseStateBarActivity<LoginPresenter2>(), UserInfoContract.UserInfoView {
    /**
     * Set by the generated injector from the intent extra; when empty, initView replaces it with a
     * sized URL built from the stored head image.
     */
    @JvmField
    @Autowired
    var localAvatarPath: String? = null
    /**
     * Created on the first tap and reused afterwards, so later taps refill its text by hand
     * instead of rebuilding it.
     */
    var nickNameDialog: Dialog? = null
    var sexDialog: Dialog? = null
    /**
     * Becomes true after any saved change and stays true; finish reports it as
     * "needResultRefresh".
     */
    var refreshNeeded = false

    /**
     * The two request codes tell picker results from editor results in onActivityResult.
     */
    val avatarRequestCode = 10001
    val introductionRequestCode = 1002
    /**
     * Set from the picker result in onActivityResult and read later in onHeadImgSaved, so it must
     * hold the new value before the presenter calls back.
     */
    private var avatarUrl: String = ""


    /**
     * Always sets RESULT_OK, even when nothing changed, so callers must read the boolean extra to
     * decide whether to refresh.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("needResultRefresh", refreshNeeded)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun initView() {
        val loginService = NavigationHelper.getService(LoginService::class.java)
        val headImg = loginService.getHeadImg()
        val nickName = loginService.getNickName()
        val sex = loginService.getSex()
        val introduction = loginService.getIntroduction()

        // Builds a URL sized to 50dp in pixels, e.g. 150px on a 3x screen, from the stored head
        // image.
        if (TextUtils.isEmpty(localAvatarPath)) {
            localAvatarPath = ImageUrls.getHeightUrl(DensityUtils.dp2px(this, 50f), headImg);
        }

        GlideUtils.loadImageWithOptions(
            mContext,
            localAvatarPath,
            mAvatarIv,
            R.mipmap.icon_head,
            R.mipmap.icon_head
        )
        mNickNameTv.text = nickName
        mSexTv.text = sex
        mIntroductionTv.text = introduction ?: ""

        mAvatarLinear.setOnClickListener {

            // Taps the fast-click check rejects are dropped, and the picker only opens when the
            // network is up.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showGrayIfNotEmpty(context.getString(R.string.l_m_network_not_available))
                return@setOnClickListener
            }
            // The chosen image returns through onActivityResult under avatarRequestCode.
            NavigationHelper.getService(RouterService::class.java).openImagePicker(this, false, 1, avatarRequestCode)
        }

        mNickNameLinear.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (nickNameDialog == null) {
                nickNameDialog = DialogFactory.createInputDialog(
                    this@UserInfoUI,
                    "修改昵称", mNickNameTv.text.toString(), "请输入昵称",
                    object : DialogFactory.InputResultListener {
                        override fun onResult(bundle: Bundle?) {
                            if (ClickUtils.isFastClick()) return
                            // Trimmed first, so a nickname made only of spaces counts as empty and
                            // is refused.
                            val nickName = bundle?.getString("content")?.trim()
                            if (TextUtils.isEmpty(nickName)) {
                                ToastUtils.showGrayMessage("请输入昵称")
                            } else if (!NetworkUtils.isNetworkAvailable(context)) {
                                ToastUtils.showGrayMessage(context.getString(R.string.l_m_network_not_available))
                            } else {
                                nickNameDialog?.dismiss()
                                // saveUserInfo takes both fields, so the unchanged sex label is
                                // sent alongside the new nickname.
                                val sexContent = mSexTv.text.toString()
                                mPresenter.saveUserInfo(nickName, sexContent)
                            }
                        }

                        override fun onCancel() {}
                    })
            }
            // Refills the input with the shown nickname, focuses it and puts the cursor at the
            // end, e.g. position 4 for a four-character name.
            val nickNameEt = nickNameDialog?.findViewById<EditText>(R.id.mInputEt)
            nickNameEt?.setText(mNickNameTv.text.toString())
            nickNameDialog?.show()
            nickNameEt?.requestFocus()
            nickNameEt?.setSelection(nickNameEt.text.toString().length)
        }

        mSexLinear.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            if (sexDialog == null) {
                sexDialog =
                    DialogFactory.createSexDialog(this@UserInfoUI, object : DialogFactory.InputResultListener {
                        override fun onResult(bundle: Bundle?) {
                            // No empty or network check here, unlike the nickname path; the
                            // current nickname label is sent unchanged.
                            val sex = bundle?.getString("content")?.trim()
                            val nickName = mNickNameTv.text.toString()
                            mPresenter.saveUserInfo(nickName, sex)
                        }

                        override fun onCancel() {}
                    })
            }
            sexDialog?.show()
        }

        mIntroduction.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // After the base listener's onClick, a lastViewId of -1 stops the navigation.
                if (lastViewId == -1) return
                // Sends the current text and a 30-character limit; the edited text returns under
                // introductionRequestCode.
                NavigationHelper.startActivityWithBundleForResult(
                    this@UserInfoUI,
                    "/login/EditIntroductionUI",
                    BundleUtils.bundleOf("introduction", mIntroductionTv.text.toString(), "maxLength", 30),
                    introductionRequestCode
                )

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled picks and edits are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                avatarRequestCode -> {
                    // Handle the selected image
                    val localFilePath = data?.getStringExtra("filePath")
                    // The host-stripped URL is kept in avatarUrl and saved with the local path,
                    // which is what onHeadImgSaved shows.
                    avatarUrl = OssUploader.stripOssHost(data?.getStringExtra("ossUrl"))
                    mPresenter.saveHeadImg(avatarUrl, localFilePath)
                }
                introductionRequestCode -> {
                    // A missing extra shows an empty introduction; no presenter call is made here,
                    // only the label and the refresh flag change.
                    mIntroductionTv.text = data?.getStringExtra("introduction") ?: ""
                    refreshNeeded = true
                }
            }
        }
    }

    /**
     * Shows the accepted values and writes them into LoginService so other screens read the same
     * nickname and sex.
     */
    override fun onUserInfoSaved(nickName: String?, sex: String?) {
        ToastUtils.showGrayIfNotEmpty("修改成功")
        mNickNameTv.text = nickName
        mSexTv.text = sex
        val loginService = NavigationHelper.getService(LoginService::class.java)
        loginService.updateUserInfo(nickName, sex)
        refreshNeeded = true
    }

    /**
     * Shows the local file, stores avatarUrl with that path in LoginService and notifies
     * FlutterService so the change is seen there too.
     */
    override fun onHeadImgSaved(filePath: String?) {
        ToastUtils.showGrayIfNotEmpty("修改成功")
        dismissLoading()
        GlideUtils.loadImageWithOptions(
            mContext,
            filePath,
            mAvatarIv,
            R.mipmap.icon_head,
            R.mipmap.icon_head
        )
        val loginService = NavigationHelper.getService(LoginService::class.java)
        loginService.updateHeadImg(avatarUrl, filePath)
        NavigationHelper.getService(FlutterService::class.java).notifyUserInfoChanged()
        refreshNeeded = true
    }

    override fun showError(msg: String?) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.l_m_ui_userinfo
    }

    override fun createPresenter(): LoginPresenter2 {
        return LoginPresenter2()
    }
}
