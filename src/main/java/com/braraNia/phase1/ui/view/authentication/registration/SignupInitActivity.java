/*
 * Collects the user's first and last name as the first signup step and hands them on to the
 * contact-details screen. onCreate takes a prefilled SignupBean from the "userProfile" entry of
 * the "bundle_signup_key" bundle when one is present, or otherwise a blank one, and gives it to
 * the layout binding. The next-button handler saveBasicDetails validates that same bound bean.
 * Only when both names are present does moveToNextScreen forward it under "user" and log a
 * sign-up-start analytics event.
 */
package com.braraNia.phase1.ui.view.authentication.registration;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.databinding.ActivitySignupScreen1Binding;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.UiUtils;

import java.util.Date;

public class SignupInitActivity extends BaseActivity {
    ActivitySignupScreen1Binding binding;
    /**
     * Both name fields get UiUtils.BlockedCharsFilter built from this string, so editing the
     * string changes what both fields accept.
     */
    private String invalidCharacters = "+-”‰¿¡¿¿<>¦¬¬¬¦§§@#$&()/*\"\':;!?~`|•√π÷×¶∆£¢€¥^°={}\\%©®™✓[]";
    private InputFilter nameInputFilter = new UiUtils.BlockedCharsFilter(invalidCharacters);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing bundle and a missing "userProfile" entry both fall back to an empty bean, so
        // the binding is never given null.
        Bundle bundle = intent.getBundleExtra("bundle_signup_key");
        ISignupContract.SignupBean newuser;
        if (bundle != null) {
            newuser = (ISignupContract.SignupBean) bundle.getSerializable("userProfile");
        } else {
            newuser = null;
        }

        if (newuser == null)
            newuser = new ISignupContract.SignupBean();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup_screen1);
        binding.setNewuser(newuser);
        // setFilters replaces any filters the layout declared, so this one-element array is the
        // whole filter list for each name field.
        binding.editFirstName.setFilters(new InputFilter[]{nameInputFilter});
        binding.editLastName.setFilters(new InputFilter[]{nameInputFilter});
        UiUtils.setupUIForHideKeyboard(binding.mContainer, this);
    }

    /**
     * The bean is read back from the binding, so this validates the same object the layout was
     * given in onCreate.
     */
    public void saveBasicDetails(View view) {
        boolean validInfo = isValidInfo(binding.getNewuser());
        if (validInfo) {
            moveToNextScreen(binding.getNewuser());
        }
    }

    /**
     * First name is checked before last name, and the check stops at the first empty one, so at
     * most one field shows an error per tap. TextUtils.isEmpty treats both null and "" as empty.
     */
    public boolean isValidInfo(ISignupContract.SignupBean userInfo) {

        if (TextUtils.isEmpty(userInfo.fname)) {
            binding.editFirstName.setError(getResources().getString(R.string.error_first_name_required));
            return false;
        }

        if (TextUtils.isEmpty(userInfo.lname)) {
            binding.editLastName.setError(getResources().getString(R.string.error_last_name_required));
            return false;
        }


        return true;
    }

    public void moveToNextScreen(ISignupContract.SignupBean newUser) {
        // The next screen is started before the analytics payload is built, so a failure in the
        // event code cannot block navigation. The catch discards any exception from building or
        // logging the event.
        Intent intent = new Intent(this, SignupContactActivity.class);
        intent.putExtra("user", newUser);
        startActivity(intent);
        try {
            PayloadBuilder payloadBuilder = new PayloadBuilder();
            payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.FIRST_NAME, newUser.getFname());
            payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.LAST_NAME, newUser.getLname());
            AnalyticsHelper.logMoengageEvent(this,AnalyticsHelper.MoengageCustomEvents.USER_SIGN_UP_INIT,payloadBuilder);
        }catch (Exception e){}
    }

    /**
     * Takes a View so it can act as a click handler, and closes the screen just as the toolbar
     * back arrow does.
     */
    public void moveToBack(View view){
        finish();
    }

    @Override
    protected void onToolbarBackClicked() {
        finish();
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getBackNavIcon() {
        return R.drawable.vd_arrow_back_red_24dp;
    }
}
