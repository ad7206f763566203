/*
 * Lets layouts set app:menu on a NavigationView by inflating that menu resource into it.
 */
package com.braraNia.utils;

import android.databinding.BindingAdapter;
import android.support.design.widget.NavigationView;

public class BindingAdapters {

    @BindingAdapter("app:menu")
    public static void setMenu(NavigationView navigationView, int menu) {
        navigationView.inflateMenu(menu);
    }

}
