/*
 * Copies launch extras from the hosting activity's Intent into the matching public fields of a
 * FindWorkersActivity when ARouter injection runs, which that activity triggers at the start of
 * validateArguments. Each key is a constant on the activity, so renaming a key there also changes
 * what this reads. Boolean and int extras fall back to the field's current initializer value when
 * absent. String extras become null when absent.
 */
package com.jalrelor.people.publishpage.machine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindWorkersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched from the router on every inject call before any field is assigned.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindWorkersActivity substitute = (FindWorkersActivity)target;
    // The field itself is passed as the default, so a missing extra leaves the declared
    // initializer (false here) in place rather than resetting it.
    substitute.oneToOne = substitute.getIntent().getBooleanExtra(FindWorkersActivity.IS_ONE_TO_ONE_KEY, substitute.oneToOne);
    substitute.workerId = substitute.getIntent().getStringExtra(FindWorkersActivity.WORKER_ID_KEY);
    substitute.secondLevelId = substitute.getIntent().getStringExtra(FindWorkersActivity.SECOND_LEVEL_ID_KEY);
    substitute.companyOneToOne = substitute.getIntent().getBooleanExtra(FindWorkersActivity.IS_COMPANY_ONE_TO_ONE_KEY, substitute.companyOneToOne);
    substitute.craftTypeId = substitute.getIntent().getStringExtra(FindWorkersActivity.CRAFT_TYPE_ID_KEY);
    substitute.createdBy = substitute.getIntent().getStringExtra(FindWorkersActivity.CREATED_BY_KEY);
    substitute.again = substitute.getIntent().getBooleanExtra(FindWorkersActivity.IS_AGAIN_KEY, substitute.again);
    substitute.newOrder = substitute.getIntent().getBooleanExtra(FindWorkersActivity.IS_NEW_ORDER_KEY, substitute.newOrder);
    substitute.newOrderType = substitute.getIntent().getIntExtra(FindWorkersActivity.NEW_ORDER_TYPE_KEY, substitute.newOrderType);
    substitute.orderId = substitute.getIntent().getStringExtra(FindWorkersActivity.ORDER_ID_KEY);
    substitute.projectId = substitute.getIntent().getStringExtra(FindWorkersActivity.PROJECT_ID_KEY);
  }
}
