/*
 * Activity whose screen is the activity_sdk_data_permission layout given through getLayoutId, and
 * onCreate adds nothing beyond BaseActivity.
 */
package com.veldato.coco.views.aboutDataSummary;

import android.os.Bundle;

import com.veldato.mx.R;

import base.BaseActivity;

public final class SDKDataPermissionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sdk_data_permission;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
