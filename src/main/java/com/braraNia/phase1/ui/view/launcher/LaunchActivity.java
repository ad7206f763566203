/*
 * Shows the launch-screen layout and does nothing more: it binds no views and starts no other
 * screen.
 */
package com.braraNia.phase1.ui.view.launcher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braraNia.R;

public class LaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_screen_new);
    }
}
