/*
 * Implements ProjectPayApi. Each network method passes its string body, plus a token for
 * releasePayment, to one call on the shared order API and applies the ioToMain transformer.
 * getPayMaps instead builds a local two-entry list of payment options. Interface method names and
 * the API calls they reach are paired one by one, so the mapping must be read from each body.
 */
package app.publish.remote;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.machine.bean.ProjectPayBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;

import app.order.api3.OrderApiHolder;
import publish.api.ProjectPayApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayRepositoryImpl implements ProjectPayApi {
    /**
     * Each option map holds four keys: logo (a mipmap resource id), name, isSelect and tag.
     */
    private Map<String, Object> buildPayItem(int logoRes, String name, boolean isSelect, int tag) {
        Map<String, Object> item = new HashMap<>(6);
        item.put("logo", logoRes);
        item.put("name", name);
        item.put("isSelect", isSelect);
        item.put("tag", tag);
        return item;
    }

    @Override
    public Observable<BaseResp<String>> confirmPay(String body) {
        return OrderApiHolder.getApi().getItemsPayInfo(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ProjectPayBean>> getPayInfo(String body) {
        // getPayInfo reaches modifyAliPayMoney and getPayDetail below reaches
        // modifyWechatPayMoney, both returning a ProjectPayBean response.
        return OrderApiHolder.getApi().modifyAliPayMoney(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ProjectPayBean>> getPayDetail(String body) {
        return OrderApiHolder.getApi().modifyWechatPayMoney(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ReleaseResultBean>> releasePayment(String token, String body) {
        // The token is passed to createItems as its own argument next to the body.
        return OrderApiHolder.getApi().createItems(token, body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ProjectPayBean>> getPayBill(String body) {
        return OrderApiHolder.getApi().payUnion(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<String>> cancelPay(String body) {
        return OrderApiHolder.getApi().getChangeMoneyPayInfo(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ProjectPayBean>> getPayRecord(String body) {
        return OrderApiHolder.getApi().payItemByWechat(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public List<Map<String, Object>> getPayMaps() {
        List<Map<String, Object>> list = new ArrayList<>();
        // The first entry is preselected with tag 1 and the second follows unselected with tag 2,
        // so exactly one option starts selected.
        list.add(buildPayItem(R.mipmap.icon_wechat_pay, "微信支付", true, 1));
        list.add(buildPayItem(R.mipmap.icon_alipay_pay, "支付宝支付", false, 2));
        return list;
    }

    @Override
    public Observable<BaseResp> refundPay(String body) {
        // Calls setOfflinePay and returns a raw BaseResp with no typed payload.
        return OrderApiHolder.getApi().setOfflinePay(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<ProjectPayBean>> getPayOrder(String body) {
        return OrderApiHolder.getApi().payItemByAlipay(body)
                .compose(com.jalrelor.common.network.rxjava.RxSchedulers.ioToMain());
    }
}
