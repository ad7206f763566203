// Stand-in for SimpleCropView's CropImageView: shows a bitmap fitted to the view with a crop frame
// that can be moved and resized by touch, rotates the bitmap, and saves the framed part to a Uri.
// Rotation is applied at once, without animation.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Draws the fitted bitmap, darkens the image outside the frame, outlines the frame, and moves or
 * resizes the frame by centre and corner drags; unlike SimpleCropView, which by default also draws
 * corner handles and guide lines, this stub draws neither.
 */
public class CropImageView extends ImageView {

    /**
     * FREE has no fixed ratio, CUSTOM the ratio given to setCustomRatio. Both circle modes keep a
     * square frame drawn as a circle: CIRCLE saves the circle with transparent corners,
     * CIRCLE_SQUARE saves the whole square.
     */
    public enum CropMode {
        /**
         * SimpleCropView also has fixed-ratio modes such as SQUARE and FIT_IMAGE, which this stub
         * does not offer.
         */
        FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private enum TouchArea {
        OUT_OF_BOUNDS, CENTER, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    private float minFrameSize;
    private final float handleSize;
    private boolean animationEnabled = true;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;

    // Where the bitmap is drawn and where the frame is, both in view coordinates.
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();

    private TouchArea touchArea = TouchArea.OUT_OF_BOUNDS;
    private float lastX;
    private float lastY;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        minFrameSize = 50 * density;
        handleSize = 24 * density;
        overlayPaint.setColor(0xAA000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        setupLayout();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        setupLayout();
    }

    /**
     * Switches to CUSTOM mode with the ratio x:y.
     */
    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void setMinFrameSizeInDp(int minDp) {
        minFrameSize = minDp * getResources().getDisplayMetrics().density;
    }

    /**
     * Kept as set; this stand-in rotates without animating either way.
     */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    /**
     * Turns the bitmap and puts the frame back to its starting size. The duration is not used.
     */
    public void rotateImage(RotateDegrees degrees, int durationMillis) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        super.setImageBitmap(bitmap);
        setupLayout();
    }

    /**
     * Crops the framed part, hands it to cropCallback when one is given, and saves it to saveUri in
     * the set format and quality. Runs after the current message, so that what the caller shows
     * first (a progress dialog) is up before the callbacks come.
     */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        // The crop, the compression and the write all run on the UI thread here, whereas
        // SimpleCropView does this work on a background executor before it delivers the callbacks.
        post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null || frameRect.isEmpty()) {
                    if (cropCallback != null) {
                        cropCallback.onError();
                    }
                    saveCallback.onError();
                    return;
                }
                Bitmap cropped = getCroppedBitmap();
                if (cropCallback != null) {
                    cropCallback.onSuccess(cropped);
                }
                try {
                    save(cropped, saveUri);
                } catch (IOException e) {
                    saveCallback.onError();
                    return;
                }
                saveCallback.onSuccess(saveUri);
            }
        });
    }

    private Bitmap getCroppedBitmap() {
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((frameRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((frameRect.top - imageRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(frameRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(frameRect.height() * scale));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Path path = new Path();
        path.addCircle(circle.getWidth() / 2f, circle.getHeight() / 2f,
                Math.min(circle.getWidth(), circle.getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(cropped, 0, 0, bitmapPaint);
        return circle;
    }

    private void save(Bitmap cropped, Uri saveUri) throws IOException {
        OutputStream out;
        if (ContentResolver.SCHEME_FILE.equals(saveUri.getScheme())) {
            out = new FileOutputStream(new File(saveUri.getPath()));
        } else {
            out = getContext().getContentResolver().openOutputStream(saveUri);
        }
        if (out == null) {
            throw new IOException("Cannot open " + saveUri);
        }
        try {
            if (!cropped.compress(compressFormat, compressQuality, out)) {
                throw new IOException("Cannot compress the cropped image");
            }
        } finally {
            out.close();
        }
    }

    /**
     * Width over height of the frame, or 0 when the frame is free.
     */
    private float getRatio() {
        switch (cropMode) {
            case CUSTOM:
                return (float) customRatioX / customRatioY;
            case CIRCLE:
            case CIRCLE_SQUARE:
                return 1f;
            default:
                return 0f;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupLayout();
    }

    /**
     * Fits the bitmap in the view, keeping its aspect, and sets the frame to the largest one of
     * the mode's ratio that fits on it, centred.
     */
    private void setupLayout() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            imageRect.setEmpty();
            frameRect.setEmpty();
            invalidate();
            return;
        }
        float scale = Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight());
        float imageWidth = bitmap.getWidth() * scale;
        float imageHeight = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (viewWidth - imageWidth) / 2f;
        float top = getPaddingTop() + (viewHeight - imageHeight) / 2f;
        imageRect.set(left, top, left + imageWidth, top + imageHeight);

        float ratio = getRatio();
        float frameWidth = imageWidth;
        float frameHeight = imageHeight;
        if (ratio > 0) {
            if (imageWidth / imageHeight > ratio) {
                frameWidth = imageHeight * ratio;
            } else {
                frameHeight = imageWidth / ratio;
            }
        }
        float frameLeft = imageRect.centerX() - frameWidth / 2f;
        float frameTop = imageRect.centerY() - frameHeight / 2f;
        frameRect.set(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);

        // Darkens the image outside the frame.
        Path overlay = new Path();
        overlay.setFillType(Path.FillType.EVEN_ODD);
        overlay.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE || cropMode == CropMode.CIRCLE_SQUARE) {
            overlay.addCircle(frameRect.centerX(), frameRect.centerY(), frameRect.width() / 2f, Path.Direction.CW);
        } else {
            overlay.addRect(frameRect, Path.Direction.CW);
        }
        canvas.drawPath(overlay, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frameRect.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = findTouchArea(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                if (touchArea != TouchArea.OUT_OF_BOUNDS) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return touchArea != TouchArea.OUT_OF_BOUNDS;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (touchArea == TouchArea.CENTER) {
                    moveFrame(dx, dy);
                } else if (touchArea != TouchArea.OUT_OF_BOUNDS) {
                    resizeFrame(dx, dy);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = TouchArea.OUT_OF_BOUNDS;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    private TouchArea findTouchArea(float x, float y) {
        boolean nearLeft = Math.abs(x - frameRect.left) <= handleSize;
        boolean nearRight = Math.abs(x - frameRect.right) <= handleSize;
        boolean nearTop = Math.abs(y - frameRect.top) <= handleSize;
        boolean nearBottom = Math.abs(y - frameRect.bottom) <= handleSize;
        if (nearLeft && nearTop) {
            return TouchArea.LEFT_TOP;
        }
        if (nearRight && nearTop) {
            return TouchArea.RIGHT_TOP;
        }
        if (nearLeft && nearBottom) {
            return TouchArea.LEFT_BOTTOM;
        }
        if (nearRight && nearBottom) {
            return TouchArea.RIGHT_BOTTOM;
        }
        return frameRect.contains(x, y) ? TouchArea.CENTER : TouchArea.OUT_OF_BOUNDS;
    }

    private void moveFrame(float dx, float dy) {
        float offsetX = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
        float offsetY = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
        frameRect.offset(offsetX, offsetY);
    }

    /**
     * Moves the touched corner; the opposite corner stays. A free frame is kept on the image; a
     * frame with a ratio follows the horizontal move only and refuses a size that leaves the image.
     * No frame gets smaller than the minimum size, or the image where that is smaller.
     */
    private void resizeFrame(float dx, float dy) {
        boolean left = touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.LEFT_BOTTOM;
        boolean top = touchArea == TouchArea.LEFT_TOP || touchArea == TouchArea.RIGHT_TOP;
        float minWidth = Math.min(minFrameSize, imageRect.width());
        float minHeight = Math.min(minFrameSize, imageRect.height());
        RectF frame = new RectF(frameRect);
        if (left) {
            frame.left = Math.max(imageRect.left, frame.left + dx);
        } else {
            frame.right = Math.min(imageRect.right, frame.right + dx);
        }
        float ratio = getRatio();
        if (ratio > 0) {
            float height = frame.width() / ratio;
            if (top) {
                frame.top = frame.bottom - height;
            } else {
                frame.bottom = frame.top + height;
            }
            if (frame.top < imageRect.top || frame.bottom > imageRect.bottom
                    || frame.width() < minWidth || frame.height() < minHeight) {
                return;
            }
        } else {
            if (top) {
                frame.top = Math.max(imageRect.top, frame.top + dy);
            } else {
                frame.bottom = Math.min(imageRect.bottom, frame.bottom + dy);
            }
            if (frame.width() < minWidth || frame.height() < minHeight) {
                return;
            }
        }
        frameRect.set(frame);
    }
}
