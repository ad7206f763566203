// Stand-in for material-stepper's StepViewModel: the title and button labels of one step.
package com.stepstone.stepper.viewmodel;

import android.content.Context;
import android.support.annotation.StringRes;

public class StepViewModel {

    // Kept as the step's name; this stepper shows no tabs, so no title is drawn.
    private final CharSequence title;
    private final CharSequence backButtonLabel;
    private final CharSequence nextButtonLabel;

    private StepViewModel(CharSequence title, CharSequence backButtonLabel, CharSequence nextButtonLabel) {
        this.title = title;
        this.backButtonLabel = backButtonLabel;
        this.nextButtonLabel = nextButtonLabel;
    }

    /**
     * Null when the step did not set one; the stepper then keeps its own label.
     */
    public CharSequence getBackButtonLabel() {
        return backButtonLabel;
    }

    public CharSequence getNextButtonLabel() {
        return nextButtonLabel;
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence backButtonLabel;
        private CharSequence nextButtonLabel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setBackButtonLabel(@StringRes int backButtonLabel) {
            this.backButtonLabel = context.getString(backButtonLabel);
            return this;
        }

        public Builder setNextButtonLabel(@StringRes int nextButtonLabel) {
            this.nextButtonLabel = context.getString(nextButtonLabel);
            return this;
        }

        public StepViewModel create() {
            return new StepViewModel(title, backButtonLabel, nextButtonLabel);
        }
    }
}
