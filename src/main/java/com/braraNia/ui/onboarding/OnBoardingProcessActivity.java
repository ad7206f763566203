/*
 * Onboarding screen that pages only through the steps still pending: ID card upload when no card
 * has been uploaded, and user preferences when none are set, so the pager holds zero, one or two
 * pages. Next moves the non-swipeable pager forward and, on the last page, saves preferences or
 * finishes. Fragments call showNext and hideNext to control that button. Remind later records the
 * delay, starts RemindAgainService and closes. Back presses are ignored.
 */
package com.braraNia.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.auth.verification.FragmentIdCardUpload;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.notification.RemindAgainService;

import java.util.ArrayList;

public class OnBoardingProcessActivity extends BaseActivity implements FragmentIdCardUpload.UpgradeProfInteractionListener {

  @BindView(R.id.on_boarding_process_vp)
  NonSwipeableViewPager mViewPager;

  @BindView(R.id.onboard_next)
  Button mNext;

  private UserPreferencesFragment userPreferencesFragment;
  private ArrayList<Fragment> fragments;
  private SectionsPagerAdapter pagerAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_on_boarding_process);
    ButterKnife.bind(this);
    // The list must exist before the adapter and before any click, because both the adapter and
    // the Next logic measure against it.
    fragments = getNumOfPagesBasedOnStep();
    pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // With two pages, position 1 is the last, so the label changes when it is reached.
        if (position == 1){
          mNext.setText("Done");
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  protected int getToolbarId() {
    return -1;
  }

  @Override
  protected String getToolbarTitle() {
    return null;
  }

  public ArrayList<Fragment> getNumOfPagesBasedOnStep() {
    ArrayList<Fragment> fragments = new ArrayList<>(2);
    // Created even when it is not added, so onNextClicked can call isAdded on it without a null
    // check.
    userPreferencesFragment = UserPreferencesFragment.newInstance(false);
    if (!LoginUtils.hasUploadedIdCard(getApplicationContext())){
      FragmentIdCardUpload fragmentIdCardUpload = new FragmentIdCardUpload();
      fragments.add(fragmentIdCardUpload);
    }
    if (!LoginUtils.hasSetUserPreferences(getApplicationContext())) {
      fragments.add(userPreferencesFragment);
    }
    return fragments;
  }

  @Override
  public void showNext() {
    // Sets "Done" only when the last page is showing.
    mNext.setVisibility(View.VISIBLE);
    // With two pages on item 0, 1 >= 2 is false and the label stays; on item 1, 2 >= 2 sets Done.
    if (mViewPager.getCurrentItem() + 1 >= fragments.size()) {
      mNext.setText("Done");
    }
  }

  @Override
  public void hideNext() {
   mNext.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onFragmentInteraction(String uri) {

  }

  public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public SectionsPagerAdapter(FragmentManager fm, @NonNull ArrayList<Fragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
      // getNumOfPagesBasedOnStep adds at most two fragments, so only positions 0 and 1 exist and
      // any other position throws.
      switch (position) {
        case 0:
          return fragments.get(0);
        case 1:
          return fragments.get(1);
        default:
          throw new IllegalArgumentException(
                  "Position not defined. Check OnBoardingProcessActivity->SectionsPagerAdapter");

      }
    }

    @Override
    public int getCount() {
      // A null list counts as no pages.
      return fragments == null ? 0 : fragments.size();
    }
  }

  /**
   * Not calling super keeps the back key from closing the activity, so the user leaves onboarding
   * only through Next or Remind later.
   */
  @Override
  public void onBackPressed() {
    // Do nothing
  }

  @OnClick(R.id.onboard_next)
  void onNextClicked() {
    // With no pages, 1 < 0 is false and the else branch runs. The preferences fragment was never
    // added, so the activity finishes.
    if (mViewPager.getCurrentItem() + 1 < fragments.size()) {
      mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1));
    } else {
      // Last page: save the preferences if that page is shown, otherwise close
      if (userPreferencesFragment.isAdded()) {
        userPreferencesFragment.onSaveClicked();
      } else {
        finish();
      }
    }
  }

  @OnClick(R.id.onboard_remind_later)
  void onRemindMeLater() {
    LoginUtils.setUserDelayedOnBoarding(getApplicationContext(), true);
    Intent intent = new Intent(this, RemindAgainService.class);
    intent.setAction("seOnboardingReminder");
    startService(intent);
    finish();
  }
}
