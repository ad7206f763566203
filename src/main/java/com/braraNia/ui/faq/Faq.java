/*
 * Shows the FAQ layout. It gives BaseActivity 0 as the toolbar id and null as the title, and
 * onStart adds nothing beyond the superclass.
 */
package com.braraNia.ui.faq;

import android.os.Bundle;

import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;

public class Faq extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected int getToolbarId() {
        return 0;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }
}
