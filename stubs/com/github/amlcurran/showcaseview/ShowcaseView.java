// Stand-in for ShowcaseView 5.x, with setShowcaseDrawer public as the app calls it: a full-screen
// overlay on the activity that dims everything but a hole around the target, shows a title, a text
// and a button. A single-shot showcase is shown once per id, remembered in shared preferences.
// Moves to a new target at once, without animation.
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends FrameLayout {

    private static final String PREFS_SHOWCASE_INTERNAL = "showcase_internal";
    private static final long INVALID_SHOT_ID = -1;

    private final LinearLayout textBlock;
    private final TextView titleView;
    private final TextView textView;
    private final Button endButton;

    private ShowcaseDrawer showcaseDrawer;
    private int backgroundColor = 0xCC000000;
    private int showcaseColor = Color.WHITE;
    private long shotId = INVALID_SHOT_ID;
    private Bitmap bitmapBuffer;

    // The showcase centre in this view's coordinates; -1 while there is no target.
    private float showcaseX = -1;
    private float showcaseY = -1;

    private ShowcaseView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (16 * density);

        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setPadding(margin, margin, margin, margin);
        titleView = new TextView(context);
        titleView.setTextSize(22);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.WHITE);
        textBlock.addView(titleView);
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        textBlock.addView(textView);
        addView(textBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        placeText();

        endButton = new Button(context);
        int id = getResources().getIdentifier("showcase_button", "id", context.getPackageName());
        endButton.setId(id != 0 ? id : View.generateViewId());
        endButton.setText(android.R.string.ok);
        endButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        buttonParams.setMargins(margin, margin, margin, margin);
        addView(endButton, buttonParams);

        setShowcaseDrawer(new MaterialShowcaseDrawer(getResources()));
    }

    public void setShowcase(Target target, boolean animate) {
        Point point = target.getPoint();
        int[] ownLocation = new int[2];
        getLocationInWindow(ownLocation);
        showcaseX = point.x - ownLocation[0];
        showcaseY = point.y - ownLocation[1];
        placeText();
        invalidate();
    }

    public void setShowcaseDrawer(ShowcaseDrawer showcaseDrawer) {
        this.showcaseDrawer = showcaseDrawer;
        showcaseDrawer.setBackgroundColour(backgroundColor);
        showcaseDrawer.setShowcaseColour(showcaseColor);
        invalidate();
    }

    public void setContentTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContentText(CharSequence text) {
        textView.setText(text);
    }

    public void setButtonText(CharSequence text) {
        endButton.setText(text);
    }

    /**
     * Takes the overlay colour from the style's android:colorBackground and the text colour from
     * its android:textColor, where it sets them.
     */
    private void setStyle(int theme) {
        // Only these two platform attributes are read here, unlike the library, whose style
        // attributes are its own, such as sv_backgroundColor.
        TypedArray styled = getContext().obtainStyledAttributes(theme,
                new int[] { android.R.attr.colorBackground, android.R.attr.textColor });
        backgroundColor = styled.getColor(0, backgroundColor);
        int textColor = styled.getColor(1, Color.WHITE);
        styled.recycle();
        titleView.setTextColor(textColor);
        textView.setTextColor(textColor);
        showcaseDrawer.setBackgroundColour(backgroundColor);
        invalidate();
    }

    /**
     * Removes the overlay; a single-shot showcase is then not shown again.
     */
    public void hide() {
        if (shotId != INVALID_SHOT_ID) {
            getContext().getSharedPreferences(PREFS_SHOWCASE_INTERNAL, Context.MODE_PRIVATE).edit()
                    .putBoolean("hasShot" + shotId, true).apply();
        }
        // The overlay leaves its parent at once, unlike the library, which fades it out first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private boolean hasShot() {
        return shotId != INVALID_SHOT_ID && getContext().getSharedPreferences(PREFS_SHOWCASE_INTERNAL,
                Context.MODE_PRIVATE).getBoolean("hasShot" + shotId, false);
    }

    /**
     * The text goes to the half of the screen away from the showcase, above the button.
     */
    private void placeText() {
        LayoutParams params = (LayoutParams) textBlock.getLayoutParams();
        boolean targetLow = showcaseY > getHeight() / 2f;
        params.gravity = targetLow ? Gravity.TOP : Gravity.BOTTOM;
        params.bottomMargin = targetLow ? 0 : (int) (72 * getResources().getDisplayMetrics().density);
        textBlock.setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            bitmapBuffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        placeText();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (bitmapBuffer != null) {
            showcaseDrawer.erase(bitmapBuffer);
            if (showcaseX >= 0 && showcaseY >= 0) {
                showcaseDrawer.drawShowcase(bitmapBuffer, showcaseX, showcaseY, 1f);
            }
            showcaseDrawer.drawToCanvas(canvas, bitmapBuffer);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Touches inside the showcase reach the views below; all others stop here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showcaseX < 0 || showcaseY < 0) {
            return true;
        }
        double distance = Math.hypot(event.getX() - showcaseX, event.getY() - showcaseY);
        return distance > showcaseDrawer.getBlockedRadius();
    }

    public static class Builder {

        private final Activity activity;
        private final ShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new ShowcaseView(activity);
        }

        /**
         * The plain round hole; it is also what a showcase without this call gets.
         */
        public Builder withMaterialShowcase() {
            showcaseView.setShowcaseDrawer(new MaterialShowcaseDrawer(activity.getResources()));
            return this;
        }

        public Builder singleShot(long shotId) {
            showcaseView.shotId = shotId;
            return this;
        }

        /**
         * Replaces the button's default of hiding the showcase.
         */
        public Builder setOnClickListener(OnClickListener onClickListener) {
            showcaseView.endButton.setOnClickListener(onClickListener);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            showcaseView.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.setContentText(text);
            return this;
        }

        public Builder setStyle(int theme) {
            showcaseView.setStyle(theme);
            return this;
        }

        /**
         * Puts the showcase over the activity, unless it is single-shot and was shown before.
         */
        public ShowcaseView build() {
            if (!showcaseView.hasShot()) {
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                decor.addView(showcaseView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return showcaseView;
        }
    }

    /**
     * A round hole in the background colour.
     */
    private static class MaterialShowcaseDrawer implements ShowcaseDrawer {

        private final float radius;
        private final Paint basicPaint = new Paint();
        private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int backgroundColour;

        MaterialShowcaseDrawer(Resources resources) {
            radius = 94 * resources.getDisplayMetrics().density;
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        public void setShowcaseColour(int color) {
            // The hole has no rim to colour.
        }

        @Override
        public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
            new Canvas(buffer).drawCircle(x, y, radius * scaleMultiplier, erasePaint);
        }

        @Override
        public int getShowcaseWidth() {
            return (int) (radius * 2);
        }

        @Override
        public int getShowcaseHeight() {
            return (int) (radius * 2);
        }

        @Override
        public float getBlockedRadius() {
            return radius;
        }

        @Override
        public void setBackgroundColour(int backgroundColor) {
            backgroundColour = backgroundColor;
        }

        @Override
        public void erase(Bitmap bitmapBuffer) {
            bitmapBuffer.eraseColor(backgroundColour);
        }

        @Override
        public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
            canvas.drawBitmap(bitmapBuffer, 0, 0, basicPaint);
        }
    }
}
