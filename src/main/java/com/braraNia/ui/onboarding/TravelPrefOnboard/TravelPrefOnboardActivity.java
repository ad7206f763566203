/*
 * Runs a two-step travel preferences onboarding around one shared TravelPreferences object.
 * onCreate builds that object from the cached user and the userMode extra, and getUserPreferences
 * exposes it. Completing the stepper passes it to the injected home presenter to save. On success,
 * onUserPrefSaved marks preferences as set, starts referral processing, and stores the returned
 * user in the cache and the database. It then shows a dialog whose click closes the activity. Both
 * the skip action and the back key go through a confirmation dialog before finishing.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;
import com.braraNia.R;
import com.braraNia.backend.model.TravelPreferences;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserResponse;
import com.braraNia.database.DBHelper;
import com.braraNia.database.UserDao;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.DaggerHomeComponent;
import com.braraNia.mvp.dimodules.HomeModule;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.model.GenericAPIResponseV2;
import com.braraNia.phase1.viewmodel.ReferAndEarnViewModel;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.UserPrefSuccessDialog;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.home.IHomePresenter;
import com.braraNia.ui.search.placesearch.SearchView;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.UiUtils;

public class TravelPrefOnboardActivity extends BaseActivity implements StepperLayout.StepperListener, FragmentTPIntroUserMode.OnIntroInteractionListener
 , SearchView{
    @BindView(R.id.stepperLayout)
    StepperLayout stepper;

    private IHomePresenter presenter;

    private TravelPreferences travelPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_pref_onboard);
        ButterKnife.bind(this);
        // Existing preferences are reused when the user has them, so only the mode is overwritten.
        // A missing cached user gives an error toast and finish(). Without the extra,
        // travelPreferences stays null.
        String userMode = getIntent().getStringExtra("userMode");
        if(userMode != null) {
            User user = ZifyApplication.getInstance().getUserFromCache();
            if(user != null) {
                if (user.getTravelPreferences() == null){
                    travelPreferences = new TravelPreferences();
                }else{
                    travelPreferences = user.getTravelPreferences();
                }
                travelPreferences.setUserMode(userMode);
            }else{
                UiUtils.showToastShort(this, getResources().getString(R.string.oops_unknown_error));
                finish();
            }
        }

        // The adapter needs the fragment manager to host the step fragments. Registering this
        // activity as listener routes completion, errors and step changes to the methods below.
        stepper.setAdapter(new StepperAdapter(getSupportFragmentManager(), this));
        stepper.setListener(this);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the home component from the application component and keeps only its presenter,
        // which getPresenter returns.
        presenter = DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule())
                .build()
                .getHomePresenter();
    }

    @Override
    public void onCompleted(View completeButton) {
        // StepperLayout calls onCompleted when the final step is completed. The shared
        // travelPreferences object is what gets sent to the presenter.
        presenter.saveUserHomeWorkLocations(travelPreferences,
                10, false);
    }

    @Override
    public void onError(VerificationError verificationError) {

    }

    /**
     * Asks the user to confirm skipping the intro.
     */
    @Override
    public void onSkip() {
        // Both dialog buttons report to onSkipConfirmed, which tells them apart by the button id.
        UiUtils.showConfirmDialog(this,
                getString(R.string.default_are_you_sure),
                getString(R.string.tp_intro_skip_confirm),
                getString(R.string.yes_sure_confirm),
                null,
                getString(R.string.negative_btn_never_mind), this::onSkipConfirmed);
    }

    private void onSkipConfirmed(DialogInterface dialogInterface, int i) {
        // Only the positive button closes the activity. Choosing never mind leaves it open on the
        // current step.
        if (DialogInterface.BUTTON_POSITIVE == i) {
            finish();
        }
    }

    @Override
    public TravelPreferences getUserPreferences() {
        return travelPreferences;
    }

    @Override
    public void onStepSelected(int newStepPosition) {

    }

    @Override
    public void onReturn() {

    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onUserPrefSaved(int userMode, UserResponse response) {
        LoginUtils.setHasSetUserPreferences(getApplicationContext(), true);
        // The view model is scoped to this activity, and its LiveData is observed with this
        // activity as lifecycle owner, so updates stop once the activity is destroyed.
        ReferAndEarnViewModel referAndEarnViewModel = ViewModelProviders.of(this).get(ReferAndEarnViewModel.class);
        referAndEarnViewModel.onProcessReferralDataResponse().observe(this, response1 -> {
            handleReferralResponse(response1);
        });
        // Referral processing runs only when the response carries a user, and it passes on that
        // user's id, country and mode.
        if (response.getUser() != null) {
            int userId = response.getUser().getUserId();
            String countryCode = response.getUser().getCountry();
            String type = response.getUser().getTravelPreferences().getUserMode();

            referAndEarnViewModel.processReferralData(new ReferAndEarnViewModel.ReferrralEventProcess(userId, 2, countryCode, type));
        }
        // The dialog is created before the queued job so the job can show it. Its click listener
        // is what finally closes the activity.
        UserPrefSuccessDialog successDialog = UserPrefSuccessDialog.newInstance(new BaseDialogFragment.DialogClickListener() {
            @Override
            public void onClick(int which) {
                TravelPrefOnboardActivity.this.finish();
            }
        });
        DBHelper.enqueue(new DBHelper.DbExec() {
            @Override
            public void execute() {
                // The queued job tags the returned user as normalUser, empties the user cache,
                // puts this user in it and writes the user through UserDao. The dialog is shown
                // even when the response has no user, and the isAdded check keeps it from being
                // shown twice.
                User user = response.getUser();
                if (null != user) {
                    user.setUserType("normalUser");
                    ZifyApplication.getInstance().getUserCache().evictAll();
                    ZifyApplication.getInstance().putUserInCache(user);
                    UserDao dao = new UserDao(getApplicationContext());
                    dao.insertOrUpdateUser(user);
                }
                if (!successDialog.isAdded()) successDialog.show(getSupportFragmentManager());
            }
        });
        AnalyticsHelper.logEvent(this, AnalyticsHelper.Events.TRAVEL_PREFERENCES_SAVED);
    }

    @Override
    public void onFailure(String msg) {
        // msg is not displayed: every failure shows the same generic toast, and the activity stays
        // open.
        Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public Presenter[] getPresenter() {
        // Wraps the single injected presenter in a one-element array.
        return new Presenter[]{presenter};
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    /**
     * getCount limits the stepper to positions 0 and 1, which createStep maps to
     * FragmentTPIntroSrcDest and FragmentTPIntroStartEndTime.
     */
    public class StepperAdapter extends AbstractFragmentStepAdapter {

        Step currentStep;

        public StepperAdapter(FragmentManager fm, Context context) {
            super(fm, context);
        }

        @Override
        public Step createStep(int position) {
            switch (position) {
                case 0:
                    currentStep = FragmentTPIntroSrcDest.newInstance();
                    break;
                case 1:
                    currentStep = FragmentTPIntroStartEndTime.newInstance();
                    break;
            }
            return currentStep;
        }

        @NonNull
        @Override
        public StepViewModel getViewModel(@IntRange(from = 0) int position) {
            //Override this method to set Step title for the Tabs, not necessary for other stepper types
            StepViewModel.Builder builder = new StepViewModel.Builder(context);
            // Each position labels its back button Skip and its next button next, except position
            // 2, which uses dialog_done.
            switch (position) {
                case 0:
                    builder.setTitle("Step 1").setBackButtonLabel(R.string.skip);
                    builder.setNextButtonLabel(R.string.next);
                    break;
                case 1:
                    builder.setTitle("Step 2").setBackButtonLabel(R.string.skip);
                    builder.setNextButtonLabel(R.string.next);
                    break;
                case 2:
                    builder.setTitle("Step 3").setBackButtonLabel(R.string.skip);
                    builder.setNextButtonLabel(R.string.dialog_done);
                    break;
            }
            return builder.create();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: it opens the same skip confirmation, so leaving by back
        // needs the positive answer.
        onSkip();
    }

    private void handleReferralResponse(GenericAPIResponseV2 response) {
        // The three statuses are matched but none changes the screen, so the referral outcome has
        // no effect on the onboarding flow.
        switch(response.status){
            case LOADING:
                break;
            case SUCCESS:
                break;
            case ERROR:
                break;
        }
    }

}
