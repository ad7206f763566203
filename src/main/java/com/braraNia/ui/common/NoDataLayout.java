/*
 * Empty-state view that inflates a general message layout with an image and a title, both set from
 * XML attributes. The title falls back to the generic no-data string. The image size defaults to
 * 150 by 150 dp when neither dimension is given, and giving only one of them throws. The
 * context-only constructor inflates nothing.
 */
package com.braraNia.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.utils.Utils;

public class NoDataLayout extends RelativeLayout {

    private static final String LOG_TAG = "NoDataLayout";

    private int defaultImageId = R.id.iv_id_card;

    public NoDataLayout(Context context) {
        super(context);
    }

    public NoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public NoDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * Show the no data layout and populate it with data
     *
     * @param context the context to get the string and drawables from
     * @param attrs   the attribute set
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoDataLayout);

        String title = typedArray.getString(3);
        // -1 marks an attribute that was not supplied; the image resource and both sizes use this
        // marker.
        int imageId = typedArray.getResourceId(0, -1);
        int imageHeight = typedArray.getDimensionPixelSize(1, -1);
        int imageWidth = typedArray.getDimensionPixelSize(2, -1);

        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.generic_no_data);
        }

        inflate(context, R.layout.layout_general_message, this);
        ConstraintLayout.LayoutParams constraintLayoutParams;
        // Example: a height of 80dp with no width gives a width of -1 and a height above -1, so
        // the second branch throws while the view is inflated from XML.
        if ((imageHeight == -1 && imageWidth == -1)) {
            imageHeight = (int) Utils.dipToPixels(context, 150);
            imageWidth = (int) Utils.dipToPixels(context, 150);
        } else if ((imageHeight == -1 && imageWidth > -1) || imageWidth == -1 && imageHeight > -1) {
            throw new IllegalArgumentException("Cannot supply only height or width. If supplying, need to supply both");
        }

        // Built only to carry the size; its width and height are copied onto the image's existing
        // layout params, so the image keeps its other constraints.
        constraintLayoutParams = new ConstraintLayout.LayoutParams(imageWidth, imageHeight);

        ImageView defaultImage = findViewById(R.id.no_data_default_img);
        defaultImage.getLayoutParams().width = constraintLayoutParams.width;
        defaultImage.getLayoutParams().height = constraintLayoutParams.height;
        defaultImage.requestLayout();

        // Without an image attribute, the image set in the inflated layout stays.
        if (imageId != -1) {
            defaultImage.setImageResource(imageId);

        }
        TextView defaultText = findViewById(R.id.uhohtitle);
        defaultText.setText(title);

        typedArray.recycle();
    }
}
