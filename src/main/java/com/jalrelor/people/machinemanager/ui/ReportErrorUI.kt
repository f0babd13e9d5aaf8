/*
 * Lets the user report an error for a machine with a required message and an optional picture. The
 * picture list holds local file paths, plus a literal "add" placeholder that stands for the add
 * tile. The image picker returns a local path and an OSS url, and mWorkerPhotoMap links the two.
 * On submit, each listed path is looked up in the map and stripped of its OSS host. The remaining
 * paths go with the message and machine id to uploadMachineImages. showEmptyState then acts as the
 * success callback and showImageError as the failure callback; the other detail-view callbacks do
 * nothing.
 */
package com.jalrelor.people.machinemanager.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.machinemanager.R
import com.jalrelor.people.machinemanager.bean.MachineDetailBean
import com.jalrelor.people.machinemanager.bean.MachineWorkBean
import com.jalrelor.people.machinemanager.mvp.MachineContract
import com.jalrelor.people.machinemanager.mvp.MachinePresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import holder.PictureHolder
import kotlinx.android.synthetic.main.m_m_ui_report_error.*

class ReportErrorUI : BaseStateBarActivity<MachinePresenter>(), MachineContract.MachineDetailView {


    // In the flows here this list holds either the "add" placeholder or a single picture path.
    var picAdapter: JacenMultiAdapter<String>?=null
    var machineId:Long?=null
    // key: local file path, value: OSS url
    var mWorkerPhotoMap:HashMap<String,String>?=null

    // The keyboard is hidden first. A tap on the delete icon removes the picture, and a tap on the
    // placeholder opens the picker.
    private fun onPhotoItemClick(view: View,position: Int){
        KeyboardUtils.hideKeyboard(this)
        if(view.id==R.id.mDelIv){
            // The map entry is removed before the item, because getItem(position) must read the
            // path before removeItem shifts the positions.
            mWorkerPhotoMap?.remove(picAdapter?.getItem(position))
            picAdapter?.removeItem(position)
            // Putting the placeholder back lets the user pick a picture again.
            if(picAdapter?.itemCount==0){
                picAdapter?.insertItem("add",0)
            }
        }else{
            if(picAdapter?.getItem(position)=="add"){
                //点击了添加按钮
                NavigationHelper.getService(RouterService::class.java).openImagePicker(this,true,0,MACHINE_PICTURE_REQUEST_CODE)
            }
        }
    }

    private fun onSubmitClick(view: View?){
        // The message is trimmed, so a message of only whitespace counts as empty and blocks the
        // submit.
        val message=mAuthIntroEt.text.toString().trim()
        if(TextUtils.isEmpty(message)){
            ToastUtils.showGrayIfNotEmpty("请输入错误信息")
            return
        }
        val picArray= ArrayList<String>()
        // The placeholder has no map entry, so the empty check skips it. For example, a list of
        // ["add"] gives an empty picArray, and only the message is sent.
        if(picAdapter?.itemCount!=0){
            (0 until picAdapter!!.itemCount).forEach { index ->
                val localPicPath=picAdapter!!.getItem(index)
                val ossPath=mWorkerPhotoMap!![localPicPath]
                if(!TextUtils.isEmpty(ossPath)){
                    val ossSuffix= OssUploader.stripOssHost(ossPath)
                    picArray.add(ossSuffix!!)
                }
            }
        }
        showLoading()
        // The outcome arrives through showEmptyState or showImageError, and both hide the loading
        // overlay.
        mPresenter.uploadMachineImages(machineId,picArray,message)
    }

    override fun showImageError(msg: String?) {
        dismissLoading()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    override fun showSuccessMessage(msg: String?) {
    }

    // Shows the success toast and closes the screen.
    override fun showEmptyState() {
        dismissLoading()
        ToastUtils.showGrayMessage("提交成功")
        finish()
    }

    override fun getLayoutId(): Int {
       return R.layout.m_m_ui_report_error
    }

    override fun initView() {
        machineId=intent.getLongExtra("machineId", 0)
        // An id of 0 means the extra was absent, so the screen closes instead of submitting
        // without a machine.
        if(machineId==0L){
            ToastUtils.showGrayMessage("信息获取失败，请稍后再试")
            finish()
            return
        }
        picAdapter= JacenMultiAdapter(
            this, null,
            PictureHolder()
        )
        val manager=LinearLayoutManager(this)
        manager.orientation=LinearLayoutManager.HORIZONTAL
        mRecyclerView.layoutManager=manager
        mRecyclerView.adapter=picAdapter

        picAdapter?.addData("add")
        mWorkerPhotoMap=HashMap()

        picAdapter?.setOnClickListener { view, position ->
            this@ReportErrorUI.onPhotoItemClick(view,position) }
        mAuthIntroEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The counter shows the current length against 500, for example "12/500"; nothing here
            // enforces that limit.
            override fun afterTextChanged(s: Editable?) {
                if(s==null){
                    mAuthIntroMaxLengthTv.text="0/500"
                }else{
                    mAuthIntroMaxLengthTv.text=s.length.toString()+"/500"
                }
            }
        })

        mSubmitTv.setOnClickListener {view->onSubmitClick(view) }
    }

    override fun createPresenter(): MachinePresenter {
        return MachinePresenter()
    }

    val MACHINE_PICTURE_REQUEST_CODE=10003

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==RESULT_OK){
            //拿到这里来的 一定是图片
            if(data!=null && requestCode==MACHINE_PICTURE_REQUEST_CODE){
                val localPath=data.getStringExtra("filePath")
                //OSS返回的oss地址
                val ossUrl=data.getStringExtra("ossUrl")
                // A picture is accepted only while the placeholder sits at position 0, and it
                // replaces the placeholder rather than being added. The list therefore never holds
                // more than one picture.
                if(picAdapter?.getItem(0)=="add"){
                    picAdapter?.replaceItem(localPath,0)
                    // Null extras are stored as empty strings, and submit skips an empty url.
                    mWorkerPhotoMap?.put(localPath?:"",ossUrl?:"")
                }
            }
        }
    }

    //--------------------------Unused methods------------------------------
    override fun showMachineDetail(data:MachineDetailBean?) {

    }

    override fun showMachineWork(data: MachineWorkBean?) {
    }

    override fun showMachineDetailUpdate(data: MachineDetailBean?) {
    }

    override fun showMachineSummary(data:MachineDetailBean?) {
    }

    override fun showStatusError(msg: String?) {
    }

    override fun showGpsWarning(msg: String?, emptyGpsData: Boolean) {
    }

    override fun showGpsError(msg: String?, emptyGpsData: Boolean) {

    }

    override fun openUrl(url: String?) {
    }
}
