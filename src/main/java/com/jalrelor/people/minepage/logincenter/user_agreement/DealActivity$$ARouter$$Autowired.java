/*
 * Copies the "typeId" string extra of the launching Intent into a DealActivity's typeId field
 * whenever ARouter injects into that activity, as DealActivity.initView requests.
 */
package com.jalrelor.people.minepage.logincenter.user_agreement;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DealActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        // The cast assumes the target is a DealActivity; passing any other object throws
        // ClassCastException.
        DealActivity  t = (DealActivity) target;
        t.typeId  = t.getIntent().getStringExtra("typeId");
    }
}
