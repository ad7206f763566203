package unnamed;

import android.widget.PopupWindow;

/**
 * A banner shown in a PopupWindow at the top of the screen. The window is built by
 * {@link #inflate()} and wired by {@link #setupClickHandlers()} and {@link #setupAnimations()};
 * {@link #bindData(Object)} fills it before it is shown.
 *
 * @param <T> the data the banner shows
 */
public interface BannerPopup<T> {

    void inflate();

    void setupClickHandlers();

    void setupAnimations();

    void bindData(T param);

    PopupWindow getPopupWindow();
}
