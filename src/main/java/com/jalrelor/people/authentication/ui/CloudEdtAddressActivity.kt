/*
 * Lets the user add a new address or edit an existing one, collecting name, phone, a
 * province/city/area line and street details, then saving through the presenter. Region ids come
 * from one of two sources: a three-level picker, whose data is parsed from the assets file
 * province.json on a worker thread and reported back through mHandler, or a location screen opened
 * for a result. initView runs initData before setClick, so the form is filled and parsing is
 * requested before any listener exists. The save button calls addAddress or updateAddress
 * depending on edtType. The presenter then answers with edtSuccess or edtErrCallBack.
 */
package com.jalrelor.people.authentication.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.mvp.norsanix.CloudEdtAddressContract
import com.jalrelor.people.authentication.mvp.norsanix.CloudEdtAddressPresenterImpl
import com.jalrelor.people.authentication.ui.pickerview.GetJsonDataUtil
import com.jalrelor.people.authentication.ui.pickerview.bean.JsonBean
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean
import com.evrirex.arouter.NavigationHelper
import com.google.gson.Gson
import net.evrirex.custom.component.SubmitButton
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder
import org.json.JSONArray
import app.router2.AppRouter
import app.util.BundleUtils

/**
 * The presenter reaches this screen through the CloudEdtAddressView callbacks. The base class
 * supplies mPresenter from createPresenter and lays out the screen from getLayoutId.
 */
class CloudEdtAddressActivity : BaseStateBarActivity<CloudEdtAddressPresenterImpl>(),
    CloudEdtAddressContract.CloudEdtAddressView {

    /**
     * The same code is passed to navigateForResult and checked again in onActivityResult.
     */
    private val LOCATION_ADDRESS_RESULT: Int = 1001                                 //获取地址结果请求码

    /**
     * The three option lists are parallel. options2Items[i] holds the cities of province i, and
     * options3Items[i][c] holds the areas of city c in that province. The picker's indices depend
     * on this alignment.
     */
    private var options1Items: List<JsonBean> = ArrayList()
    private val options2Items = java.util.ArrayList<java.util.ArrayList<JsonBean.CityBean>>()
    private val options3Items =
        java.util.ArrayList<java.util.ArrayList<java.util.ArrayList<JsonBean.CityBean.AreaBean>>>()
    /**
     * Becomes true only when MSG_LOAD_SUCCESS is handled. Until then, tapping the city field does
     * not open the picker.
     */
    private var isLoaded = false

    private val MSG_LOAD_DATA = 1
    private val MSG_LOAD_SUCCESS = 2
    private val MSG_LOAD_FAILED = 3

    /**
     * Non-null once parsing has started, so a repeated MSG_LOAD_DATA does not parse the file a
     * second time.
     */
    private var thread: Thread? = null

    private var provinceStr: String = ""                                    //获取的省信息
    private var cityStr: String = ""                                        //获取的居住地市信息
    private var areaStr: String = ""                                        //获取的居住区信息
    private var address: String = ""                                        //获取的居住具体信息
    private var latitude: String = ""                                       //获取的纬度
    private var longitude: String = ""                                      //获取的经度
    /**
     * The three codes are set only by a location result and are cleared by every picker choice.
     * While a code is non-empty, it is what addAddress and updateAddress send for that level.
     */
    private var provinceCode: String = ""                                   //获取的省编码
    private var cityCode: String = ""                                       //获取的城市编码
    private var areaCode: String = ""                                       //获取的区域编码
    private var addressValue: String = ""                                   //获取的居住信息

    private var addAll: String = ""                                         //省、市、地区
    private var addressInfo: String = ""                                    //街道、门牌号等
    private var isSelect: Boolean = false                                   //是否为默认地址
    /**
     * Read from the intent extra "edtType", defaulting to 0. Any value other than 0 saves through
     * updateAddress.
     */
    private var edtType: Int = 0                                            //编辑地址状态 0 添加  1 修改
    private var edtData: NorsaNixAddressListBean? = null                    //编辑数据
    /**
     * Filled by the picker callback. A value of 0 means nothing was picked, or that level had no
     * entries.
     */
    private var provinceId: Int = 0
    private var cityId: Int = 0
    private var areaId: Int = 0

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOAD_DATA -> {
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.d(TAG, "Begin Parse Data: ")

                        val thread = Thread(Runnable {
                            initJsonData(); // 子线程中解析省市区数据
                        })
                        // The local val shadows the field, so the field has to be assigned through
                        // the qualified this.
                        this@CloudEdtAddressActivity.thread = thread
                        thread.start()
                    }
                }
                MSG_LOAD_SUCCESS -> {
                    Log.d(TAG, "Parse Succeed: ")
                    // initJsonData posts this message even after parseData has reported a failure.
                    // isLoaded can therefore be true with short or empty lists; the picker
                    // callback then falls back to empty text and zero ids.
                    isLoaded = true
                }
                MSG_LOAD_FAILED -> Log.d(TAG, "Parse Failed: ")
            }
        }
    }

    /**
     * 添加地址
     */
    private fun addAddress() {
        val userId = AppRouter.getInstance().userId
        // The arguments are in a fixed order. For each level, a non-empty location code is parsed
        // with toInt; otherwise the picker id is used. For example, after a location result with
        // provinceCode "110000", 110000 is sent whatever provinceId holds. The default flag is
        // sent as 1 when set and 2 when not.
        mPresenter.addAddress(
            userId,
            findViewById<AppCompatEditText>(R.id.edt_name).text.toString(),
            if (TextUtils.isEmpty(provinceCode)) provinceId else provinceCode.toInt(),
            if (TextUtils.isEmpty(cityCode)) cityId else cityCode.toInt(),
            if (TextUtils.isEmpty(areaCode)) areaId else areaCode.toInt(),
            findViewById<AppCompatEditText>(R.id.edt_city).text.toString(),
            findViewById<AppCompatEditText>(R.id.edt_details).text.toString(),
            "",
            findViewById<AppCompatEditText>(R.id.edt_phone).text.toString(),
            "",
            "",
            if (isSelect) 1 else 2
        )
    }

    private fun initData() {
        // as? yields null when the extra is missing or of another type. The form then stays empty,
        // and updateAddress will later return early.
        edtData = intent.getSerializableExtra("edtData") as? NorsaNixAddressListBean
        edtType = intent.getIntExtra("edtType", 0)
        if (edtData != null) {
            isSelect = (edtData!!.state == 1)
            findViewById<AppCompatImageView>(R.id.img_select_def).setImageResource(if (edtData!!.state == 1) R.drawable.ic_address_select else R.drawable.ic_address_un_select)
            findViewById<AppCompatEditText>(R.id.edt_name).setText(edtData!!.memberName)
            findViewById<AppCompatEditText>(R.id.edt_phone).setText(edtData!!.phone)
            findViewById<AppCompatEditText>(R.id.edt_city).setText(edtData!!.addAll)
            findViewById<AppCompatEditText>(R.id.edt_details).setText(edtData!!.addressInfo)
        }
        // Parsing starts only when the message loop handles this message, after the form has been
        // filled.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA)
    }

    /**
     * Runs on the worker thread. It appends to options2Items and options3Items, and the picker
     * reads these lists only after isLoaded has been set.
     */
    private fun initJsonData() { //解析数据
        val JsonData = GetJsonDataUtil().getJson(this, "province.json")//获取assets目录下的json文件数据

        val jsonBean = parseData(JsonData) //用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean

        for (i in jsonBean.indices) { //遍历省份
            val cityList = ArrayList<JsonBean.CityBean>() //该省的城市列表（第二级）
            val province_AreaList = ArrayList<ArrayList<JsonBean.CityBean.AreaBean>>() //该省的所有地区列表（第三级）
            for (c in jsonBean[i].cityList.indices) { //遍历该省份的所有城市
                val city = jsonBean[i].cityList[c]
                cityList.add(city)//添加城市
                val cityAreaList = ArrayList<JsonBean.CityBean.AreaBean>() //该城市的所有地区列表

                // Example: a province whose two cities have 3 and 5 areas adds one entry of size 2
                // to options2Items and one entry [[3 areas], [5 areas]] to options3Items.
                val city_AreaList = ArrayList(city.area)
                cityAreaList.addAll(city_AreaList)
                province_AreaList.add(cityAreaList)//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList)

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList)
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS)
    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson. On an exception it keeps
     * the entries already parsed and posts MSG_LOAD_FAILED. For example, a bad element at index 10
     * leaves 10 entries.
     */
    private fun parseData(result: String): ArrayList<JsonBean> { //Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity =
                    gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }
        return detail
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun setClick() {

        // 自动获取地址
        findViewById<AppCompatImageView>(R.id.img_address_auto).setOnClickListener {
            // The extra asks the location screen to show commonly used addresses. Its reply
            // arrives in onActivityResult under LOCATION_ADDRESS_RESULT.
            NavigationHelper.navigateForResult(this, "/map/LocationAddressActivity", BundleUtils.bundleOf(
                "isShowCommonlyUsedAddress", true), LOCATION_ADDRESS_RESULT); }

        // 选择城市
        findViewById<AppCompatEditText>(R.id.edt_city).setOnClickListener {
            // Before parsing finishes, a tap only logs a message.
            if (isLoaded) {
                showPickerView()
            } else {
                Log.d(TAG, "Please waiting until the data is parsed")
            }
        }

        //设置默认地址
        val imgDefCheck = findViewById<AppCompatImageView>(R.id.img_select_def)
        imgDefCheck.setOnClickListener {
            // Only the local flag changes here. It is sent to the presenter when the address is
            // saved.
            isSelect = !isSelect
            findViewById<AppCompatImageView>(R.id.img_select_def).setImageResource(
                if (isSelect) R.drawable.ic_address_select else R.drawable.ic_address_un_select
            )
        }

        //保存地址
        val btnSaveAddress = findViewById<SubmitButton>(R.id.bt_save_address)
        btnSaveAddress.setConditionListener {
            true
        }
        btnSaveAddress.setOnClickListener {
            // TextUtils.isEmpty checks only for null or zero length, so a field holding just
            // spaces passes this check.
            if (!TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edt_name).text)
                && !TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edt_phone).text)
                && !TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edt_city).text)
                && !TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edt_details).text)
            ) {
                // updateAddress also needs edtData; without it, an edit does nothing beyond a log
                // line.
                if (edtType == 0) {
                    addAddress()
                } else {
                    updateAddress()
                }
            } else {
                ToastUtils.showGrayIfNotEmpty("检查信息是否填写完整")
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun showPickerView() { // 弹出选择器
        // The callback receives one index per level. tx joins the names with no separator, and a
        // level with no entries contributes empty text.
        val pvOptions = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val tx: String =
                (if (options1Items.isNotEmpty()) options1Items[options1].pickerViewText.toString() else "") +
                        (if (options2Items.size > 0
                            && options2Items[options1].size > 0
                        ) options2Items[options1][option2].name.toString() else "") +
                        (if (options2Items.size > 0
                            && options3Items[options1].size > 0
                            && options3Items[options1][option2].size > 0
                        ) options3Items[options1][option2][options3].name.toString() else "")

            // Picker ids go into provinceId, cityId and areaId, and an empty level gives 0.
            // Picking clears the location codes, so the saved ids follow the latest choice.
            provinceCode = ""
            cityCode = ""
            areaCode = ""
            // Each code string from the JSON is parsed with toInt, so a picked entry's code must
            // be numeric.
            provinceId =
                if (options1Items.isNotEmpty()) options1Items[options1].code.toInt() else 0
            cityId =
                if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][option2].code.toInt() else 0
            areaId = if (options2Items.size > 0 && options3Items[options1].size > 0 &&
                options3Items[options1][option2].size > 0
            ) options3Items[options1][option2][options3].code.toInt() else 0

            val proData =
                "province_id: $provinceId city_id: $cityId area_id: $areaId"
            Log.d(TAG, tx)
            Log.d(TAG, proData)

            // This text, not the ids, is what a save sends as the region text.
            findViewById<AppCompatEditText>(R.id.edt_city).setText(tx)

        }.setTitleText("")
            .setCancelColor(getColor(R.color.color_080808))
            .setSubmitColor(getColor(R.color.color_080808))
            .setTextColorCenter(getColor(R.color.color_040404))
            .setContentTextSize(14)
            .build<Any>()

        /*设置三级联动效果及数据：*/
        pvOptions.setPicker(options1Items, options2Items as List<List<Any>>, options3Items as List<List<List<Any>>>)

        pvOptions.show()

    }

    /**
     * Every field is read when saving, so edits made after initData are included.
     */
    private fun updateAddress() {
        if (edtData == null) {
            Log.e(TAG, "edtData null ")
            return
        }
        val userId = AppRouter.getInstance().userId
        val memberAddressId = edtData!!.id
        val name = findViewById<AppCompatEditText>(R.id.edt_name).text.toString()
        // A location code overrides the stored id, then picker ids. Otherwise the entry keeps
        // its original province, city and area ids.
        val province =
            if (TextUtils.isEmpty(provinceCode)) (if (provinceId != 0) provinceId else edtData!!.provinceId) else provinceCode.toInt()
        // provinceId acts as the "picked" test for all three levels, because the picker sets them
        // together. Example: a stored entry with province 5 and city 50 and no new choice sends 5
        // and 50. Picking province 7 and city 70, with a city that has no areas, sends 7, 70, 0.
        val city =
            if (TextUtils.isEmpty(cityCode)) (if (provinceId != 0) cityId else edtData!!.cityId) else cityCode.toInt()
        val area =
            if (TextUtils.isEmpty(areaCode)) (if (provinceId != 0) areaId else edtData!!.areaId) else areaCode.toInt()
        val addressPart =
            findViewById<AppCompatEditText>(R.id.edt_city).text.toString()
        val addressDetail =
            findViewById<AppCompatEditText>(R.id.edt_details).text.toString()
        // The name, email and zip code come from the stored entry rather than from the form, so
        // this call keeps them unchanged.
        val addressName = edtData!!.memberName
        val phone = findViewById<AppCompatEditText>(R.id.edt_phone).text.toString()
        val email = edtData!!.email
        val zipCode = edtData!!.zipCode
        mPresenter.updateAddress(
            userId,
            memberAddressId,
            name,
            province,
            city,
            area,
            addressPart,
            addressDetail,
            addressName,
            phone,
            email,
            zipCode,
            if (isSelect) 1 else 2
        )
    }

    /**
     * The screen stays open, so the user can correct the form and save again.
     */
    override fun edtErrCallBack() {
        ToastUtils.showGrayMessage("编辑地址失败")
        Log.e(TAG, "edtErrCallBack: ")
    }

    override fun edtSuccess() {
        Log.e(TAG, "edtSuccess: ")
        // Reports RESULT_OK with an empty intent to the screen that opened this one, then closes.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // initData must run first, because it loads edtData and isSelect before the listeners
        // start reading them.
        initData()
        setClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                LOCATION_ADDRESS_RESULT -> {
                    // The keys must match those the location screen sends. A missing extra becomes
                    // the text "null" through toString.
                    provinceStr = data.getStringExtra("proviceName").toString()
                    cityStr = data.getStringExtra("cityName").toString()
                    areaStr = data.getStringExtra("areaName").toString()
                    address = data.getStringExtra("address").toString()
                    latitude = data.getStringExtra("latitude").toString()
                    longitude = data.getStringExtra("longitude").toString()
                    provinceCode = data.getStringExtra("proviceCode").toString()
                    cityCode = data.getStringExtra("cityCode").toString()
                    areaCode = data.getStringExtra("areaCode").toString()
                    // The city is dropped when it equals the province. For example, province "P",
                    // city "P", area "D" and address "X" give "PDX". addressValue is only logged.
                    addressValue =
                        provinceStr + (if (TextUtils.equals(cityStr, provinceStr)) "" else cityStr) + areaStr + address  //拼接地址

                    // Built the same way but without the street part. This is the text placed in
                    // the region field.
                    addAll =
                        provinceStr + (if (!TextUtils.equals(cityStr, provinceStr)) cityStr else "") + areaStr  //拼接地址
                    // addAll and addressInfo fill the fields below; a save sends the field text.
                    addressInfo = address

                    Log.e(TAG, "addressValue: $addressValue")
                    Log.e(TAG, "latitude: $latitude")
                    Log.e(TAG, "longitude: $longitude")
                    Log.e(TAG, "provinceCode: $provinceCode")
                    Log.e(TAG, "cityCode: $cityCode")
                    Log.e(TAG, "areaCode: $areaCode")
                    Log.e(TAG, "addAll: $addAll")
                    Log.e(TAG, "addressInfo: $addressInfo")
                    findViewById<AppCompatEditText>(R.id.edt_city).setText(addAll)
                    findViewById<AppCompatEditText>(R.id.edt_details).setText(addressInfo)
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops pending parse messages so the handler does not act on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.auth_layout_cloud_box_add_address

    override fun createPresenter(): CloudEdtAddressPresenterImpl =
        CloudEdtAddressPresenterImpl()
}
