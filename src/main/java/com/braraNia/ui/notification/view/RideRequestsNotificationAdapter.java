package com.braraNia.ui.notification.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.Notification;
import com.braraNia.backend.model.RideRequest;
import com.braraNia.backend.model.RiderProfile;
import com.braraNia.backend.model.SuccessFailureResponse;
import com.braraNia.ui.common.Request;
import com.braraNia.ui.contact.ContactDetails;
import com.braraNia.ui.contact.ContactDialog;
import com.braraNia.ui.driveride.CarOwnerProfile;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.ui.notification.INotificationInteractor;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for ride-request notifications. Accept and decline remove the row at once and put it
 * back at its old index if the server call fails.
 */
public class RideRequestsNotificationAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Activity activity;
    private INotificationInteractor interactor;
    private List<Notification> notifications;
    /**
     * Holds the index each row had when it was removed, keyed by the notification, so a failed
     * accept or decline can reinsert it there. Lookups go through Notification's equals and
     * hashCode.
     */
    private HashMap<Notification, Integer> removedItems = new HashMap<>();

    private static final String TAG = "RideRequestsNotificationAdapter";

    public RideRequestsNotificationAdapter(@NonNull Activity activity, @NonNull INotificationInteractor interactor) {
        this.activity = activity;
        this.interactor = interactor;
    }


    /**
     * Keeps the caller's list itself, not a copy, so removals and reinsertions here change that
     * same list.
     */
    public void setData(@NonNull List<Notification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the one layout, so viewType is ignored.
        return createViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        NotificationVH notificationVH = (NotificationVH) holder;
        notificationVH.notification = notification;

        // Only RIDE_REQUEST notifications (case-insensitive) fill in the row views. rideRequest on
        // the holder is set only here.
        if ("RIDE_REQUEST".equalsIgnoreCase(notification.getNotificationType())){
            RideRequest rideRequest = notification.getRideRequest();
            notificationVH.rideRequest = rideRequest;

            notificationVH.mDriveButtonsLL.setVisibility(View.VISIBLE);

            loadProfileImage(rideRequest.getRiderProfile().getProfileImageURL(), notificationVH.mProfilePic);
            notificationVH.mProfileName.setText(rideRequest.getRiderProfile().getFirstName());
            notificationVH.mDest.setText(rideRequest.getDestAddress());
            notificationVH.mSource.setText(rideRequest.getSrcAddress());
            // If the departure time cannot be parsed, the error is logged and the date text is
            // left as it was, so the bind still completes.
            try {
                String formattedDate = Utils.parseISODateForDayTime(activity, rideRequest.getDepartureTime());
                notificationVH.mDate.setText(formattedDate);
            } catch (Exception e){
                LogUtils.LOGE(TAG, "Exception While calling webservice", e);
            }
        }
    }

    private void loadProfileImage(String imageUrl, ImageView profilePic) {
        // A null or empty URL shows the transparent default avatar and makes no Glide request.
        // Otherwise the grey placeholder shows while loading, and with DiskCacheStrategy.NONE the
        // image is fetched again each time rather than read from disk.
        if (TextUtils.isEmpty(imageUrl)) {
            profilePic.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.default_user_transparent));
        } else {
            Glide.with(activity)
                    .load(imageUrl)
                    .placeholder(R.drawable.default_user_grey_background)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(profilePic);
        }
    }



    private RecyclerView.ViewHolder createViewHolder() {
        View view = View.inflate(activity, R.layout.notification_single_item_layout, null);
        return new NotificationVH(view);
    }

    @Override
    public int getItemCount() {
        // Shows zero rows until setData has been called.
        return notifications != null ? notifications.size() : 0;
    }

    private void insertItem(Notification notification, Integer position) {
        // A negative position inserts nothing.
        if (position >= 0) {
            notifications.add(position, notification);
            notifyItemInserted(position);
        }
    }

    private void removeItem(Notification notification) {
        // indexOf matches by equals. A notification not in the list gives -1, and nothing is
        // removed or recorded. The index is saved so restoreItem can undo the removal.
        int position = notifications.indexOf(notification);
        if (position >= 0) {
            notifyItemRemoved(position);
            removedItems.put(notification, position);
            notifications.remove(position);
        }
    }

    public void restoreItem(Notification notification) {
        // Expects an entry recorded by removeItem. For example, removing row 2 of 5 records 2, and
        // restoring inserts the notification back at 2, shifting later rows down by one.
        int position = removedItems.get(notification);
        if (position >= 0) {
            insertItem(notification, position);
            removedItems.remove(notification);
        }
    }

    /**
     * The holder keeps the notification and ride request it was last bound to. All click handlers
     * act on those fields.
     */
    class NotificationVH extends RecyclerView.ViewHolder{

        @BindView(R.id.notif_pic)
        ImageView mProfilePic ;
        @BindView(R.id.notif_username)
        TextView mProfileName;
        @BindView(R.id.src_secondary_address)
        TextView mSource;
        @BindView(R.id.dest_secondary_address)
        TextView mDest;
        @BindView(R.id.notif_date)
        TextView mDate;
        @BindView(R.id.notif_drive_type_buttons)
        LinearLayout mDriveButtonsLL;


        Notification notification;

        RideRequest rideRequest;


        public NotificationVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

        @OnClick(R.id.notif_pic)
        void viewProfile(){
            // Total distance is passed as a string, built by concatenating it with "".
            Intent intent = new Intent(activity, CarOwnerProfile.class);
            RiderProfile riderProfile = rideRequest.getRiderProfile();
            intent.putExtra(Utils.createIntentExtraKey("profiledetails"), CarOwnerProfile.getBeanForTransport(riderProfile.getFirstName(), riderProfile.getLastName(), riderProfile.getCompanyName(), riderProfile.getProfileImageURL(),riderProfile.getUserStatus(), ""+riderProfile.getTotalDistance()));
            activity.startActivity(intent);
        }

        @OnClick(R.id.call)
        void callContact(){
            // ContactDialog receives a one-entry list. "contactDetails" is used both as the bundle
            // key and as the extra key. Nothing opens when the rider profile is null.
            ArrayList<ContactDetails> contactDetailsList = new ArrayList<>();
            RiderProfile riderProfile = rideRequest.getRiderProfile();
            if (riderProfile != null) {
                ContactDetails contactDetails = new ContactDetails();
                contactDetails.setProfileImageUrl(riderProfile.getProfileImageURL());
                contactDetails.setFullName(riderProfile.getFirstName() + " " + riderProfile.getLastName());
                contactDetails.setQbUserInfo(riderProfile.getQbUserInfo());
                contactDetailsList.add(contactDetails);

                Intent intent = new Intent(activity, ContactDialog.class);
                Bundle contactDetailsBundle = new Bundle();
                contactDetailsBundle.putSerializable("contactDetails", contactDetailsList);
                intent.putExtra("contactDetails", contactDetailsBundle);
                activity.startActivity(intent);
            }
        }

        @OnClick(R.id.notif_acceptBtn)
        void acceptRideRequest(){
            // The row is removed before the request is sent, so it disappears at once. onFailure
            // puts it back.
            removeItem(notification);
            interactor.acceptRideRequest(""+rideRequest.getDriveId(), ""+rideRequest.getRideId(), ""+rideRequest.getNumOfSeats(), new Request<SuccessFailureResponse>() {
                @Override
                public void onSuccess() {

                    // On success, a driver reminder is scheduled from the drive id, departure time
                    // and seat count.
                    new DriveNotifier().setAlarmToNotifyDriver(activity, DriveNotifier.getDriveNotifierBean(rideRequest.getDriveId(), rideRequest.getDepartureTime(), rideRequest.getNumOfSeats()));
                    /**
                     * Moengage Tracking
                     */
                    try {
                        // Any exception while building or logging the event, including from a null
                        // rider profile, is caught and dropped, so tracking never changes the
                        // outcome.
                        PayloadBuilder payloadBuilder = new PayloadBuilder();
                        payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP,new Date());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, rideRequest.getDepartureTime());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, rideRequest.getSrcAddress());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, rideRequest.getDestAddress());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.RIDER_FIRST_NAME, rideRequest.getRiderProfile().getFirstName());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.RIDER_LAST_NAME, rideRequest.getRiderProfile().getLastName());
                        AnalyticsHelper.logMoengageEvent(activity, AnalyticsHelper.MoengageCustomEvents.RIDE_REQUEST_ACCEPT,payloadBuilder);
                    }catch (Exception e){}
                }

                @Override
                public void onFailure(String msg, int errorCode) {
                    // Shows the server message, reinserts the row at its recorded index, then
                    // redraws the whole list.
                    Toast.makeText(activity,msg, Toast.LENGTH_LONG).show();
                    restoreItem(notification);
                    notifyDataSetChanged();
                }
            });
        }

        @OnClick(R.id.notif_declineBtn)
        void declineRide(){
            // Same flow as accept, but no seat count is sent and no driver reminder is set.
            removeItem(notification);
            interactor.declineRideRequest(""+rideRequest.getDriveId(), ""+rideRequest.getRideId(), new Request<SuccessFailureResponse>() {
                @Override
                public void onSuccess() {
                    /**
                     * Moengage Tracking
                     */
                    try {
                        PayloadBuilder payloadBuilder = new PayloadBuilder();
                        payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP,new Date());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, rideRequest.getDepartureTime());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, rideRequest.getSrcAddress());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, rideRequest.getDestAddress());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.RIDER_FIRST_NAME, rideRequest.getRiderProfile().getFirstName());
                        payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.RIDER_LAST_NAME, rideRequest.getRiderProfile().getLastName());
                        AnalyticsHelper.logMoengageEvent(activity, AnalyticsHelper.MoengageCustomEvents.RIDE_REQUEST_DECLINED,payloadBuilder);
                    }catch (Exception e){}
                }

                @Override
                public void onFailure(String msg, int errorCode) {
                    Toast.makeText(activity,msg, Toast.LENGTH_LONG).show();
                    restoreItem(notification);
                    notifyDataSetChanged();
                }
            });
        }

    }
}
