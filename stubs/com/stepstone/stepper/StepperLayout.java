// Stand-in for material-stepper's StepperLayout: a pager of steps over a bar with Back, Next and
// Complete buttons. Next and Complete verify the current step first; blocking steps move the
// stepper through the callbacks they are handed. No tabs, dots or progress bar are drawn.
package com.stepstone.stepper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;
import com.stepstone.stepper.viewmodel.StepViewModel;

public class StepperLayout extends LinearLayout {

    public interface StepperListener {

        void onCompleted(View completeButton);

        void onError(VerificationError verificationError);

        void onStepSelected(int newStepPosition);

        void onReturn();
    }

    public class OnNextClickedCallback {

        public void goToNextStep() {
            if (currentStepPosition < adapter.getCount() - 1) {
                onUpdate(currentStepPosition + 1);
            }
        }
    }

    public class OnCompleteClickedCallback {

        public void complete() {
            if (listener != null) {
                listener.onCompleted(completeButton);
            }
        }
    }

    public class OnBackClickedCallback {

        /**
         * On the first step there is no step to go back to, so the listener's onReturn is called.
         */
        public void goToPrevStep() {
            if (currentStepPosition <= 0) {
                if (listener != null) {
                    listener.onReturn();
                }
                return;
            }
            onUpdate(currentStepPosition - 1);
        }
    }

    private final ViewPager pager;
    private final Button backButton;
    private final Button nextButton;
    private final Button completeButton;

    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        pager = new StepPager(context);
        // FragmentPagerAdapter needs the pager to have an id.
        pager.setId(idNamed("ms_stepPager"));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout navigation = new LinearLayout(context);
        navigation.setOrientation(HORIZONTAL);
        backButton = addButton(navigation, "ms_stepPrevButton", "Back");
        View space = new View(context);
        navigation.addView(space, new LayoutParams(0, 0, 1f));
        nextButton = addButton(navigation, "ms_stepNextButton", "Next");
        completeButton = addButton(navigation, "ms_stepCompleteButton", "Complete");
        addView(navigation, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        backButton.setOnClickListener(v -> onBackClicked());
        nextButton.setOnClickListener(v -> onNext());
        completeButton.setOnClickListener(v -> onComplete());
    }

    private Button addButton(LinearLayout navigation, String idName, String label) {
        Button button = new Button(getContext());
        button.setId(idNamed(idName));
        button.setText(label);
        navigation.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * The app's id of that name when its resources define one, so the views can be found by the
     * names the library gives them; otherwise a fresh id.
     */
    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        // Posted so that the pager has created the step fragments before the first step is
        // selected.
        pager.post(() -> onUpdate(currentStepPosition));
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    private Step findCurrentStep() {
        return adapter.findStep(currentStepPosition);
    }

    private void onUpdate(int newStepPosition) {
        currentStepPosition = newStepPosition;
        pager.setCurrentItem(newStepPosition);

        boolean isLast = newStepPosition == adapter.getCount() - 1;
        StepViewModel viewModel = adapter.getViewModel(newStepPosition);
        backButton.setText(viewModel.getBackButtonLabel() != null ? viewModel.getBackButtonLabel() : "Back");
        nextButton.setText(viewModel.getNextButtonLabel() != null ? viewModel.getNextButtonLabel() : "Next");
        nextButton.setVisibility(isLast ? GONE : VISIBLE);
        completeButton.setVisibility(isLast ? VISIBLE : GONE);

        if (listener != null) {
            listener.onStepSelected(newStepPosition);
        }
        Step step = findCurrentStep();
        if (step != null) {
            step.onSelected();
        }
    }

    /**
     * Returns true when the step refused: its error goes to the step and to the listener.
     */
    private boolean verifyCurrentStep(Step step) {
        VerificationError error = step.verifyStep();
        if (error == null) {
            return false;
        }
        step.onError(error);
        if (listener != null) {
            listener.onError(error);
        }
        return true;
    }

    private void onNext() {
        Step step = findCurrentStep();
        if (step == null || verifyCurrentStep(step)) {
            return;
        }
        OnNextClickedCallback callback = new OnNextClickedCallback();
        if (step instanceof BlockingStep) {
            ((BlockingStep) step).onNextClicked(callback);
        } else {
            callback.goToNextStep();
        }
    }

    private void onComplete() {
        Step step = findCurrentStep();
        if (step == null || verifyCurrentStep(step)) {
            return;
        }
        OnCompleteClickedCallback callback = new OnCompleteClickedCallback();
        if (step instanceof BlockingStep) {
            ((BlockingStep) step).onCompleteClicked(callback);
        } else {
            callback.complete();
        }
    }

    private void onBackClicked() {
        Step step = findCurrentStep();
        OnBackClickedCallback callback = new OnBackClickedCallback();
        if (step instanceof BlockingStep) {
            ((BlockingStep) step).onBackClicked(callback);
        } else {
            callback.goToPrevStep();
        }
    }

    /**
     * Swiping would skip verification, so the steps move only through the buttons.
     */
    private static class StepPager extends ViewPager {

        StepPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return false;
        }
    }
}
