/*
 * Fills MachineDetailsActivity's id, lon and lat fields from its launch Intent when ARouter's
 * inject is called on it.
 */
package com.jalrelor.people.homepage.search.machinedetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MachineDetailsActivity$$ARouter$$Autowired implements ISyringe {
private SerializationService serializationService;

    @Override
public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MachineDetailsActivity substitute = (MachineDetailsActivity)target;
        // Each field's current value is the default, so a missing extra leaves it unchanged, for
        // example 0 for an unset machineId.
        substitute.machineId = substitute.getIntent().getLongExtra("id", substitute.machineId);
            substitute.lon = substitute.getIntent().getDoubleExtra("lon", substitute.lon);
            substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
            }
            }
