/*
 * Base for activities shown as dialogs from push data. createIntent puts a PushDataModel into the
 * intent under a fixed key, and onCreate reads it back. onCreate then inflates the subclass
 * layout, wires the positive and negative buttons described by ButtonInfo, loads an optional image
 * from an absolute file path and calls onPostInflate. onStart fills text views from the map
 * returned by mapMessagesToViews. Back presses and touches outside the window do not close it.
 */
package com.braraNia.ui.alertdialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.common.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseDialog extends BaseActivity {

    protected PushDataModel mDataModel;
    protected String mImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and full-screen flag are set before super.onCreate and setContentView
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Launching without extras fails here; createIntent is the way to supply the model.
        if(getIntent().getExtras() == null) {
            throw new IllegalArgumentException("Did not receive dialog parameters. Call createBundleForNewInstance first");
        }
        readArguments(getIntent().getExtras());

        View rootView = View.inflate(this, getLayoutId(), null);
        setContentView(rootView);
        // Width fills the screen and height wraps the content; subclasses may change this in
        // onPostInflate, which runs later.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ButtonInfo btn1 = getPositiveButton();
        if(btn1 != null) {
            // btnId must name a Button in the inflated layout, otherwise the cast or the calls
            // after it fail.
            Button button = (Button)rootView.findViewById(btn1.btnId);
            button.setText(btn1.buttonLabel);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositiveBtnClicked();
                }
            });
            if(btn1.hidden) {
                button.setVisibility(View.GONE);
            }
        }

        ButtonInfo btn2 = getNegativeButton();
        if(btn2 != null) {
            Button button = (Button)rootView.findViewById(btn2.btnId);
            if(btn2.hidden) {
                button.setVisibility(View.GONE);
            }
            button.setText(btn2.buttonLabel);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNegativeBtnClicked();
                }
            });
        }
        // This step runs only when the model reports an image and the path is non-empty. A
        // relative path, or a missing or unreadable file, throws. A file that fails to decode
        // leaves the image view unchanged.
        if(mDataModel.hasImage()) {
            ImageView imageView = (ImageView)rootView.findViewById(R.id.push_notif_imv);
            if(!TextUtils.isEmpty(mImagePath)) {
                File imageFile = new File(mImagePath);
                if(!imageFile.isAbsolute()) {
                    throw new IllegalArgumentException("Image Path must be absolute");
                }
                if(imageFile.exists() && imageFile.isFile() && imageFile.canRead()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
                    if(bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                } else {
                    throw new IllegalStateException("Unable to read from file path ["+mImagePath+"]");
                }
            }
        }
        setFinishOnTouchOutside(false);
        onPostInflate(rootView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the texts are set again whenever the activity comes back from
        // the background.
        showMessages(mapMessagesToViews(mDataModel));
    }

    private void showMessages(HashMap<Integer, String> mapMessagesToViews) {
        if(mapMessagesToViews == null || mapMessagesToViews.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, String>> entries = mapMessagesToViews.entrySet();
        for(Map.Entry<Integer, String> entry: entries) {
            int viewId = entry.getKey();
            String message = entry.getValue();
            // Ids not found in the content view are skipped rather than causing a failure.
            TextView textView = (TextView)findViewById(viewId);
            if(textView != null) {
                textView.setText(message);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    protected boolean showBackArrow() {
        return false;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract ButtonInfo getPositiveButton();

    protected abstract ButtonInfo getNegativeButton();

    protected abstract void onPositiveBtnClicked();

    protected abstract void onNegativeBtnClicked();

    protected abstract HashMap<Integer, String> mapMessagesToViews(PushDataModel dataModel);

    public static Intent createIntent(@NonNull Context context, Class childClass, PushDataModel model) {
        Intent intent = new Intent(context, childClass);
        // This key must match the one readArguments uses. FLAG_ACTIVITY_NEW_TASK lets the intent
        // be started from a context that is not an activity, such as a service.
        intent.putExtra("com.braraNia.pushModel", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    protected void onPostInflate(View rootView) {

    }

    private void readArguments(@NonNull Bundle bundle) {
        // The model must be present under this key, since getImagePath is called on it directly.
        mDataModel = bundle.getParcelable("com.braraNia.pushModel");
        mImagePath = mDataModel.getImagePath();
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }
}
