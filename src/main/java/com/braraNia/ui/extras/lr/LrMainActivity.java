/*
 * Screen that shows a user's distance and coin figures, with what it shows depending on identity
 * status. onCreate reads the cached User and calls updateViewState to choose between the main
 * panel and the secondary ID-card panel, then builds the presenter. onStart asks the presenter to
 * fetch details only for VERIFIED users. The presenter calls back through the LrMainView methods
 * to fill the text views, progress bar and redeem button. The user field is shared by all these
 * callbacks and is reloaded from the cache after the ID-card screen returns OK.
 */
package com.braraNia.ui.extras.lr;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.backend.model.LrDetails;
import com.braraNia.backend.model.User;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.phase1.ui.view.lr.LR_Terms_Activity;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.onboarding.ReadonlyIdCardActivity;
import com.braraNia.ui.userassistance.UserAssistance;
import com.braraNia.ui.widgets.ProfileProgressView;

import java.util.ArrayList;
import java.util.List;

public class LrMainActivity extends BaseActivity implements LrMainView {


    @BindView(R.id.stateProgressBar)
    ProfileProgressView stepView;
    @BindView(R.id.zifyCoinsTv)
    TextView zifyCoinsTv;
    @BindView(R.id.redeemable_amt_tv)
    TextView redeemableAmountTv;

    @BindView(R.id.current_running_tv)
    TextView currentRunningTv;
    @BindView(R.id.kms_offered_tv)
    TextView kmsOfferedTv;
    @BindView(R.id.kms_shared_tv)
    TextView kmsSharedTv;
    @BindView(R.id.lr_zify_coins_redeem)
    Button redeemButton;
    @BindView(R.id.imageView3)
    ImageView iv_tuts;
    @BindView(R.id.llayout_lr_id_card_upload)
    LinearLayout llayout_lr_id_card_upload;
    @BindView(R.id.lr_pre_info)
    TextView lr_pre_info;
    @BindView(R.id.lr_terms_and_conditions)
    TextView lr_terms_and_conditions;
    @BindView(R.id.lr_terms_and_conditions_main)
    TextView lr_terms_and_conditions_main;

    @BindView(R.id.lr_container_main)
    ConstraintLayout lr_container_main;
    @BindView(R.id.lr_container_sec)
    ConstraintLayout lr_container_sec;

    private static final List<String> thresholds = new ArrayList<String>() {{
        add("0");
        add("100");
        add("200");
        add("300");
        add("400");
        add("500");
    }};

    /**
     * Stays null until a successful fetch calls setLrDetails; onRedeemClicked forwards whatever it
     * holds at click time.
     */
    private LrDetails lrDetails;

    private final int defaultMode = 1;
    private LrMainPresenterImpl presenter;
    /**
     * Cached user read in onCreate and replaced in onActivityResult; every status and isGlobal
     * check in this class reads this field, not the cache.
     */
    User user=null;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lr_main);
        ButterKnife.bind(this);
          user =ZifyApplication.getInstance().getUserFromCache();
           // updateViewState only touches visibility and the tutorial, so it does not need the
           // presenter yet.
           updateViewState();

        // Must exist before onStart, which calls fetchLrDetails on it.
        presenter =new LrMainPresenterImpl(); //create the presenter obj///
    }

    /**
     * Picks which container is visible. No docs, or no uploaded ID card, shows the secondary panel
     * with its upload link. An uploaded card with status UNAUTHENTICATED or PENDING shows the
     * secondary panel but hides the upload link. VERIFIED shows the main panel and starts the
     * tutorial. Any other status leaves visibility unchanged.
     */
    private void updateViewState() {
        if(user.getUserDocs()!=null) {
            if (user.getUserDocs().getIsIdCardDocUploaded() == 0) {
                lr_container_sec.setVisibility(View.VISIBLE);
                lr_container_main.setVisibility(View.INVISIBLE);
            } else if (user.getUserStatus().equals("UNAUTHENTICATED") || user.getUserStatus().equals("PENDING")) {
                lr_container_sec.setVisibility(View.VISIBLE);
                lr_container_main.setVisibility(View.INVISIBLE);
                llayout_lr_id_card_upload.setVisibility(View.INVISIBLE);
            } else if (user.getUserStatus().equals("VERIFIED")) {
                lr_container_sec.setVisibility(View.INVISIBLE);
                lr_container_main.setVisibility(View.VISIBLE);
                initTutorial();
            }
        }else{
            lr_container_sec.setVisibility(View.VISIBLE);
            lr_container_main.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(user!=null) {
            if (user != null && user.getUserStatus().equals("VERIFIED")) {
                // This runs on every start, so the figures are refetched each time the screen
                // comes back to the foreground; only an exception thrown while starting the fetch
                // reaches this toast.
                try {
                    presenter.fetchLrDetails();
                } catch (Exception e) {
                    Toast.makeText(this, getResources().getString(R.string.oops_unknown_error), Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Global users get no terms links on either panel; the check is repeated on each resume.
        if(user.isGlobal()){
            lr_terms_and_conditions_main.setVisibility(View.INVISIBLE);
            lr_terms_and_conditions.setVisibility(View.INVISIBLE);
        }else{
            lr_terms_and_conditions_main.setVisibility(View.VISIBLE);
            lr_terms_and_conditions.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imageView3)
    void showTuts(){
      initTutorialRestart();
    }

    @Override
    protected int getToolbarId() {
        return R.id.lr_main_toolbar;
    }
    @OnClick(R.id.lr_zify_coins_redeem)
    void onRedeemClicked(){
        Intent intent=new Intent(this,LrRedeemOptionsActivity.class);
        intent.putExtra("redeemableAmt",lrDetails); // details received on a successful fetch are passed on to the redeem screen
        startActivity(intent);
    }

    @OnClick(R.id.llayout_lr_id_card_upload)
    void redirectToIdCardUpload(){
        Intent intent=new Intent(this, ReadonlyIdCardActivity.class); //startactivityForResult
        // Request code 1 is what onActivityResult matches to reload the user after the upload
        // screen.
        startActivityForResult(intent,1);


    }

    @OnClick({R.id.lr_terms_and_conditions_main,R.id.lr_terms_and_conditions})
    void showLRTerms(){
         Intent intent = new Intent(this, LR_Terms_Activity.class);
            startActivity(intent);
    }

    public void initTutorial() {
        UserAssistance userAssistance = new UserAssistance();

        // The numbers 6 and 7 passed to init are the only difference between this tutorial,
        // started by updateViewState, and the one replayed from the tutorial image; both anchor on
        // the redeem button and ignore skip and completion.
        userAssistance.init(this, 6, redeemButton);
        userAssistance.setOnAssistanceListner(new UserAssistance.OnAssistanceListener() {

            @Override
            public void OnSkipped() {
            }
            @Override
            public void OnCompleted() {
            }
        });


    }
    public void initTutorialRestart() {
        UserAssistance userAssistance = new UserAssistance();

        userAssistance.init(this, 7, redeemButton);
        userAssistance.setOnAssistanceListner(new UserAssistance.OnAssistanceListener() {

            @Override
            public void OnSkipped() {
            }
            @Override
            public void OnCompleted() {
            }
        });


    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.LR_REWARDS_NAV_TITLE);
    }

    @Override
    public void showZifyCoins(int zifyCoins) {
        zifyCoinsTv.setText(String.valueOf(zifyCoins));
        // Global users see the count, but the button state is not changed for them.
        if(!user.isGlobal()){
            updateRedeemButton(zifyCoins);
        }
    }
    private void updateRedeemButton(int zifyCoinsCount){
      if(!user.isGlobal()){
          // This only enables the button and never disables it: a count of 500 leaves it
          // unchanged, while 501 enables it.
          if(zifyCoinsCount>500){
              redeemButton.setEnabled(true);
              redeemButton.setClickable(true);
              redeemButton.setAlpha(1f);

          }
      }

    }

    @Override
    public void showRedeemableAmount(int redeemableAmount) {
        redeemableAmountTv.setText(String.valueOf(redeemableAmount));
    }

    @Override
    public void showCurrentrunning(double currentRunningKm) {
        // Progress is measured against 500 km and truncated by the cast: 123.4 km gives 24.68,
        // shown as 24, and 750 km gives 150, since nothing here caps it.
        int percentage=(int) ((currentRunningKm/500)*100);
        stepView.setPercentage(percentage);
         // Two decimals, formatted with the device's default locale.
         currentRunningTv.setText(String.format("%.2f",currentRunningKm));
    }

    @Override
    public void showKmsOffered(double kmsOffered) {
      kmsOfferedTv.setText(String.format("%.2f",kmsOffered));
    }

    @Override
    public void showKmsShared(double kmsShared) {
        kmsSharedTv.setText(String.format("%.2f",kmsShared));
    }

    @Override
    public void setLrDetails(LrDetails lrDetails) {
        this.lrDetails = lrDetails;
    }

    @Override
    public void showError(String messageKey) {
        int messageId=0;
        try {
            // getIdentifier returns 0 for an unknown key, and getString(0) then throws, so an
            // unrecognised server key is only logged and no toast appears.
            messageId=getResources().getIdentifier(messageKey,"string",getPackageName());
            Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
           Log.e("LR_Show_Error",e.toString());
        }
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
    public Presenter[] getPresenter() {
        return new Presenter[]{presenter};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // 1 matches the request started by redirectToIdCardUpload; cancelled or other results
            // leave the screen as it was.
            if(requestCode==1 ){

            if(resultCode==RESULT_OK){

                user =ZifyApplication.getInstance().getUserFromCache();//get the updated user
                updateViewState();
                // onStart ran before this result with the user as it was, so the details come now.
                if (user.getUserStatus().equals("VERIFIED")) {
                    presenter.fetchLrDetails();
                }
                return;
            }
            }


    }

    @Override
    public UIView getMvpView() {
        return this;
    }
}
