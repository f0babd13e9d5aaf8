/*
 * Router service that forwards highlight requests to SpanTextUtils.buildColoredSpannable. A null
 * message therefore gives an empty spannable, and a missing target or bad color returns the
 * message unstyled rather than throwing.
 */
package com.jalrelor.people.common.utils.routerservice;

import android.content.Context;
import android.text.SpannableString;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.people.common.utils.SpanTextUtils;
import com.evrirex.arouter.service.AppStringUtilsService;

@Route(path ="/service/AppStringUtils")
public class AppStringUtilsServiceImpl implements AppStringUtilsService {


    @Override
    public SpannableString highlightText(String msg, String modify, String color, boolean bold) {
        return SpanTextUtils.buildColoredSpannable(msg,modify,color,bold);
    }


    @Override
    public void init(Context context) {

    }
}
