/*
 * Runs multi-step on-screen tutorials that use the ShowcaseView library to highlight one view
 * after another. setupShowcaseView stores the activity and the completion listener, resets the
 * step counter, and builds the showcase for a tutorial number. It wires in a click handler chosen
 * by getTutorialListener. Every handler reads and advances the shared step field: the early clicks
 * move the highlight to the passed views in order and swap the title, text and button label, and
 * the click after the last view hides the showcase and calls OnCompleted. The handlers read
 * activity, listener and showcaseView only when a click arrives, so setupShowcaseView must have
 * finished before the first click.
 */
package com.braraNia.ui.userassistance;

import android.app.Activity;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.braraNia.R;

/**
 * One helper holds the state of one tutorial at a time. Calling setupShowcaseView again overwrites
 * the showcase, activity and listener and restarts step, and any handler still attached to an
 * earlier showcase reads that new state.
 */
public class UserAssistanceHelper {

    // Index of the tutorial step shown next; advanced on each click.
    int step = 0;
    /**
     * Assigned by setupShowcaseView. Every handler moves, relabels or hides this same instance, so
     * it must already be set when the first click arrives.
     */
    ShowcaseView showcaseView;
    /**
     * Supplies the strings, resources and theme for each step. It is kept here because the
     * handlers need it long after setup returns.
     */
    Activity activity;
    /**
     * Called through OnCompleted on the click after a tutorial's last target. The handlers call it
     * with no null check, so it must be non-null.
     */
    UserAssistance.OnAssistanceListener listener;

    /**
     * Builds the showcase for tutorial numbers 1 to 7; any other number builds nothing. The views
     * are the targets in the order they are highlighted, and each tutorial reads a fixed count: 3
     * for tutorials 1, 2 and 5, 2 for tutorials 3 and 4, and 1 for tutorials 6 and 7. Passing
     * fewer makes the matching click throw ArrayIndexOutOfBoundsException.
     */
    public void setupShowcaseView(Activity activity, int tut, UserAssistance.OnAssistanceListener listener, View... views) {
        this.activity = activity;
        // Reset before building, so a helper reused for another tutorial starts at its first
        // target and not part way through or past the end.
        step = 0;
        this.listener = listener;

        switch (tut) {
            case 1:
                // The first screen sets no target, only a title and text; the first click moves
                // the highlight onto views[0]. singleShot gets the tutorial number as its id, so
                // each tutorial has its own shown-once record in the library.
                showcaseView = new ShowcaseView.Builder(activity)
                        .withMaterialShowcase()
                        .singleShot(tut)
                        .setOnClickListener(getTutorialListener(tut, views))
                        .setContentTitle(activity.getString(R.string.tut_home_title))
                        .setContentText(activity.getString(R.string.tut_home_content))
                        .setStyle(R.style.CustomShowcaseTheme2)
                        .build();
                break;
            case 2:
                // From tutorial 2 onward only a title is set at build time; the text for each step
                // arrives with the clicks.
                showcaseView = new ShowcaseView.Builder(activity)
                        .withMaterialShowcase()
                        .singleShot(tut)
                        .setOnClickListener(getTutorialListener(tut, views))
                        .setContentTitle(activity.getString(R.string.tut_publish_title))
                        .setStyle(R.style.CustomShowcaseTheme2)
                        .build();
                break;
            case 3:
                showcaseView = new ShowcaseView.Builder(activity)
                        .withMaterialShowcase()
                        .singleShot(tut)
                        .setOnClickListener(getTutorialListener(tut, views))
                        .setContentTitle(activity.getString(R.string.tut_choose_car_title))
                        .setStyle(R.style.CustomShowcaseTheme2)
                        .build();
                break;
            case 4:
                showcaseView = new ShowcaseView.Builder(activity)
                        .withMaterialShowcase()
                        .singleShot(tut)
                        .setOnClickListener(getTutorialListener(tut, views))
                        .setContentTitle(activity.getString(R.string.tut_current_ride_title))
                        .setStyle(R.style.CustomShowcaseTheme2)
                        .build();
                break;
            case 5:
                showcaseView = new ShowcaseView.Builder(activity)
                        .withMaterialShowcase()
                        .singleShot(tut)
                        .setOnClickListener(getTutorialListener(tut, views))
                        .setContentTitle(activity.getString(R.string.tut_current_drive_title))
                        .setStyle(R.style.CustomShowcaseTheme2)
                        .build();
                break;

            case 6:
                showcaseView = new ShowcaseView.Builder(activity)
                        .withMaterialShowcase()
                        .singleShot(tut)
                        .setOnClickListener(getTutorialListener(tut, views))
                        .setContentTitle(activity.getString(R.string.SIDE_MENU_NEW_REWARDS))
                        .setStyle(R.style.CustomShowcaseTheme2)
                        .build();
                break;
            case 7:
                // Same as 6, but shown every time (not single-shot).
                showcaseView = new ShowcaseView.Builder(activity)
                        .withMaterialShowcase()
                        .setOnClickListener(getTutorialListener(tut, views))
                        .setContentTitle(activity.getString(R.string.SIDE_MENU_NEW_REWARDS))
                        .setStyle(R.style.CustomShowcaseTheme2)
                        .build();
                break;
            // No tutorial matches, so showcaseView is not rebuilt and keeps whatever an earlier
            // call stored.
            default:
                break;

        }
    }

    /**
     * Maps a tutorial number to the handler for its steps. Tutorials 6 and 7 share the one-target
     * handler, and any other number gives null.
     */
    private View.OnClickListener getTutorialListener(int tut, View... views) {
        if (tut == 1) {
            return getHomeScreenTut(views);
        }
        if (tut == 2) {
            return createPublishRouteListener(views);
        }
        if (tut == 3) {
            return createChooseCarListener(views);
        }
        if (tut == 4) {
            return createCurrentRideListener(views);
        }
        if (tut == 5) {
            return createCurrentDriveListener(views);
        }
        if (tut == 6) {
            return createLrMainListener(views);
        }
        if (tut == 7) {
            return createLrMainListener(views);

        }
        return null;
    }

    /**
     * Handler for the one-target tutorials 6 and 7. The click at step 0 highlights views[0] and
     * shows a got-it button, and the click at step 1 hides the showcase and reports completion.
     */
    private View.OnClickListener createLrMainListener(View[] views) {
        // The lambda captures the views array, but step and showcaseView are read from the fields
        // on each click.
        return v -> onLrMainClick(views, v);
    }

    private void onLrMainClick(View[] views, View v) {
        switch (step) {
            case 0:
                showcaseView.setShowcase(new ViewTarget(views[0]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[0].getWidth(), views[0].getHeight()));
                showcaseView.setContentText(activity.getString(R.string.tut_lr_main_content));
                showcaseView.setButtonText(activity.getString(R.string.gotit));
                break;
            case 1:
                showcaseView.hide();
                listener.OnCompleted();
                break;
        }
        // Incremented on every click, even after the last case. Once the tutorial has completed,
        // later clicks match no case, so OnCompleted is not called again.
        step++;
    }


    /**
     * Handler for the two-target tutorial 4. Clicks at steps 0 and 1 highlight views[0] and
     * views[1], with the button reading next and then got it. The click at step 2 hides the
     * showcase and completes the tutorial.
     */
    private View.OnClickListener createCurrentRideListener(View[] views) {
        return v -> onCurrentRideClick(views, v);
    }

    private void onCurrentRideClick(View[] views, View v) {
        switch (step) {
            case 0:
                // Width and height are read at click time, so the target must already be laid out.
                // A view that has not been measured reports 0 and gives a zero-sized drawer.
                showcaseView.setShowcase(new ViewTarget(views[0]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[0].getWidth(), views[0].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_current_ride_item1_title));
                showcaseView.setContentText(activity.getString(R.string.tut_current_ride_item1_content));
                showcaseView.setButtonText(activity.getString(R.string.next));
                break;
            case 1:
                showcaseView.setShowcase(new ViewTarget(views[1]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[1].getWidth(), views[1].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_current_ride_item2_title));
                showcaseView.setContentText(activity.getString(R.string.tut_current_ride_item2_content));
                showcaseView.setButtonText(activity.getString(R.string.gotit));
                break;
            case 2:
                showcaseView.hide();
                listener.OnCompleted();
                break;
        }
        step++;
    }

    /**
     * Handler for the three-target tutorial 5. Steps 0 to 2 highlight views[0] to views[2], only
     * the last of them labels the button got it, and step 3 completes.
     */
    private View.OnClickListener createCurrentDriveListener(View[] views) {
        return v -> onCurrentDriveClick(views, v);
    }

    private void onCurrentDriveClick(View[] views, View v) {
        switch (step) {
            case 0:
                showcaseView.setShowcase(new ViewTarget(views[0]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[0].getWidth(), views[0].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_current_drive_item1_title));
                showcaseView.setContentText(activity.getString(R.string.tut_current_drive_item1_content));
                showcaseView.setButtonText(activity.getString(R.string.next));
                break;
            case 1:
                showcaseView.setShowcase(new ViewTarget(views[1]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[1].getWidth(), views[1].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_current_drive_item2_title));
                showcaseView.setContentText("" + activity.getString(R.string.tut_current_drive_item2_content));
                showcaseView.setButtonText(activity.getString(R.string.next));
                break;
            case 2:
                showcaseView.setShowcase(new ViewTarget(views[2]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[2].getWidth(), views[2].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_current_drive_item3_title));
                showcaseView.setContentText(activity.getString(R.string.tut_current_drive_item3_content));
                showcaseView.setButtonText(activity.getString(R.string.gotit));
                break;
            // The fourth click comes after the third target, so it hides the showcase and hands
            // control back through the listener.
            case 3:
                showcaseView.hide();
                listener.OnCompleted();
                break;
        }
        step++;
    }

    /**
     * Handler for the two-target tutorial 3. It follows the same pattern as tutorial 4, and step 2
     * completes.
     */
    private View.OnClickListener createChooseCarListener(View[] views) {
        return v -> onChooseCarClick(views, v);
    }

    private void onChooseCarClick(View[] views, View v) {
        switch (step) {
            case 0:
                showcaseView.setShowcase(new ViewTarget(views[0]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[0].getWidth(), views[0].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_choose_car_item1_title));
                showcaseView.setContentText(activity.getString(R.string.tut_choose_car_item1_content));
                showcaseView.setButtonText(activity.getString(R.string.next));
                break;
            case 1:
                showcaseView.setShowcase(new ViewTarget(views[1]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[1].getWidth(), views[1].getHeight()));
                // The second step uses the item4 title and text resources.
                showcaseView.setContentTitle(activity.getString(R.string.tut_choose_car_item4_title));
                showcaseView.setContentText(activity.getString(R.string.tut_choose_car_item4_content));
                showcaseView.setButtonText(activity.getString(R.string.gotit));
                break;
            case 2:
                showcaseView.hide();
                listener.OnCompleted();
                break;
        }
        step++;
    }

    /**
     * Handler for the three-target tutorial 2. Steps 0 to 2 highlight views[0] to views[2], and
     * step 3 hides the showcase and completes.
     */
    private View.OnClickListener createPublishRouteListener(View[] views) {
        return v -> onPublishRouteClick(views, v);
    }

    private void onPublishRouteClick(View[] views, View v) {
        switch (step) {
            case 0:
                showcaseView.setShowcase(new ViewTarget(views[0]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[0].getWidth(), views[0].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_publish_route_item1_title));
                showcaseView.setContentText(activity.getString(R.string.tut_publish_route_item1_content));
                showcaseView.setButtonText(activity.getString(R.string.next));
                break;
            case 1:
                showcaseView.setShowcase(new ViewTarget(views[1]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[1].getWidth(), views[1].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_publish_route_item2_title));
                showcaseView.setContentText(activity.getString(R.string.tut_publish_route_item2_content));
                showcaseView.setButtonText(activity.getString(R.string.next));
                break;
            case 2:
                showcaseView.setShowcase(new ViewTarget(views[2]), true);
                showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                        views[2].getWidth(), views[2].getHeight()));
                showcaseView.setContentTitle(activity.getString(R.string.tut_publish_route_item3_title));
                showcaseView.setContentText(activity.getString(R.string.tut_publish_route_item3_content));
                showcaseView.setButtonText(activity.getString(R.string.gotit));
                break;
            case 3:
                showcaseView.hide();
                listener.OnCompleted();
                break;
        }
        step++;
    }

    /**
     * Handler for home tutorial 1. It is the only public one and the only one written as an
     * anonymous class. It reaches step, showcaseView and listener through the enclosing helper, so
     * it shares their state with whatever tutorial the helper last set up.
     */
    public View.OnClickListener getHomeScreenTut(View... views) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (step) {
                    case 0:
                        showcaseView.setShowcase(new ViewTarget(views[0]), true);
                        // Only this first home target gets a drawer larger than the view, 50 wider
                        // and 100 taller. For example, a view 200 wide and 80 tall gives a drawer
                        // 250 wide and 180 tall.
                        showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                                views[0].getWidth() + 50, views[0].getHeight() + 100));
                        showcaseView.setContentTitle(activity.getString(R.string.tut_home_item1_title));
                        showcaseView.setContentText(activity.getString(R.string.tut_home_item1_content));
                        showcaseView.setButtonText(activity.getString(R.string.next));
                        break;

                    case 1:
                        showcaseView.setShowcase(new ViewTarget(views[1]), true);
                        showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                                views[1].getWidth(), views[1].getHeight()));
                        showcaseView.setContentTitle(activity.getString(R.string.tut_home_item2_title));
                        showcaseView.setContentText(activity.getString(R.string.tut_home_item2_content));
                        showcaseView.setButtonText(activity.getString(R.string.next));
                        break;

                    case 2:
                        // The third target switches the button to got it, which marks the next
                        // click as the last.
                        showcaseView.setShowcase(new ViewTarget(views[2]), true);
                        showcaseView.setShowcaseDrawer(new CustomShowcaseView(activity.getResources(), activity.getTheme(),
                                views[2].getWidth(), views[2].getHeight()));
                        showcaseView.setContentTitle(activity.getString(R.string.tut_home_item3_title));
                        showcaseView.setContentText(activity.getString(R.string.tut_home_item3_content));
                        showcaseView.setButtonText(activity.getString(R.string.gotit));
                        break;

                    // After three targets, the fourth click hides the showcase and calls
                    // OnCompleted, and the increment below then sets step to 4.
                    case 3:
                        showcaseView.hide();
                        listener.OnCompleted();
                        break;

                }
                // The increment runs after the switch, so each case sees the value from before
                // this click: the click at step 0 shows the first target.
                step++;
            }
        };
    }

}
