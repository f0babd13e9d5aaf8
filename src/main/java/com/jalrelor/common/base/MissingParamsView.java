/*
 * Abstract holder for a replacement view: subclasses inflate it, and getView then returns it.
 */
package com.jalrelor.common.base;

import android.content.Context;
import android.view.View;

public abstract class MissingParamsView {
    protected View view;

    public abstract void inflate(Context context, int colorId);

    public View getView() {
        return view;
    }
}
