// Stand-in for the phone's screen: reads the top window of the current activity (its own window or
// a dialog or popup over it), finds views by id name, acts on them as a finger would, and draws the
// windows into a PNG.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts on the app's views directly through Robolectric instead of through a phone's input and
 * display pipeline: touches are sent straight to a view, text is set in one step, and pictures
 * hold only the app's own windows.
 */
final class Screen {

    private Screen() {
    }

    // region ------------- windows -------------

    /** The activity's own window and the windows over it, bottom first. */
    static List<View> windows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        windows.add(decor);
        Object appToken = tokenOf(decor);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root == decor || root.getVisibility() != View.VISIBLE || !root.isAttachedToWindow()) {
                continue;
            }
            Object token = tokenOf(root);
            if (token != null && (token == appToken || token == decor.getWindowToken())) {
                windows.add(root);
            }
        }
        return windows;
    }

    /** The window on top that takes touches and keys; a popup that takes no focus (an error tip) lets them through. */
    static View topWindow(Activity activity) {
        return topWindow(windows(activity));
    }

    private static View topWindow(List<View> windows) {
        for (int i = windows.size() - 1; i > 0; i--) {
            if (!passesInput(windows.get(i))) {
                return windows.get(i);
            }
        }
        return windows.get(0);
    }

    private static boolean passesInput(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        return params instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0;
    }

    private static Object tokenOf(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        return params instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) params).token : null;
    }

    /** The dialog whose window is this one: a DialogFragment's, or any dialog shown. */
    static Dialog dialogOf(Activity activity, View window) {
        for (Fragment fragment : fragments(activity)) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                    return dialog;
                }
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                return dialog;
            }
        }
        return null;
    }

    private static List<Fragment> fragments(Activity activity) {
        if (activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        }
        return new ArrayList<>();
    }

    // endregion

    // region ------------- show -------------

    static String describe(Activity activity) {
        if (activity == null) {
            return "no screen is open\n";
        }
        StringBuilder text = new StringBuilder();
        text.append("screen: ").append(activity.getClass().getName()).append('\n');
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : fragments(activity)) {
            if (fragment.isVisible() && !(fragment instanceof DialogFragment)) {
                shown.add(fragment.getClass().getName());
            }
        }
        if (!shown.isEmpty()) {
            text.append("fragments: ").append(String.join(", ", shown)).append('\n');
        }
        List<View> windows = windows(activity);
        View window = topWindow(windows);
        if (window != activity.getWindow().getDecorView()) {
            String owner = null;
            for (Fragment fragment : fragments(activity)) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().getWindow().peekDecorView() == window) {
                    owner = fragment.getClass().getName() + " (dialog fragment)";
                }
            }
            Dialog dialog = dialogOf(activity, window);
            if (owner == null && dialog != null) {
                owner = dialog.getClass().getName() + " (dialog)";
            }
            text.append("on top: ").append(owner != null ? owner : "popup window").append('\n');
        }
        appendTree(window, activity.getResources(), 1, false, new HashMap<>(), text);
        for (View popup : windows.subList(windows.indexOf(window) + 1, windows.size())) {
            text.append("popup over it:\n");
            appendTree(popup, activity.getResources(), 1, false, new HashMap<>(), text);
        }
        return text.toString();
    }

    /**
     * Whether the view is shown: views laid out off the screen (a hidden bottom sheet, say) are left
     * out, unless a scrolling parent can bring them in.
     */
    private static boolean shown(View view, boolean scrollable) {
        return view.getVisibility() == View.VISIBLE
                && (scrollable || view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    /** Whether the view's children can be scrolled into the screen. */
    private static boolean scrolls(View view, boolean scrollable) {
        return scrollable || view instanceof ScrollView || view instanceof NestedScrollView
                || view instanceof AdapterView || view instanceof RecyclerView;
    }

    private static void appendTree(View view, Resources resources, int depth, boolean scrollable,
                                   Map<String, Integer> seen, StringBuilder text) {
        if (!shown(view, scrollable)) {
            return;
        }
        String name = idName(view, resources);
        if (name != null && seen.merge(name, 1, Integer::sum) > 1) {
            // A repeated id name is numbered from its second view on, as find takes it.
            name += "#" + seen.get(name);
        }
        if (name != null && view instanceof ViewGroup && isFrameworkId(view, resources)) {
            name = null;
        }
        String state = state(view);
        boolean printed = name != null || state != null;
        if (printed) {
            for (int i = 0; i < depth; i++) {
                text.append("  ");
            }
            text.append(name != null ? name : "-").append(" [").append(view.getClass().getSimpleName()).append(']');
            if (state != null) {
                text.append(' ').append(state);
            }
            text.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean scrolls = scrolls(view, scrollable);
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTree(group.getChildAt(i), resources, printed ? depth + 1 : depth, scrolls, seen, text);
            }
        }
    }

    private static String state(View view) {
        List<String> parts = new ArrayList<>();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText();
            if (shown != null && shown.length() > 0) {
                parts.add('"' + oneLine(shown) + '"');
            } else if (textView.getHint() != null && textView.getHint().length() > 0) {
                parts.add("hint \"" + oneLine(textView.getHint()) + '"');
            } else if (textView.isTextSelectable() || view.onCheckIsTextEditor()) {
                parts.add("\"\"");
            }
            if (textView.getError() != null) {
                parts.add("error \"" + oneLine(textView.getError()) + '"');
            }
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            parts.add("(" + oneLine(view.getContentDescription()) + ")");
        }
        if (view instanceof Checkable && (view instanceof CompoundButton || !(view instanceof TextView))) {
            parts.add(((Checkable) view).isChecked() ? "checked" : "unchecked");
        }
        if (!parts.isEmpty() && !view.isEnabled()) {
            parts.add("disabled");
        }
        return parts.isEmpty() ? null : String.join(" ", parts);
    }

    private static String oneLine(CharSequence text) {
        return text.toString().replace('\n', ' ');
    }

    static String idName(View view, Resources resources) {
        // A toolbar's navigation button (up, or a drawer's toggle) acts as android.R.id.home.
        if (view instanceof ImageButton && view.getParent() instanceof Toolbar && ((ImageButton) view).getDrawable() != null
                && ((ImageButton) view).getDrawable() == ((Toolbar) view.getParent()).getNavigationIcon()) {
            return "home";
        }
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            return resources.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static boolean isFrameworkId(View view, Resources resources) {
        try {
            return "android".equals(resources.getResourcePackageName(view.getId()));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    // endregion

    // region ------------- acting -------------

    /** The first view shown in the top window with that id name, or with name#n the n-th. */
    static View find(Activity activity, String name) {
        int hash = name.indexOf('#');
        int[] left = {hash < 0 ? 1 : Integer.parseInt(name.substring(hash + 1))};
        return find(topWindow(activity), hash < 0 ? name : name.substring(0, hash), activity.getResources(), false, left);
    }

    /** Counts the views as show lists them, so that name#n is the view that show numbers so. */
    private static View find(View view, String name, Resources resources, boolean scrollable, int[] left) {
        if (!shown(view, scrollable)) {
            return null;
        }
        if (name.equals(idName(view, resources)) && --left[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean scrolls = scrolls(view, scrollable);
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name, resources, scrolls, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Menu items of the toolbars and drawers in the top window, then the activity's options menu. */
    static boolean clickMenuItem(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            return false;
        }
        List<Menu> menus = new ArrayList<>();
        collectMenus(topWindow(activity), menus);
        for (Menu menu : menus) {
            MenuItem item = menu.findItem(id);
            if (item != null && item.isVisible() && item.isEnabled()) {
                return menu.performIdentifierAction(id, 0);
            }
        }
        // The home button, and items of the options menu that no bar shows.
        Menu options = shadowOf(activity).getOptionsMenu();
        boolean inOptions = options != null && options.findItem(id) != null && options.findItem(id).isVisible();
        return (id == android.R.id.home || inOptions) && shadowOf(activity).clickMenuItem(id);
    }

    private static void collectMenus(View view, List<Menu> menus) {
        if (view instanceof Toolbar) {
            menus.add(((Toolbar) view).getMenu());
        } else if (view instanceof NavigationView) {
            menus.add(((NavigationView) view).getMenu());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectMenus(group.getChildAt(i), menus);
            }
        }
    }

    /**
     * Touches the middle of the view, as a finger does: a disabled view takes no click, and a field
     * that a touch focuses takes the focus first, without a click. Returns whether the view, a
     * view in it or a view around it took the touch.
     */
    static boolean touch(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // A touch that the view leaves goes to the views it lies in (a list row under its text).
        boolean taken;
        while (!(taken = touch(view, x, y)) && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            x += view.getLeft() - parent.getScrollX();
            y += view.getTop() - parent.getScrollY();
            view = parent;
        }
        return taken;
    }

    private static boolean touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // The touch goes to this view itself, not down from the top of its window as on a phone,
        // so the ViewGroups above it never get to intercept it in onInterceptTouchEvent; a parent
        // that would take a real finger's touch, such as a drawer or a scrolling container, is
        // passed over here.
        boolean taken = view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return taken;
    }

    static void type(View view, String text) {
        if (!(view instanceof TextView)) {
            throw new Device.Refused(view.getClass().getName() + " takes no text");
        }
        // The text goes in with one setText call, not key by key through an input method as on a
        // phone, so a TextWatcher sees a single change for the whole string and no key events are
        // sent.
        view.requestFocus();
        ((TextView) view).setText(text);
        // Key input takes away an error shown on the field.
        ((TextView) view).setError(null);
        if (view instanceof AutoCompleteTextView) {
            AutoCompleteTextView field = (AutoCompleteTextView) view;
            field.setSelection(field.length());
            if (field.getAdapter() != null && field.enoughToFilter()) {
                field.showDropDown();
            }
        }
    }

    /**
     * Picks an entry by position or by its text, as a finger on the list would; sets a rating bar's
     * stars, a date picker's yyyy-mm-dd or a time picker's hh:mm.
     */
    static String choose(View view, String which) {
        // setRating reports the change to an OnRatingBarChangeListener with fromUser false, while
        // a finger dragging the bar on a phone reports it as true, so a listener that acts only on
        // changes by the user does nothing here.
        if (view instanceof RatingBar) {
            ((RatingBar) view).setRating(Float.parseFloat(which));
            return "rated " + which;
        }
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                CharSequence title = tabs.getTabAt(i).getText();
                if (String.valueOf(i).equals(which) || String.valueOf(title).equalsIgnoreCase(which)) {
                    tabs.getTabAt(i).select();
                    return "chose the tab " + title;
                }
            }
            throw new Device.Refused("no tab '" + which + "'");
        }
        if (view instanceof DatePicker) {
            String[] date = which.split("-");
            ((DatePicker) view).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            return "set the date " + which;
        }
        if (view instanceof TimePicker) {
            String[] time = which.split(":");
            ((TimePicker) view).setHour(Integer.parseInt(time[0]));
            ((TimePicker) view).setMinute(Integer.parseInt(time[1]));
            return "set the time " + which;
        }
        if (view instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) view;
            List<View> buttons = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof CompoundButton) {
                    buttons.add(group.getChildAt(i));
                }
            }
            View button = pick(buttons, which);
            button.performClick();
            return "checked " + ((TextView) button).getText();
        }
        if (view instanceof AutoCompleteTextView) {
            AutoCompleteTextView field = (AutoCompleteTextView) view;
            int position = position(field.getAdapter(), which);
            if (!field.isPopupShowing()) {
                field.showDropDown();
            }
            field.setListSelection(position);
            field.performCompletion();
            return "chose " + field.getAdapter().getItem(position);
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            int position = position(list.getAdapter(), which);
            list.setSelection(position);
            View item = list.getChildAt(position - list.getFirstVisiblePosition());
            if (item == null) {
                item = list.getAdapter().getView(position, null, list);
            }
            // A finger on the row reaches a button in it first; else the list takes the click.
            if (!(list instanceof android.widget.AbsSpinner) && !touch(item)) {
                list.performItemClick(item, position, list.getAdapter().getItemId(position));
            }
            return "chose " + list.getAdapter().getItem(position);
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            int position = recyclerPosition(list, which);
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                throw new Device.Refused("item " + position + " is not laid out");
            }
            // performClick calls the item view's click listener without any touch events, so a
            // RecyclerView.OnItemTouchListener or a gesture detector that handles taps on a phone
            // never sees this one.
            holder.itemView.performClick();
            return "tapped item " + position;
        }
        throw new Device.Refused(view.getClass().getName() + " has nothing to choose");
    }

    private static View pick(List<View> views, String which) {
        if (which.matches("\\d+")) {
            return views.get(Integer.parseInt(which));
        }
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(which)) {
                return view;
            }
        }
        throw new Device.Refused("no entry '" + which + "'");
    }

    private static int position(Adapter adapter, String which) {
        if (adapter == null) {
            throw new Device.Refused("the list has no entries");
        }
        if (which.matches("\\d+")) {
            return Integer.parseInt(which);
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).toLowerCase().contains(which.toLowerCase())) {
                return i;
            }
        }
        throw new Device.Refused("no entry '" + which + "'");
    }

    private static int recyclerPosition(RecyclerView list, String which) {
        if (which.matches("\\d+")) {
            return Integer.parseInt(which);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (containsText(child, which)) {
                return list.getChildAdapterPosition(child);
            }
        }
        throw new Device.Refused("no shown item with '" + which + "'");
    }

    private static boolean containsText(View view, String which) {
        if (view instanceof TextView && ((TextView) view).getText().toString().toLowerCase()
                .contains(which.toLowerCase())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), which)) {
                    return true;
                }
            }
        }
        return false;
    }

    // endregion

    // region ------------- screenshot -------------

    private static Bitmap frame;

    /**
     * Draws a frame of the activity's windows, as the phone's screen does: what moves on the screen
     * (a page that scrolls, a drawable that animates) runs as it is drawn.
     */
    static void drawFrame(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if (frame == null) {
            frame = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        }
        for (View window : windows(activity)) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new Canvas(frame));
            }
        }
    }

    /** Draws the activity's window and the windows over it, at the screen's size, into a PNG. */
    static void shot(Activity activity, File file) throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The picture starts black and holds only the app's windows, while a phone's screen also
        // shows its status bar and navigation bar, which are not drawn here.
        canvas.drawColor(Color.BLACK);
        for (View window : windows(activity)) {
            if (window.getWidth() == 0 || window.getHeight() == 0) {
                window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect place = new Rect(0, 0, window.getWidth(), window.getHeight());
            boolean own = window == activity.getWindow().getDecorView();
            if (!own && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            // A window smaller than the screen sits by its gravity: an Activity shown as a dialog has
            // none, which the window manager places in the middle, as Gravity.apply does with 0.
            int gravity = params.gravity == 0 && !own ? Gravity.TOP | Gravity.START : params.gravity;
            Gravity.apply(gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, width, height),
                    params.x, params.y, place, window.getLayoutDirection());
            canvas.save();
            canvas.translate(place.left, place.top);
            // State changes (a ticked box) show at their end, as they do once a phone has run them.
            window.jumpDrawablesToCurrentState();
            window.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    // endregion
}
