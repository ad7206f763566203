/*
 * Describes one dialog button by view id, label resource, hidden flag (read by BaseDialog) and
 * click listener.
 */
package com.braraNia.ui.alertdialogs;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

public class ButtonInfo {
    @IdRes
    public int btnId;
    @StringRes
    public int buttonLabel;
    boolean hidden = false;

    public BaseDialogFragment.DialogClickListener onClickListener;
}
