package com.evrirex.arouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The login module's provider.
 */
public interface LoginModuleService extends IProvider {

    void prepare();
}
