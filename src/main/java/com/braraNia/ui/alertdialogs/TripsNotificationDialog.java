/*
 * Shows a trip notification whose layout, message and visible views are all chosen by the
 * subcategory of the inherited push data model. Subcategories 4 and 8 use the accepted layout, and
 * 5, 6 and 7 use the declined one. Each of these subcategories maps to a message string in a
 * static table. On resume, a subcategory 6 notification for a one-seat ride cancels the matching
 * drive alarm, and subcategory 8 hides the ride label. The single OK button ends the activity.
 */
package com.braraNia.ui.alertdialogs;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.PushDataModel;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.HashMap;

public class TripsNotificationDialog extends BaseDialog {
    /**
     * Maps a subcategory to a message string resource. mapMessagesToViews looks up the current
     * subcategory here, and only keys 4 through 8 are present.
     */
    private static HashMap<Integer,Integer> subCategoryMessages=new HashMap<>();
    /**
     * Nullable because a layout without a ride_label view leaves this field null, which is why
     * onResume checks it before use.
     */
    @Nullable
    @BindView(R.id.ride_label)TextView title;

    static {
        subCategoryMessages.put(4, R.string.ride_accepted);
        subCategoryMessages.put(5,R.string.ride_declined_sorry);
        subCategoryMessages.put(8,R.string.drive_started);
        subCategoryMessages.put(7,R.string.drive_cancelled);
        subCategoryMessages.put(6,R.string.ride_cancelled);
    }
    @Override
    protected void onPositiveBtnClicked() {
        // The positive button finishes the whole activity; the negative button does nothing.
        finish();
    }

    @Override
    protected void onNegativeBtnClicked() {

    }

    @Override
    protected void onPostInflate(View view) {
        int category = mDataModel.getSubCategory();
        int dimensionIdRes;
        dimensionIdRes = R.dimen.trip_notif_dialog_size;

        int widthSize = (int) UiUtils.getDimen(this,dimensionIdRes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binding happens on every resume, so title is looked up again from the current layout
        // each time.
        ButterKnife.bind(this);

       // Any exception here, such as one raised while reading missing ride details, is logged. The
       // title handling below still runs.
       try {
           if (this.mDataModel.getSubCategory() == 6 && this.mDataModel.getRideDetails().getNumOfSeats() == 1) {
               DriveNotifier driveNotifier = new DriveNotifier();
               // The alarm to cancel is described by a bean built from the ride's drive id,
               // departure time and seat count, which is always 1 here because of the condition
               // above.
               driveNotifier.cancelAlarmNotification(this, DriveNotifier.getDriveNotifierBean(this.mDataModel.getRideDetails().getDriveId(), this.mDataModel.getRideDetails().getDepartureTime(), this.mDataModel.getRideDetails().getNumOfSeats()));
           }
       }catch (Exception ex)
       {
           LogUtils.LOGE("Error while canceling alarm","Exception",ex);
       }
        // Checking for null first covers the declined layout or any other layout that lacks
        // ride_label.
        if(title != null&& mDataModel.getSubCategory()==8)
        {
            title.setVisibility(View.GONE);
        }
    }

    @Override
    protected ButtonInfo getPositiveButton() {
        ButtonInfo buttonInfo=new ButtonInfo();
        buttonInfo.btnId=R.id.accept_ride_btn;
        buttonInfo.buttonLabel= android.R.string.ok;
        return buttonInfo;
    }

    @Override
    protected ButtonInfo getNegativeButton() {
        return null;
    }

    @Override
    protected HashMap<Integer, String> mapMessagesToViews(PushDataModel mDataModel) {
        HashMap<Integer, String> map = new HashMap<>();
        // The ISO departure time is turned into a day-and-time text for the timestamp view.
        CharSequence parsedDate = Utils.parseISODateForDayTime(getApplicationContext(), mDataModel.getRideDetails().getDepartureTime());
        map.put(R.id.trip_notif_timestamp, parsedDate.toString());
        map.put(R.id.trip_notif_username, mDataModel.getRiderProfile().getFirstName() + " " + mDataModel.getRiderProfile().getLastName());
        // The message comes from the static table; for example, subcategory 5 resolves to
        // ride_declined_sorry.
        map.put(R.id.trip_notif_msgtv, getString(subCategoryMessages.get(mDataModel.getSubCategory())));
        return map;
    }

    @Override
    protected int getLayoutId() {
        // Any subcategory outside 4 to 8 falls through the default branch and returns -1.
        int layoutId = -1;
        switch (this.mDataModel.getSubCategory()) {
            case 4:
            case 8:
                layoutId = R.layout.trip_notification_accepted;
                break;
            case 6:
            case 5:
            case 7:
                layoutId = R.layout.trip_notification_declined;
                break;
            default:
        }
        return layoutId;
    }
}
