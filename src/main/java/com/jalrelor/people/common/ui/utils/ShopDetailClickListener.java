/*
 * Captures a shop, a position, a context and a dialog at construction and hands them all to
 * DialogUtils.dispatchShopMapClick on each click.
 */
package com.jalrelor.people.common.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean;

/**
 * The tap on a shop's map card: opens the shop's detail page and closes the card
 * (DialogUtils.dispatchShopMapClick).
 */
public class ShopDetailClickListener implements View.OnClickListener {

    private final NewShopDetailBean shopDetailBean;
    private final double lon;
    private final double lat;
    private final Context context;
    private final Dialog dialog;

    public ShopDetailClickListener(NewShopDetailBean shopDetailBean, double lon, double lat, Context context, Dialog dialog) {
        this.shopDetailBean = shopDetailBean;
        this.lon = lon;
        this.lat = lat;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Passes lat before lon, the reverse of the constructor's order, together with the clicked
        // view.
        DialogUtils.dispatchShopMapClick(shopDetailBean, lat, lon, context, dialog, v);
    }
}
