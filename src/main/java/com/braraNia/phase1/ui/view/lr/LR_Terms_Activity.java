/*
 * Shows a fixed terms-and-conditions layout with no toolbar title and a toolbar id of -1, and
 * closes when moveToBack is invoked from the layout.
 */
package com.braraNia.phase1.ui.view.lr;

import android.os.Bundle;
import android.view.View;

import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;

public class LR_Terms_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_terms_and_conditions);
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
     * The View parameter exists only to fit the click-handler signature; finishing returns the
     * user to the previous screen.
     */
    public void moveToBack(View view){
        finish();
    }

}
