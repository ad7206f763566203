/*
 * Shows the referral terms layout with no toolbar title and a toolbar id of -1, and finishes when
 * moveToBack is triggered from the layout.
 */
package com.braraNia.phase1.ui.view.refernearn;

import android.os.Bundle;
import android.view.View;

import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;

public class ReferTermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_terms);
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    /**
     * The View parameter only fits the click-handler signature and is not read.
     */
    public void moveToBack(View view){
        finish();
    }
}
