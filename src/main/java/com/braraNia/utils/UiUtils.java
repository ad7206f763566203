/*
 * Static helpers that the screens call directly: toasts and snackbars, several AlertDialog
 * builders that report taps through DialogInterface listeners, a progress fragment shown under a
 * fixed tag, keyboard show and hide, bitmap conversions and text input filters. The class keeps no
 * state between calls. Each dialog or message is built and shown inside the call, except
 * createProgressDialog, which returns its dialog unshown. The nested filters share one pattern:
 * they accept an insertion untouched when nothing is removed, and otherwise return only the
 * characters they keep.
 */
package com.braraNia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braraNia.R;
import com.braraNia.backend.model.CarOwnerDetails;
import com.braraNia.ui.driveride.CarOwnerProfile;
import com.braraNia.ui.widgets.ProgressDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small UI helpers shared by the screens: toasts, snackbars, alert dialogs, keyboard handling,
 * bitmap conversions and input filters.
 */
public class UiUtils {

    /**
     * Log tag for the failures reported by deleteImageWithUriIfExists and SaveBitmapTask.
     */
    private static final String TAG = "UiUtils";

    /**
     * Fragment manager tag for the fragment from showProgressDialogFragment; with one fixed tag a
     * screen can find that dialog again with findFragmentByTag.
     */
    private static final String PROGRESS_DIALOG_TAG = "progress_dialog";

    /**
     * Both toast helpers must be called on a thread with a looper, normally the main thread.
     */
    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Snackbar.make walks up from the view to a suitable parent, so any view in the shown layout
     * will do.
     */
    public static void showShortSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Stays until the user taps its OK action, which runs the given listener.
     */
    public static void showSnackBarWithDismiss(View view, String message, View.OnClickListener listener) {
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(android.R.string.ok, listener)
                .show();
    }

    /**
     * No title and no listener, so the OK button only closes the dialog.
     */
    public static void showErrorDialog(Context context, String message) {
        showErrorDialog(context, null, message, null);
    }

    public static void showErrorDialog(Context context, String title, String message) {
        showErrorDialog(context, title, message, null);
    }

    /**
     * An alert with one OK button; the listener, if any, runs when it is tapped.
     */
    public static void showErrorDialog(Context context, String title, String message,
            DialogInterface.OnClickListener listener) {
        // This dialog stays cancelable, so back can close it without the listener running.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public static void showOkDialog(Context context, String title, String message,
            DialogInterface.OnClickListener listener) {
        // Unlike showErrorDialog, back cannot close this one, so OK is the only way out; a null
        // listener just closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /**
     * Yes and No buttons; the listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public static void showConfirmDialog(Context context, String title, String message,
            DialogInterface.OnClickListener listener) {
        // The Yes and No labels come from the app's strings, so their wording follows the device
        // language.
        showConfirmDialog(context, title, message, context.getString(R.string.yes),
                context.getString(R.string.no), listener);
    }

    public static void showConfirmDialog(Context context, String title, String message,
            String positiveLabel, String negativeLabel, DialogInterface.OnClickListener listener) {
        // Passes null for the neutral label, so this form shows at most two buttons.
        showConfirmDialog(context, title, message, positiveLabel, negativeLabel, null, listener);
    }

    /**
     * Up to three buttons in the order positive, negative, neutral; a null label leaves that
     * button out. The listener gets the BUTTON_* constant of the tapped button.
     */
    public static void showConfirmDialog(Context context, String title, String message,
            String positiveLabel, String negativeLabel, String neutralLabel,
            DialogInterface.OnClickListener listener) {
        // Back cannot close this dialog, so when every label is null it has no button and nothing
        // can close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        if (positiveLabel != null) {
            builder.setPositiveButton(positiveLabel, listener);
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, listener);
        }
        if (neutralLabel != null) {
            builder.setNeutralButton(neutralLabel, listener);
        }
        builder.show();
    }

    /**
     * One button with the given label, e.g. "Recharge Now"; the dialog can be dismissed with back.
     */
    public static void showCustomButtonDialog(Context context, String title, String message,
            String buttonLabel, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonLabel, listener)
                .show();
    }

    /**
     * A list of choices; the listener gets the index of the chosen item.
     */
    public static void showChoiceDialog(Context context, String[] items, int titleRes,
            DialogInterface.OnClickListener listener) {
        // setItems closes the dialog after a tap; the title here is a resource id, unlike the
        // string titles elsewhere.
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setItems(items, listener)
                .show();
    }

    /**
     * The positive button opens the app's store page. A null negative label leaves no way to
     * close the dialog, which is how a forced update is shown.
     */
    public static void showUpdateDialog(final Activity activity, String title, String message,
            boolean cancelable, String positiveLabel, String negativeLabel) {
        // cancelable decides whether back closes the dialog; a forced update needs it false as
        // well as a null negative label.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.launchPlayStore(activity);
                    }
                });
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, null);
        }
        // The buttons exist only after show(), so getButton must come after this call.
        AlertDialog dialog = builder.show();
        if (negativeLabel == null) {
            // The button's own listener leaves the dialog open, unlike the builder's.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> Utils.launchPlayStore(activity));
        }
    }

    /**
     * Opens the car owner's profile card. The flag is passed as false by every caller and changes
     * nothing here.
     */
    public static void showCarOwnerProfile(Activity activity, CarOwnerDetails carOwnerDetails,
            boolean flag) {
        // Only six fields of the details go into the bean, and total distance becomes a String by
        // concatenation; carOwnerDetails must not be null.
        Intent intent = new Intent(activity, CarOwnerProfile.class);
        intent.putExtra(Utils.createIntentExtraKey("profiledetails"),
                CarOwnerProfile.getBeanForTransport(carOwnerDetails.getFirstName(),
                        carOwnerDetails.getLastName(), carOwnerDetails.getCompanyName(),
                        carOwnerDetails.getProfileImgUrl(), carOwnerDetails.getDriverStatus(),
                        "" + carOwnerDetails.getTotalDistance()));
        activity.startActivity(intent);
    }

    /**
     * Returned unshown; the caller shows and dismisses it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * show() commits a fragment transaction, so call this before the activity saves its state, and
     * keep the returned fragment to dismiss it later.
     */
    public static ProgressDialogFragment showProgressDialogFragment(FragmentActivity activity) {
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.show(activity.getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        return dialogFragment;
    }

    public static void setErrorEditText(String error, EditText editText) {
        // Focus moves to the field after the error is set, so the error popup appears next to it
        // at once.
        editText.setError(error);
        editText.requestFocus();
    }

    /**
     * Shows the text with the part between the first and the last delimiter made clickable; the
     * delimiters themselves are removed. Text without two delimiters is shown as it is.
     */
    public static void setClickableString(String text, String delimiter, TextView textView,
            Context context, ClickableSpan clickableSpan) {
        // Example with delimiter "#": "Accept #Terms# now" gives start 7 and end 13, the plain
        // text "Accept Terms now", and a span from 7 to 12 that covers "Terms". end is moved back
        // by one delimiter length because removing the first delimiter shifted the clickable part
        // left.
        int start = text.indexOf(delimiter);
        int end = text.lastIndexOf(delimiter);
        if (start < 0 || end <= start) {
            textView.setText(text);
            return;
        }
        String plain = text.substring(0, start)
                + text.substring(start + delimiter.length(), end)
                + text.substring(end + delimiter.length());
        SpannableString spannable = new SpannableString(plain);
        spannable.setSpan(clickableSpan, start, end - delimiter.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span is
        // drawn but never fires, and the transparent highlight hides the colour of the tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public static void showKeyboard(Context context, View view) {
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view attached to the window works, since only its window token is used; a
            // detached view gives a null token and nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Touching anything in the tree that is not a text field hides the keyboard.
     */
    public static void setupUIForHideKeyboard(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so clicks, scrolls and other handling
            // still work; this replaces any touch listener the view already had.
            view.setOnTouchListener((v, event) -> {
                View focused = activity.getCurrentFocus();
                // The focused view is used when there is one, and the touched view otherwise,
                // because either one's window token is enough to hide the keyboard.
                hideKeyboard(activity, focused != null ? focused : v);
                return false;
            });
        }
        // The recursion reaches every descendant, so call this on the root after the layout is
        // inflated; views added later get no listener.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUIForHideKeyboard(group.getChildAt(i), activity);
            }
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system display density rather than a context's, and rounds: 16 dp at density
        // 2.75 gives 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float getDimen(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
        // 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Height of the on-screen navigation bar in portrait: the real display height less the
     * height apps can use; 0 on devices with hardware keys.
     */
    public static int getSoftButtonsBarSizePort(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Example: a real height of 2340 and a usable height of 2196 give 144.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap rather than a copy, so the caller must not
        // recycle or change it while the drawable is in use.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable that reports -1, get a 1 by
        // 1 bitmap, since createBitmap rejects sizes below 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first so that SRC_IN keeps bitmap pixels only where the circle is
        // opaque.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Example: a 200 by 300 bitmap gives size 200, left 0 and top 50, so rows 50 to 249 are
        // used.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
                new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * The drawable drawn in one colour, keeping its shape (alpha).
     */
    public static Bitmap tintImage(int drawableRes, int color, Context context) {
        Bitmap source = drawableToBitmap(ContextCompat.getDrawable(context, drawableRes));
        // The output has the converted drawable's size, which is 1 by 1 for a drawable with no
        // intrinsic size.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return output;
    }

    /**
     * Deletes the image a file:// or content:// uri points at, if it is there.
     */
    public static void deleteImageWithUriIfExists(Uri uri, Context context) {
        if (uri == null) {
            return;
        }
        // Only the file scheme is handled as a path; every other scheme, content included, goes to
        // the content resolver.
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (file.exists() && !file.delete()) {
                LogUtils.LOGE(TAG, "Could not delete " + file);
            }
        } else {
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                LogUtils.LOGE(TAG, "Could not delete " + uri, e);
            }
        }
    }

    /**
     * Returns a new array because setFilters replaces every filter; to combine this with another
     * filter, build one array that holds both.
     */
    public static InputFilter[] getLengthFilter(int maxLength) {
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * Lets through letters and digits only, e.g. for an IFSC code.
     */
    public static class AlphaNumericInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            // Example: pasting "ab-1" keeps "ab1", whose length 3 differs from 4, so the filtered
            // text replaces the insertion; "ab1" alone returns null and goes in as typed.
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }

    /**
     * Lets through letters and spaces only, e.g. for names.
     */
    public static class OnlyAlphabetsFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // isSpaceChar accepts Unicode space separators such as the no-break space, but not
                // tabs or newlines.
                if (Character.isLetter(c) || Character.isSpaceChar(c)) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }

    /**
     * Drops each inserted character that is in the blocked list and lets the rest through.
     */
    public static class BlockedCharsFilter implements InputFilter {
        private final String blockedChars;

        public BlockedCharsFilter(String blockedChars) {
            this.blockedChars = blockedChars;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            // A null source returns null, which keeps the insertion as it is.
            if (source == null) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Each character is checked on its own, so a blocked list of "<>" drops both signs
                // wherever they appear in the insertion.
                if (blockedChars.indexOf(c) < 0) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }

    /**
     * Writes the bitmap to the file as JPEG on its own thread. A null file writes nothing.
     */
    public static class SaveBitmapTask extends Thread {

        private final Bitmap bitmap;
        private final File file;

        public SaveBitmapTask(Bitmap bitmap, File file) {
            this.bitmap = bitmap;
            this.file = file;
        }

        @Override
        public void run() {
            // A null bitmap also writes nothing, and in both cases the method returns without
            // logging.
            if (bitmap == null || file == null) {
                return;
            }
            // Call start(), not run(), for the write to leave the caller's thread. Quality 100
            // keeps the most JPEG detail, and the stream is closed whether or not the write
            // succeeds.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                // Failures are only logged; the thread reports nothing back, so a caller cannot
                // tell whether the file was written.
                LogUtils.LOGE(TAG, "Could not save bitmap to " + file, e);
            }
        }
    }
}
