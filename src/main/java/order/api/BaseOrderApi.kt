package order.api

import com.jalrelor.common.base.mvp.MvpContract

/**
 * 订单公用部分Api
 */
interface BaseOrderApi : MvpContract.BaseModel {

}
