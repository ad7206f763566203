// Stand-in for material-stepper's Step: a page of a StepperLayout that verifies itself before the
// stepper moves on.
package com.stepstone.stepper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface Step {

    /**
     * Called when Next or Complete is pressed on this step. Null lets the stepper go on; an error
     * keeps it on this step and is passed to onError.
     */
    @Nullable
    VerificationError verifyStep();

    /**
     * Called each time this step becomes the current one.
     */
    void onSelected();

    void onError(@NonNull VerificationError error);
}
