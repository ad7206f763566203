// Stand-in for the sephiroth target-tooltip library's Tooltip: shows the text in a PopupWindow
// below the anchor view after the show delay, closes it on a touch inside once the activate delay
// has passed, or when the close policy's time is up. No arrow or overlay is drawn.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public enum Gravity {
        BOTTOM
    }

    public static final class ClosePolicy {

        /**
         * A touch on the tooltip closes it and goes no further.
         */
        public static final ClosePolicy TOUCH_INSIDE_CONSUME = new ClosePolicy();

        private ClosePolicy() {
        }
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static class Builder {

        final int id;
        int styleId;
        View anchorView;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = ClosePolicy.TOUCH_INSIDE_CONSUME;
        long showDuration;
        long activateDelay;
        long showDelay;
        CharSequence text;
        int maxWidth;
        boolean withArrow;
        boolean withOverlay;
        long fadeDuration;

        /**
         * id names the tooltip; this stand-in does not look tooltips up by it.
         */
        public Builder(int id) {
            this.id = id;
        }

        /**
         * The style's framework attributes (background, text colour, padding...) are applied to
         * the tooltip's text view.
         */
        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchorView = view;
            this.gravity = gravity;
            return this;
        }

        /**
         * milliseconds of 0 keeps the tooltip until it is touched or hidden.
         */
        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.showDuration = milliseconds;
            return this;
        }

        public Builder activateDelay(long ms) {
            this.activateDelay = ms;
            return this;
        }

        public Builder showDelay(long ms) {
            this.showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /**
         * Kept as set; no arrow is drawn.
         */
        public Builder withArrow(boolean value) {
            this.withArrow = value;
            return this;
        }

        /**
         * Kept as set; no overlay is drawn.
         */
        public Builder withOverlay(boolean value) {
            this.withOverlay = value;
            return this;
        }

        /**
         * Kept as set; the popup fades with the platform's toast animation.
         */
        public Builder fadeDuration(long ms) {
            this.fadeDuration = ms;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static class TooltipView {

        private final Builder builder;
        private final PopupWindow popup;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long shownAt;

        private final Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                View anchor = builder.anchorView;
                // The anchor must still be on screen; a tooltip for a view that has gone is not
                // shown.
                if (anchor == null || anchor.getWindowToken() == null) {
                    return;
                }
                popup.showAsDropDown(anchor);
                shownAt = SystemClock.uptimeMillis();
                if (builder.showDuration > 0) {
                    handler.postDelayed(hideRunnable, builder.showDuration);
                }
            }
        };

        private final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };

        TooltipView(Context context, Builder builder) {
            this.builder = builder;
            TextView textView;
            if (builder.styleId != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textView = new TextView(context, null, 0, builder.styleId);
            } else {
                textView = new TextView(context);
            }
            if (textView.getBackground() == null) {
                textView.setBackgroundColor(0xEE333333);
                textView.setTextColor(0xFFFFFFFF);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, padding);
            }
            textView.setText(builder.text);
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.uptimeMillis() - shownAt >= builder.activateDelay) {
                        hide();
                    }
                }
            });

            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setAnimationStyle(android.R.style.Animation_Toast);
        }

        public void show() {
            handler.postDelayed(showRunnable, builder.showDelay);
        }

        public void hide() {
            handler.removeCallbacks(showRunnable);
            handler.removeCallbacks(hideRunnable);
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
}
