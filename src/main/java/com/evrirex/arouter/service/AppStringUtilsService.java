package com.evrirex.arouter.service;

import android.text.SpannableString;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Text helpers of the app module.
 */
public interface AppStringUtilsService extends IProvider {

    /** msg with each occurrence of keyword in the given colour, bold if asked. */
    SpannableString highlightText(String msg, String keyword, String color, boolean bold);
}
