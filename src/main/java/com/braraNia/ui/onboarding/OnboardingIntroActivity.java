/*
 * Shows an onboarding intro as a pager of pages that advances on its own, and lets the user either
 * start the onboarding process or ask to be reminded later. onCreate binds views, attaches an
 * adapter that builds one page fragment per position, then starts a Timer whose background task
 * posts page changes to the main thread through a Handler. The shared currentPage counter climbs
 * from 0 to 2, and the timer stops itself there or when the activity stops. Each resume records
 * through LoginUtils that the intro has been shown.
 */
package com.braraNia.ui.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.notification.RemindAgainService;
import com.braraNia.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class OnboardingIntroActivity extends BaseActivity {

  private static final String logTag = OnboardingIntroActivity.class.getSimpleName();

  @BindView(R.id.onboard_getstarted)
  Button getStartedBtn;
  @BindView(R.id.pager_container)
  ViewPager mViewPager;
  @BindView(R.id.onboard_remind_later)
  Button remindLaterBtn;
  private Timer slideTimer;
  /**
   * Next page the auto-slide shows; it is read and changed only inside the runnable posted to the
   * main thread.
   */
  private int currentPage = 0;

  static String getLogTag() {
    return logTag;
  }

  @Override
  protected int getToolbarId() {
    return 0;
  }

  @Override
  protected String getToolbarTitle() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding_intro);
    // Must run before mViewPager is used, since the field stays null until binding fills it.
    ButterKnife.bind(this);

    // Create the adapter that will return a fragment for each of the
    // onboarding pages.
    SectionsPagerAdapter mSectionsPagerAdapter =
        new SectionsPagerAdapter(getSupportFragmentManager());

    // Set up the ViewPager with the sections adapter.
    mViewPager.setAdapter(mSectionsPagerAdapter);

    // Called after the adapter is set so setCurrentItem has pages to move to.
    startAutoSlide();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set on every resume, so the intro counts as shown as soon as it is visible, even if the user
    // leaves without pressing either button.
    LoginUtils.setHasOnBoardingIntroShown(getApplicationContext(), true);
  }

  private void startAutoSlide() {
    // The Handler is created on the main thread in onCreate, so posted runnables run there, where
    // touching the ViewPager is allowed; the Timer thread itself never touches views.
    final Handler handler = new Handler();
    slideTimer = new Timer();
    final Runnable pageRunnable = new Runnable() {
      @Override
      public void run() {
        // Trace: the tick at 1 s shows page 0 and moves the counter to 1, the ticks at 4 s and 7 s
        // show pages 1 and 2, and on page 2 the timer is cancelled so sliding stops on the last
        // page.
        LogUtils.LOGI(getLogTag(), "Showing currentPage=" + currentPage);
        mViewPager.setCurrentItem(currentPage, true);

        if (currentPage == 2) {
          // Drops any copies of this runnable still waiting in the Handler queue.
          handler.removeCallbacks(this);

          slideTimer.cancel();
          slideTimer.purge();
        } else {
          currentPage++;
        }
      }
    };

    final TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        handler.post(pageRunnable);
      }
    };

    // First run after 1000 ms, then every 3000 ms.
    slideTimer.schedule(timerTask, 1000, 3000);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Timer.cancel has no effect when repeated, so this is harmless after the runnable already
    // cancelled on the last page.
    slideTimer.cancel();
    slideTimer.purge();
  }

  @OnClick(R.id.onboard_getstarted)
  void onGetStartedPressed() {
    startActivity(new Intent(OnboardingIntroActivity.this, OnBoardingProcessActivity.class));
    // Finishing removes the intro from the back stack, so Back does not return to it.
    finish();
  }

  @OnClick(R.id.onboard_remind_later)
  void onRemindLaterPressed() {
    final Intent intent = new Intent(OnboardingIntroActivity.this, RemindAgainService.class);
    intent.setAction("seOnboardingReminder");
    // The intro closes right after starting the service; what is scheduled is left to that service
    // and the action string.
    startService(intent);
    finish();
  }

  /**
   * A fragment showing one onboarding page with a title, description and image.
   */
  public static class OnBoardingIntroFragment extends Fragment {

    @BindView(R.id.onboard_tagline)
    TextView titleTv;
    @BindView(R.id.onboard_description)
    TextView mDescriptionTv;
    @BindView(R.id.onboard_image)
    ImageView mImage;

    /**
     * The empty public constructor lets the framework recreate the fragment; content must come
     * through newInstance.
     */
    public OnBoardingIntroFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given title, description and image.
     */
    public static OnBoardingIntroFragment newInstance(String title, String description,
        @DrawableRes int imageResId) {
      OnBoardingIntroFragment fragment = new OnBoardingIntroFragment();
      // Content travels in the arguments bundle, which the framework keeps when it recreates the
      // fragment, rather than in fields.
      Bundle args = new Bundle();
      args.putInt("image_res_id", imageResId);
      args.putString("title", title);
      args.putString("description", description);
      fragment.setArguments(args);
      return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      View rootView =
          inflater.inflate(R.layout.fragment_onboarding_intro, container, false);
      // Binding must come before the setText calls below, which would hit null fields otherwise.
      ButterKnife.bind(this, rootView);

      titleTv.setText(getArguments().getString("title"));
      mDescriptionTv.setText(getArguments().getString("description"));
      mImage.setImageResource(getArguments().getInt("image_res_id"));
      return rootView;
    }
  }

  /**
   * Non-static inner class so getItem can read string resources from the enclosing activity.
   */
  public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
      String title = "";
      String description = "";
      int imageResId = 0;

      switch (position) {
        case 0:
          title = OnboardingIntroActivity.this.getString(R.string.onboarding_title_idprooof);
          description =
              OnboardingIntroActivity.this.getString(R.string.onboarding_description_idproof);
          imageResId = R.drawable.onboarding_idcard;
          break;
        case 1:
          title = OnboardingIntroActivity.this.getString(R.string.onboarding_title_pinlocation);
          description =
              OnboardingIntroActivity.this.getString(R.string.onboarding_description_pinlocation);
          imageResId = R.drawable.onboarding_pin_location;
          break;
        case 2:
          title = OnboardingIntroActivity.this.getString(R.string.onboarding_title_withdraw);
          // The last page has a title and image but an empty description.
          description = "";
          imageResId = R.drawable.onboarding_bank;
          break;
        default:
          // Positions outside 0 to 2 throw; getCount never reports more than 3, which keeps the
          // pager within this range.
          throw new IllegalArgumentException("Invalid position!");
      }

      return OnBoardingIntroFragment.newInstance(title, description, imageResId);
    }

    /**
     * Asked by the pager, this reads the cached user each time: 2 for a global user, otherwise 3.
     */
    @Override
    public int getCount() {
      // a global user does not get the withdrawal page
      if (ZifyApplication.getInstance().getUserFromCache().isGlobal()) {
        return 2;
      } else {
        return 3;
      }
    }
  }
}
