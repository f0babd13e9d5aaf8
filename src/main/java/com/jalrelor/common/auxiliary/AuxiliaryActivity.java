/*
 * Shows a layout whose buttons call the public handlers below. Each handler opens one of two
 * friends routes through NavigationHelper, with a Bundle whose look_for_type is 1, 2 or 3.
 */
package com.jalrelor.common.auxiliary;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalrelor.common.base.R;
import com.evrirex.arouter.NavigationHelper;

import app.util.BundleUtils;

public class AuxiliaryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.zzh_activity_auxiliary);
    }

    /**
     * Each handler has the public void (View) shape that android:onClick layout attributes
     * require. The name suffix does not match the value sent: One sends 2, Two sends 3 and Three
     * sends 1, so go by the number, not the name, when changing a handler.
     */
    public void onReleaseLookForOne(View view) {
        NavigationHelper.startActivityWithBundle(this, "/friends/FriendsLookForActivity", BundleUtils.bundleOf("look_for_type", 2));
    }

    public void onReleaseLookForSupplementOne(View view) {
        NavigationHelper.startActivityWithBundle(this, "/friends/FriendsLookForSupplementActivity", BundleUtils.bundleOf("look_for_type", 2));
    }

    public void onReleaseLookForSupplementThree(View view) {
        NavigationHelper.startActivityWithBundle(this, "/friends/FriendsLookForSupplementActivity", BundleUtils.bundleOf("look_for_type", 1));
    }

    public void onReleaseLookForSupplementTwo(View view) {
        NavigationHelper.startActivityWithBundle(this, "/friends/FriendsLookForSupplementActivity", BundleUtils.bundleOf("look_for_type", 3));
    }

    public void onReleaseLookForThree(View view) {
        NavigationHelper.startActivityWithBundle(this, "/friends/FriendsLookForActivity", BundleUtils.bundleOf("look_for_type", 1));
    }

    public void onReleaseLookForTwo(View view) {
        NavigationHelper.startActivityWithBundle(this, "/friends/FriendsLookForActivity", BundleUtils.bundleOf("look_for_type", 3));
    }
}
