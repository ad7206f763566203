package android.viewbinding;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * What the data-binding runtime's ViewDataBinding implements: a binding exposes its root view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
