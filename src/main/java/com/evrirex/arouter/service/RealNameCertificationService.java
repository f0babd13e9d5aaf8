package com.evrirex.arouter.service;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The user's real-name verification.
 */
public interface RealNameCertificationService extends IProvider {

    /** Opens the verification page; bundle may be null. */
    void startRealNameCertification(Bundle bundle);

    String getRealName();

    String getFormattedName();

    String getMaskedName();

    boolean isRealNameCertified();
}
