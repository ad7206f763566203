// Stand-in for the cooltechworks CardEditActivity, in the form the app subclasses: the subclass
// gives the layout and its pager; this class pages one field each for the card number, expiry,
// CVV and holder name, mirrors them on the CreditCardView, and returns them as result extras. It
// checks nothing: the values go back as typed.
package com.cooltechworks.creditcarddesign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public abstract class CardEditActivity extends AppCompatActivity {

    private static final String EXTRA_CARD_NUMBER = "card_number";
    private static final String EXTRA_CARD_CVV = "card_cvv";
    private static final String EXTRA_CARD_EXPIRY = "card_expiry";
    private static final String EXTRA_CARD_HOLDER_NAME = "card_holder_name";

    protected CreditCardView mCreditCardView;

    private ViewPager mPager;
    private String mCardNumber;
    private String mCVV;
    private String mExpiry;
    private String mCardHolderName;

    protected abstract int getLayoutId();

    /**
     * Called once the layout is set, with the saved state (null on a first start).
     */
    protected abstract void initLayout(Bundle savedInstanceState);

    /**
     * Sets the label of the subclass's next button for the page shown.
     */
    public abstract void refreshNextButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initLayout(savedInstanceState);
    }

    /**
     * The subclass sets mCreditCardView after onCreate, so the values read so far are shown here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showOnCard();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_CARD_NUMBER, mCardNumber);
        outState.putString(EXTRA_CARD_CVV, mCVV);
        outState.putString(EXTRA_CARD_EXPIRY, mExpiry);
        outState.putString(EXTRA_CARD_HOLDER_NAME, mCardHolderName);
    }

    /**
     * Takes the card values from the launch extras or the saved state; a null bundle leaves them.
     */
    protected void checkParams(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        mCardNumber = bundle.getString(EXTRA_CARD_NUMBER);
        mCVV = bundle.getString(EXTRA_CARD_CVV);
        mExpiry = bundle.getString(EXTRA_CARD_EXPIRY);
        mCardHolderName = bundle.getString(EXTRA_CARD_HOLDER_NAME);
        showOnCard();
    }

    protected void setKeyboardVisibility(boolean visible) {
        if (visible) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            View focus = getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Fills the pager with the four fields, in the order number, expiry, CVV, holder name, each
     * starting with the value already known. The keyboard's next/done action moves on.
     */
    protected void loadPager(ViewPager pager) {
        mPager = pager;
        final EditText[] fields = {
                newField("card_number_field", "Card number", InputType.TYPE_CLASS_NUMBER, mCardNumber,
                        new FieldListener() {
                            @Override
                            void onEdit(String value) {
                                mCardNumber = value.replaceAll("\\D", "");
                            }
                        }),
                newField("card_expiry_field", "MM/YY",
                        InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, mExpiry,
                        new FieldListener() {
                            @Override
                            void onEdit(String value) {
                                mExpiry = value;
                            }
                        }),
                newField("card_cvv_field", "CVV", InputType.TYPE_CLASS_NUMBER, mCVV,
                        new FieldListener() {
                            @Override
                            void onEdit(String value) {
                                mCVV = value;
                            }
                        }),
                newField("card_name_field", "Card holder name",
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME, mCardHolderName,
                        new FieldListener() {
                            @Override
                            void onEdit(String value) {
                                mCardHolderName = value;
                            }
                        })
        };
        fields[fields.length - 1].setImeOptions(EditorInfo.IME_ACTION_DONE);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return fields.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(fields[position]);
                return fields[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // All fields stay in the pager, so each can be found and typed into.
        pager.setOffscreenPageLimit(fields.length - 1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fields[position].requestFocus();
                refreshNextButton();
            }
        });
        refreshNextButton();
    }

    private EditText newField(String idName, String hint, int inputType, String value, final FieldListener listener) {
        EditText field = new EditText(this);
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        field.setId(id != 0 ? id : View.generateViewId());
        field.setHint(hint);
        field.setInputType(inputType);
        field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        field.setText(value);
        field.addTextChangedListener(listener);
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                showNext();
                return true;
            }
        });
        return field;
    }

    /**
     * Goes to the next field; past the last one the keyboard is hidden.
     */
    public void showNext() {
        int next = mPager.getCurrentItem() + 1;
        if (next < mPager.getAdapter().getCount()) {
            mPager.setCurrentItem(next);
        } else {
            setKeyboardVisibility(false);
        }
        refreshNextButton();
    }

    /**
     * Returns the four values as result extras and closes the screen.
     */
    protected void onDoneTapped() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CARD_NUMBER, mCardNumber);
        intent.putExtra(EXTRA_CARD_CVV, mCVV);
        intent.putExtra(EXTRA_CARD_EXPIRY, mExpiry);
        intent.putExtra(EXTRA_CARD_HOLDER_NAME, mCardHolderName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showOnCard() {
        if (mCreditCardView == null) {
            return;
        }
        mCreditCardView.setCardNumber(mCardNumber);
        mCreditCardView.setCVV(mCVV);
        mCreditCardView.setCardExpiry(mExpiry);
        mCreditCardView.setCardHolderName(mCardHolderName);
    }

    /**
     * Stores a field's new text and shows it on the card.
     */
    private abstract class FieldListener implements TextWatcher {

        abstract void onEdit(String value);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onEdit(s.toString());
            showOnCard();
        }
    }
}
