/*
 * RecyclerView adapter that lists a driver's upcoming drives. It keeps its own copy-on-write list;
 * onBindViewHolder fills each row with addresses, departure time, start or running state and up to
 * four rider avatars. Taps in a row go to the presenter (start, cancel), to the fragment (share),
 * or launch the contact dialog or route map activities. Cancelling removes the row at once and
 * records its former index in removedPositions, so restoreItem can reinsert it or deleteItem can
 * forget it. locationService can be swapped through setLocationService and is only read when a
 * start is tapped.
 */
package com.braraNia.ui.trips;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.model.LatLng;
import com.braraNia.R;
import com.braraNia.backend.model.CurrentDrive;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.backend.model.RiderDetail;
import com.braraNia.backend.model.UpcomingDrive;
import com.braraNia.services.ZifyLocationService;
import com.braraNia.ui.contact.ContactDetails;
import com.braraNia.ui.contact.ContactDialog;
import com.braraNia.ui.driveride.DriveNotifier;
import com.braraNia.ui.driveride.ViewRoute;
import com.braraNia.ui.widgets.CircularProgressView;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DrivesAdapter extends RecyclerView.Adapter<DrivesAdapter.DriverViewHolder> {
    private static final String TAG = "DrivesAdapter";
    private Context context;
    private IDrivesPresenter presenter;
    private ZifyLocationService locationService;
    private DrivesFragment drivesFragment;
    /**
     * Maps a drive removed by cancel to the index it held; restoreItem consumes the entry and
     * deleteItem discards it.
     */
    private HashMap<UpcomingDrive, Integer> removedPositions = new HashMap<>();
    /**
     * Each add or remove copies the backing array; setData swaps in a whole new list object
     * instead of mutating this one.
     */
    private CopyOnWriteArrayList<UpcomingDrive> drives = new CopyOnWriteArrayList<>();

    /**
     * The caller's list is copied in, so later changes to it do not show up in the adapter.
     */
    DrivesAdapter(Context context, List<UpcomingDrive> drives, IDrivesPresenter presenter, ZifyLocationService locationService, DrivesFragment fragment) {
        this.drives.addAll(drives);
        this.context = context;
        this.presenter = presenter;
        this.locationService = locationService;
        this.drivesFragment = fragment;

    }


    @Override
    public DrivesAdapter.DriverViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.drives_list_item, viewGroup, false);
        return new DrivesAdapter.DriverViewHolder(view);
    }

    void setLocationService(ZifyLocationService locationService) {
        this.locationService = locationService;
    }

    public void onItemAddedFirst(UpcomingDrive drive) {
        drives.add(0, drive);
        notifyItemInserted(0);
    }

    public void onItemAddedLast(UpcomingDrive drive) {
        drives.add(drive);
        // After the append the new element sits at size - 1, e.g. three drives become four and
        // position 3 is announced.
        notifyItemInserted(drives.size() - 1);
    }

    /**
     * postion must lie between 0 and the current size inclusive, or the list's add throws.
     */
    private void insertItem(UpcomingDrive drive, Integer postion) {
        drives.add(postion, drive);
        notifyItemInserted(postion);
    }

    private void removeItem(UpcomingDrive drive) {
        // indexOf returns -1 for a drive not in the list, which leads to the error toast with
        // nothing recorded.
        int position = drives.indexOf(drive);
        if (position >= 0) {
            // The index is recorded before removal so restoreItem can reinsert at the same place,
            // e.g. the drive at index 2 of 5 goes back to index 2.
            removedPositions.put(drive, position);
            if (position < drives.size()) {
                drives.remove(position);
                notifyItemRemoved(position);
            }
        } else {
            UiUtils.showToastShort(context, context.getResources().getString(R.string.oops_unknown_error));
        }

    }

    @Override
    public long getItemId(int position) {
        return (drives == null || drives.isEmpty()) ? 0 : drives.get(position).getDriveId();
    }

    public void deleteItem(UpcomingDrive drive) {
        // Only the saved position is forgotten; the row already left the list in removeItem.
        removedPositions.remove(drive);
    }

    public void restoreItem(UpcomingDrive drive) {
        // Unboxing the map value throws NullPointerException when no position is saved, so this
        // needs a prior removeItem of the same drive and no deleteItem in between.
        int position = removedPositions.get(drive);
        insertItem(drive, position);
        removedPositions.remove(drive);
    }


    @Override
    public void onBindViewHolder(DrivesAdapter.DriverViewHolder holder,
                                 int position) {
        // Storing the drive on the holder lets the click handlers act on whatever drive the row
        // currently shows; a rebind replaces it.
        holder.drive = drives.get(position);
        holder.srctext.setText(holder.drive.getSrcAddress());
        holder.desttext.setText(holder.drive.getDestAddress());
        holder.mDriveid.setText(context.getString(R.string.drive_id_item) + "\n" + holder.drive.getDriveId());
        // The departure time is formatted twice with the same active time format, a readable
        // prefix and the local time, then joined with ", ".
        String dateTime = String.format("%s, %s", DateTimeUtils.getHumanReadablePrefixForISOInput(holder.drive.getDepartureTime(), SharedprefClass.getActiveTimeFormat(context)), DateTimeUtils.convertServerUtcStringToLocalWithFormat(holder.drive.getDepartureTime(), SharedprefClass.getActiveTimeFormat(context)));
        holder.dateTime.setText(dateTime);
        // Recycled rows may still show the spinner left by a start tap, so every bind hides it.
        holder.progressView.setVisibility(View.GONE);
        // Only "1" and "0" are handled; any other value leaves the start button, its separator and
        // the running text as the previous bind left them.
        if (holder.drive.getEnableStartBtn().equals("1")) {
            holder.startBtn.setVisibility(View.VISIBLE);
            holder.startBtnSeperator.setVisibility(View.VISIBLE);
            holder.runningText.setVisibility(View.GONE);
        } else if (holder.drive.getEnableStartBtn().equals("0")) {
            holder.startBtn.setVisibility(View.GONE);
            holder.startBtnSeperator.setVisibility(View.VISIBLE);
            holder.runningText.setVisibility(View.GONE);
        }
        // A RUNNING status overrides the start-button choice above and also hides cancel, share
        // and the delete separator; otherwise those three are shown again.
        if (holder.drive.getStatus().equals("RUNNING")) {
            holder.startBtn.setVisibility(View.GONE);
            holder.startBtnSeperator.setVisibility(View.GONE);
            holder.runningText.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.deleteBtnSeperator.setVisibility(View.GONE);
            holder.shareDrive.setVisibility(View.GONE);
        } else {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.deleteBtnSeperator.setVisibility(View.VISIBLE);
            holder.shareDrive.setVisibility(View.VISIBLE);
        }
        // Rider avatars are reset on every bind, and the tap-to-connect label shows only when the
        // drive has at least one rider.
        List<RiderDetail> rideDetailList = holder.drive.getRideDetailList();
        loadRiderImages(holder, rideDetailList);
        if (rideDetailList.size() > 0) {
            holder.tapToConnect.setVisibility(View.VISIBLE);
        } else {
            holder.tapToConnect.setVisibility(View.GONE);
        }
    }

    private void loadRiderImages(DrivesAdapter.DriverViewHolder holder, List<RiderDetail> rideDetailList) {
        // Always walks four slots: with two riders, slots 0 and 1 load images while slots 2 and 3
        // hit IndexOutOfBoundsException and turn INVISIBLE, keeping their space. Riders past the
        // fourth are not shown.
        for (int i = 0; i < 4; i++) {
            holder.riderImages.get(i).setVisibility(View.VISIBLE);
            try {
                String profileImageURL = rideDetailList.get(i).getRiderProfile().getProfileImageURL();
                if (!TextUtils.isEmpty(profileImageURL)) {
                    setImageThroughGlide(context, profileImageURL, holder.riderImages.get(i));
                } else {
                    // A null or empty URL falls back to the grey default avatar instead of a
                    // network load.
                    holder.riderImages.get(i).setImageResource(R.drawable.default_user_grey_background);
                }
            } catch (IndexOutOfBoundsException e) {
                holder.riderImages.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * <p>set the glide image for circle image view
     */
    public void setImageThroughGlide(Context context, String url, CircleImageView imageView) {
        // The slot is made visible again because an earlier bind may have hidden it.
        imageView.setVisibility(View.VISIBLE);
        // Glide loads asynchronously, shows the placeholder until done, caches the decoded result
        // on disk and skips the fade animation.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.empty_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return (drives == null || drives.isEmpty()) ? 0 : this.drives.size();
    }

    public void setData(List<UpcomingDrive> drivesNew) {
        // A fresh list replaces the old one and every row is redrawn; removedPositions is left as
        // is, so saved indexes still refer to the previous list.
        drives = new CopyOnWriteArrayList<>();
        drives.addAll(drivesNew);
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class so its handlers can use the adapter's context, presenter,
     * locationService, drivesFragment and removeItem.
     */
    public class DriverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cancel_button)
        protected ImageView cancelButton;

        @BindView(R.id.src_secondary_address)
        protected TextView srctext;

        @BindView(R.id.dest_secondary_address)
        protected TextView desttext;

        @BindView(R.id.dateTime)
        protected TextView dateTime;

        @BindView(R.id.running_text)
        protected TextView runningText;
        @BindView(R.id.drive_id)
        protected TextView mDriveid;

        @BindView(R.id.taptoconnectTV)
        protected TextView tapToConnect;
        @BindView(R.id.progress)
        protected CircularProgressView progressView;
        @BindView(R.id.start_btn)
        protected TextView startBtn;

        @BindView(R.id.deletebutnseperator)
        View deleteBtnSeperator;

        @BindView(R.id.startBtnSeperator)
        View startBtnSeperator;
        @BindView(R.id.share_drive)
        protected ImageView shareDrive;
        @BindView(R.id.viewmap)
        protected LinearLayout viewMap;
        @BindViews({R.id.menuAvatar, R.id.menuAvatar2, R.id.menuAvatar3, R.id.menuAvatar4})
        List<CircleImageView> riderImages;
        @BindView(R.id.taptoconnectLayout)
        LinearLayout taptoconnectLayout;
        UpcomingDrive drive;

        public DriverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tap-to-connect label stays hidden until onBindViewHolder finds at least one
            // rider.
            tapToConnect.setVisibility(View.GONE);
        }

        @OnClick(R.id.start_btn)
        void startDrive() {
            // With no riders the driver must confirm first; only the positive button continues to
            // the start.
            if (drive.getRideDetailList().isEmpty()) {
                // The cast requires the adapter's context to be an Activity.
                UiUtils.showConfirmDialog((Activity) context, context.getString(R.string.default_are_you_sure),
                        context.getString(R.string.start_drive_empty_riders_confirm),
                        context.getString(R.string.yes_sure_confirm),
                        context.getString(R.string.negative_btn_never_mind),
                        (dialog, which) -> {
                            onStartConfirmed(dialog, which);
                        });
            } else {
                startDriveWithLocation();
            }
        }

        private void onStartConfirmed(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startDriveWithLocation();
            }
        }

        @OnClick(R.id.taptoconnectLayout)
        void tapToConnect() {
            // One contact entry per rider, with first and last name joined by a space.
            List<ContactDetails> selectedContacts = new ArrayList<>();
            for (RiderDetail rider : drive.getRideDetailList()) {
                com.braraNia.ui.contact.ContactDetails contactDetails = new com.braraNia.ui.contact.ContactDetails();
                contactDetails.setProfileImageUrl(rider.getRiderProfile().getProfileImageURL());
                contactDetails.setFullName(rider.getRiderProfile().getFirstName() + " " +
                        rider.getRiderProfile().getLastName());
                contactDetails.setCallId(rider.getRiderProfile().getCallId());
                contactDetails.setQbUserInfo(rider.getRiderProfile().getQbUserInfo());
                selectedContacts.add(contactDetails);
            }
            if (!selectedContacts.isEmpty()) {
                Intent intent = new Intent(context, ContactDialog.class);
                Bundle args = new Bundle();
                // The cast holds because selectedContacts was created as an ArrayList; the list
                // goes into a Bundle under "contactDetails", and that Bundle is the extra under
                // the same key.
                args.putSerializable("contactDetails", (ArrayList<ContactDetails>) selectedContacts);
                intent.putExtra("contactDetails", args);
                context.startActivity(intent);
            }
        }

        /**
         * The spinner replaces the start button before the location lookup. With no current
         * location, nothing is stored, no start request is sent, and the start button comes back.
         */
        private void startDriveWithLocation() {
            progressView.setVisibility(View.VISIBLE);
            startBtn.setVisibility(View.GONE);
            // A missing location service is handled the same way as an unknown location.
            Location location = locationService != null ? locationService.getLocation() : null;
            if (location != null) {
                PlaceAddressModel currentPlace = new PlaceAddressModel();
                currentPlace.setLatLong(new LatLng(location.getLatitude(), location.getLongitude()));
                // The location is stored before the start request is sent.
                saveCurrentLocation(currentPlace);
                // The spinner stays showing after the request; the next bind of this row hides it.
                presenter.startDrive(String.valueOf(drive.getDriveId()), new LatLng(location.getLatitude(), location.getLongitude()));
            } else {
                progressView.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                UiUtils.showToastShort(context, context.getResources().getString(R.string.oops_unknown_error));
            }
        }

        private void saveCurrentLocation(PlaceAddressModel currentPlace) {
            SharedprefClass.storeCurrentLocationObject(context, currentPlace);
        }

        @OnClick(R.id.cancel_button)
        void onDriveCancelled() {
            UiUtils.showConfirmDialog((Activity) context, context.getString(R.string.default_are_you_sure),
                    context.getString(R.string.cancel_drive_alert),
                    context.getString(R.string.yes_sure_confirm),
                    context.getString(R.string.negative_btn_never_mind),
                    (dialog, which) -> {
                        onCancelConfirmed(dialog, which);
                    });
        }

        private void onCancelConfirmed(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The alarm is identified by drive id, departure time and seat count. The row is
                // removed before the presenter call so it disappears at once, and its saved index
                // lets restoreItem put it back.
                new DriveNotifier().cancelAlarmNotification(context, DriveNotifier.getDriveNotifierBean(drive.getDriveId(), drive.getDepartureTime(), drive.getNumOfSeats()));
                removeItem(drive);
                presenter.cancelDrive(drive);
            } else {
                // Any other button just closes the dialog and keeps the drive.
                dialog.dismiss();
            }
        }

        @OnClick(R.id.share_drive)
        void shareDrive() {
            // The share action receives only the driver id and drive id.
            if (drive != null) {
                CurrentDrive driveFrmDB = new CurrentDrive();
                driveFrmDB.setDriverId(drive.getDriverId());
                driveFrmDB.setDriveId(drive.getDriveId());
                drivesFragment.shareIt(driveFrmDB);
            }
        }

        @OnClick(R.id.viewmap)
        void viewRoute() {
            Drive route = new Drive();
            route.setSrcLat(drive.getSrcLat());
            route.setSrcLong(drive.getSrcLong());
            route.setDestLat(drive.getDestLat());
            route.setDestLong(drive.getDestLong());
            route.setDestAdd(drive.getDestAddress());
            route.setSrcAdd(drive.getSrcAddress());
            route.setCity(drive.getCity());
            // getRouteDetail must be non-null here, or building the route throws before the map
            // opens.
            route.setOverviewPolylinePoints(drive.getRouteDetail().getOverviewPolylinePoints());
            route.setDestCity("");
            Intent i = new Intent(context, ViewRoute.class);
            i.putExtra("route", route);
            context.startActivity(i);
        }
    }
}
