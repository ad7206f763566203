package com.braraNia.ui.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A text view that shows [img src=name/] tags as the drawable resource of that name.
 */
public class TextViewWithImages extends AppCompatTextView {

    //shared spannable factory
    private final static Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    public TextViewWithImages(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithImages(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every setText, including text set from XML during construction, passes through the tag
        // replacement. The type is forced to SPANNABLE so the ImageSpans are kept.
        super.setText(buildSpannable(getContext(),text), BufferType.SPANNABLE);
    }

    /**
     * Build a spannable from a source, replacing
     * all occurrences of [img src=imgCode/] with the corresponding icon
     *
     * @param context the context of the text view
     * @param sequence  the source text
     * @return  a spannable with searched tag replaced by image
     */
    private static Spannable buildSpannable(Context context, CharSequence sequence) {
        Spannable spannable = spannableFactory.newSpannable(sequence);
        replaceImageTags(context, spannable);
        return spannable;
    }


    /**
     * search for [img src=imgCode/] where imgCode is the name of a drawable resource;
     * if the tag is found a new ImageSpan is created over it, the original tag text is not removed
     *
     * @param context the context of the text view
     * @param spannable the text view's spannable text
     * @return true if at least one tag has been replaced
     */
    private static boolean replaceImageTags(Context context, Spannable spannable) {
        // Matches the literal "[img src=", then a lazily matched name of letters, digits and
        // underscores, then "/]". For example, "[img src=ic_car/]" captures "ic_car". The pattern
        // is compiled on every call.
        final Pattern imgTagPattern = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E");
        final Matcher matcher = imgTagPattern.matcher(spannable);

        boolean isReplaced = false;

        while (matcher.find()) {
            // ImageSpans lying wholly inside the tag are removed and replaced. One that reaches
            // outside the tag leaves the tag untouched. Spans checked before that one have already
            // been removed.
            final ImageSpan[] spans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
            boolean isOkToReplace = true;
            for (ImageSpan span : spans) {
                if (spannable.getSpanStart(span) < matcher.start()
                        || spannable.getSpanEnd(span) > matcher.end()) {
                    isOkToReplace = false;
                    break;
                }
                spannable.removeSpan(span);
            }
            final String id = spannable.subSequence(matcher.start(1), matcher.end(1)).toString().trim();

            // Returns 0 when the app package has no drawable of that name.
            int resId = context.getResources().getIdentifier(id, "drawable", context.getPackageName());

            if (isOkToReplace && resId != 0) {
                // The span covers the whole tag, so the image is drawn in place of the tag text.
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
                spannable.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                isReplaced = true;
            }
        }
        return isReplaced;
    }
}
