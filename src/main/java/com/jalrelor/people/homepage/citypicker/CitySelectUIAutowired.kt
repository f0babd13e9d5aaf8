/*
 * Copies launch extras from the activity's intent into the CitySelectUI fields that ARouter
 * injects, and keeps a field's current value when its extra is absent. inject runs when
 * CitySelectUI calls ARouter injection at the start of initView.
 */
package com.jalrelor.people.homepage.citypicker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CitySelectUI$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject receives any object other than a CitySelectUI.
    val target = `object` as CitySelectUI
    // Extra keys match the Autowired names, so for example isReturnSetResult fills
    // returnSetResult.
    target.isCityMapSelected = target.getIntent().getBooleanExtra("isCityMapSelected",
        target.isCityMapSelected)
    target.returnSetResult = target.getIntent().getBooleanExtra("isReturnSetResult", target.returnSetResult)
    target.cityCode = target.getIntent().getIntExtra("cityCode", target.cityCode)
    target.areaCode = target.getIntent().getIntExtra("areaCode", target.areaCode)
    // 未传入时保留默认的空列表
    target.areaCodes = target.getIntent().getSerializableExtra("areaCodeList") as ArrayList<Int>? ?: target.areaCodes
    target.canSelectProvince = target.getIntent().getBooleanExtra("canSelectProvince", target.canSelectProvince)
    target.showPositioning = target.getIntent().getBooleanExtra("isShowPositioning", target.showPositioning)
    target.showAll = target.getIntent().getBooleanExtra("isShowAll", target.showAll)
    target.showHistory = target.getIntent().getBooleanExtra("isShowHistory", target.showHistory)
    target.multiSelectArea = target.getIntent().getBooleanExtra("isMultiSelectArea", target.multiSelectArea)
  }
}
