/*
 * Screen that collects a free-text comment and hands it back to the caller as an activity result.
 * Submitting with text sets RESULT_OK and puts the text under FEEDBACK_DATA. An empty field sets
 * RESULT_CANCELED, and in both cases the screen closes. DriverRatingAdapter.onActivityResult reads
 * this extra and stores the comment at the row index given by the request code.
 */
package com.braraNia.ui.rating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.ui.common.BaseActivity;

public class FeedbackDialog extends BaseActivity {

    /**
     * Extra key shared with DriverRatingAdapter, which looks for it before reading the comment.
     */
    public static String FEEDBACK_DATA = "feedbackdata";


    @BindView(R.id.comment)
    EditText commentEdittext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_dialog);
        ButterKnife.bind(this);


    }

    @OnClick(2131363392)
    void onSubmitClicked() {
        String comment = commentEdittext.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so a comment of spaces counts as
        // text and is returned with RESULT_OK.
        if (!TextUtils.isEmpty(comment)) {
            Intent intent = new Intent();
            intent.putExtra(FEEDBACK_DATA, comment);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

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
