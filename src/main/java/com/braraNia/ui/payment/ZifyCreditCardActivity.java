/*
 * Credit card entry screen built on the library's CardEditActivity, paging through card fields
 * with Next and Previous buttons. On the pager's last page Next becomes Done, and tapping it there
 * calls onDoneTapped. Back press asks for confirmation and finishes with RESULT_CANCELED.
 */
package com.braraNia.ui.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.creditcarddesign.CardEditActivity;
import com.cooltechworks.creditcarddesign.CreditCardView;
import com.braraNia.R;
import com.braraNia.utils.UiUtils;

public class ZifyCreditCardActivity extends CardEditActivity {

    @BindView(R.id.next)
    Button mNextBtn;
    @BindView(R.id.previous)
    Button mPreviousBtn;
    @BindView(R.id.card_field_container_pager)
    ViewPager mViewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zify_credit_card_entry;
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setKeyboardVisibility(true);

        // Saved state takes precedence over the launching intent's extras, so entered values
        // survive recreation.
        if (savedInstanceState != null) {
            checkParams(savedInstanceState);
        } else {
            checkParams(getIntent().getExtras());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding comes before loadPager because mViewpager stays null until bound.
        ButterKnife.bind(this);

        loadPager(mViewpager);
        mCreditCardView = (CreditCardView) findViewById(R.id.credit_card_view);
    }

    @OnClick(R.id.next)
    void onNextClicked() {
        int pageCount = mViewpager.getAdapter().getCount();
        // On the last page, e.g. index 3 of 4, Next finishes the entry instead of advancing.
        if (mViewpager.getCurrentItem() == ( pageCount - 1 )) {
            onDoneTapped();
        } else {
            showNext();
        }
    }

    @OnClick(R.id.previous)
    void onPreviousClicked() {
        int previous = mViewpager.getCurrentItem() - 1;
        // Stays on the first page when already there, but still refreshes the button label.
        if (previous >= 0) {
            mViewpager.setCurrentItem(previous);
        }

        refreshNextButton();
    }

    @Override
    public void showNext() {
        int pageCount = mViewpager.getAdapter().getCount();
        int next = mViewpager.getCurrentItem() + 1;

        if (next < pageCount) {
            mViewpager.setCurrentItem(next);
        } else {
            // Past the last page the pager stays put and only the keyboard is hidden.
            setKeyboardVisibility(false);
        }

        refreshNextButton();
    }

    @Override
    public void refreshNextButton() {
        int nextButtonText;

        int pageCount   = mViewpager.getAdapter().getCount();
        int currentItem = mViewpager.getCurrentItem();

        // With 4 pages, index 3 shows dialog_done and indexes 0 to 2 show next.
        if (currentItem == pageCount - 1) {
            nextButtonText = R.string.dialog_done;
        } else {
            nextButtonText = R.string.next;
        }

        // Found by id rather than through mNextBtn, and both refer to the R.id.next view.
        TextView nextButton = (TextView) findViewById(R.id.next);
        nextButton.setText(nextButtonText);
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button closes the screen, and other buttons do nothing here.
                if (i == DialogInterface.BUTTON_POSITIVE) {

                    setResult(Activity.RESULT_CANCELED);
                    dialogInterface.dismiss();
                    finish();
                }
            }
        };

        UiUtils.showConfirmDialog(this, this.getString(R.string.default_are_you_sure), this.getString(R.string.payment_cancel), dialogListener);
    }
}
