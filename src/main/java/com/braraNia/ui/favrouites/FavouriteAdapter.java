/*
 * Adapter that turns a FavouritesResponse's drive list into rows, one per drive, and routes each
 * row's taps to the presenters handed in by the activity. Binding fills in the driver, price,
 * addresses and departure time, and fully resets the expiry look each time because holders are
 * recycled. Cancelling a row builds a SubFavBean with flag 0, sends it through the favourite
 * presenter, and removes the drive from the shared list at once without waiting for the reply.
 * Requesting a ride first checks the cached user's mobile verification: unverified users get a
 * dialog that can launch the verification screens, and verified users go straight to
 * chooseCarPresenter.requestRide.
 */
package com.braraNia.ui.favrouites;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.braraNia.R;
import com.braraNia.backend.model.CarOwnerDetails;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.FavouritesResponse;
import com.braraNia.backend.model.SubFavBean;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.auth.verification.VerificationHelper;
import com.braraNia.ui.driveride.ViewRoute;
import com.braraNia.ui.search.IChooseCarPresenter;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;

import java.util.ArrayList;

class FavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String tag = this.getClass().getSimpleName();
    private Context context;
    /**
     * Shared with the activity: removing a drive from this list here also changes the activity's
     * response, and getItemCount reads this list directly.
     */
    private FavouritesResponse favouritesResponse;
    private FavouriteView view;
    private IFavouritePresenter favouritePresenter;
    private IChooseCarPresenter chooseCarPresenter;
    /**
     * Read once from the application cache at construction; onBindViewHolder uses it for the
     * currency symbol on every row.
     */
    private CountryCodes countryCodes = null;

    public FavouriteAdapter(Context context, FavouriteView view, FavouritesResponse favouritesResponse, IChooseCarPresenter presenter, IFavouritePresenter favouritePresenter) {
        this.context = context;
        this.favouritesResponse = favouritesResponse;
        this.view = view;
        this.chooseCarPresenter = presenter;
        this.countryCodes = ZifyApplication.getInstance().getGlobalizationPropFromCache();
        this.favouritePresenter = favouritePresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the row's root view are not
        // applied.
        View view = View.inflate(context, R.layout.favourite_list_item, null);
        return new FavroutiesVH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        FavroutiesVH holder = (FavroutiesVH) viewHolder;
        Drive drive = favouritesResponse.getDrives().get(position);
        // The drive and position are stored before the null check, so click handlers on this
        // holder always refer to this row's entry. A null drive, or one without owner details,
        // returns before any view is filled.
        holder.drive = drive;
        holder.position = position;


        if (drive == null || drive.getCarOwnerDetails() == null)
            return;

        holder.seatPrice.setText(String.valueOf(drive.getAmountPerSeat()));
        holder.currencySymbol.setText(countryCodes.getCurrencySymbol());

        loadProfileImage(holder.driverImg, drive.getCarOwnerDetails().getProfileImgUrl());

        // First and last names are joined with a space; a missing part prints as null through
        // String.format.
        holder.driverName.setText(String.format("%s %s", drive.getCarOwnerDetails().getFirstName(),
                drive.getCarOwnerDetails().getLastName()));
        // The source line uses the drive's city and the destination line uses its destination
        // city, each appended after a comma.
        String src = (drive.getSrcAdd() +
                ", " + drive.getCity());
        String destination = drive.getDestAdd() + ", " + drive.getDestCity();
        holder.srcTv.setText(src);
        holder.destTv.setText(destination);

        // Chat shows only when the owner has chat account info; the expiry branch below sets this
        // again.
        if(drive.getCarOwnerDetails().getQbUserInfo() == null) {
            holder.chat.setVisibility(View.GONE);
        } else {
            holder.chat.setVisibility(View.VISIBLE);
        }

        try {
            // The formatted departure time is split on commas. The first piece goes to the date
            // view and the second to the time view, so a result like "Today, 9:30 am" shows
            // "Today" and " 9:30 am". Fewer than two pieces, or any formatting error, is caught
            // and printed, and the texts already set stay in place.
            String datetime[] = DateTimeUtils.formatTimeToUserReadable(drive.getDepartureTime(),
                    SharedprefClass.getActiveTimeFormat(ZifyApplication.getInstance().getApplicationContext()),
                    "MMM d, yyyy h:m:s a").toString().split(",");
            holder.timeStampTv.setText(datetime[0]);
            holder.timeTV.setText(datetime[1]);

            // Only rows whose date piece reads Today, in any letter case, get the first colour.
            // Every other row is reset to the second colour, so recycled holders do not keep the
            // first.
            if(datetime[0].equalsIgnoreCase("Today") ) {
                holder.timeStampTv.setTextColor(Color.parseColor("#006400"));
                holder.timeTV.setTextColor(Color.parseColor("#006400"));
            } else {
                holder.timeStampTv.setTextColor(Color.parseColor("#696969"));
                holder.timeTV.setTextColor(Color.parseColor("#696969"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both branches set every property they touch, because a recycled holder may carry an
        // earlier row's expired look. Expired rows hide chat and tint and disable the request
        // button. Live rows clear the tint and restore the text colours saved when the holder was
        // created.
        if(drive.getIsExpiredDrive()) {
            holder.expiredFlag.setVisibility(View.VISIBLE);
            holder.chat.setVisibility(View.GONE);
            holder.rideRequestButton.getBackground().setColorFilter(Color.parseColor("#e5e5e5"), PorterDuff.Mode.MULTIPLY);
            holder.rideRequestButton.setTextColor(Color.parseColor("#696969"));
            holder.rideRequestButton.setClickable(false);
            holder.rideRequestButton.setEnabled(false);
        } else {
            holder.expiredFlag.setVisibility(View.GONE);
            holder.chat.setVisibility(drive.getCarOwnerDetails().getQbUserInfo() == null ? View.GONE : View.VISIBLE);
            holder.rideRequestButton.getBackground().clearColorFilter();
            holder.rideRequestButton.setTextColor(holder.defaultRequestTextColors);
            holder.rideRequestButton.setClickable(true);
            holder.rideRequestButton.setEnabled(true);
        }

    }

    /**
     * Glide caches both source and transformed images on disk, and a null URL loads the grey
     * default picture instead.
     */
    private void loadProfileImage(ImageView view, String imageUrl) {
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .fallback(R.drawable.default_user_grey_background).into(view);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the count reflects removals made by cancel.
        return favouritesResponse.getDrives().size();
    }

    class FavroutiesVH extends RecyclerView.ViewHolder {


        int position;
        @BindView(R.id.cancel_button)
        ImageView cancelButton;
        @BindView(R.id.rideRequestButton)
        Button rideRequestButton;

        @BindView(R.id.choose_car_date)
        TextView timeStampTv;
        @BindView(R.id.choose_car_time)
        TextView timeTV;
        @BindView(R.id.src_secondary_address)
        TextView srcTv;
        @BindView(R.id.driverList_driverName)
        TextView driverName;
        @BindView(R.id.seatPrice)
        TextView seatPrice;
        @BindView(R.id.dest_secondary_address)
        TextView destTv;
        @BindView(R.id.currencySymbol)
        TextView currencySymbol;
        @BindView(R.id.driverList_driverImg)
        ImageView driverImg;
        @BindView(R.id.chat)
        ImageView chat;

        @BindView(R.id.expiredFlag)
        ImageView expiredFlag;

        public Drive drive;

        /**
         * Captured in the constructor before any binding tints the button, so live rows can return
         * to the layout's own text colours.
         */
        final ColorStateList defaultRequestTextColors;

        public FavroutiesVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultRequestTextColors = rideRequestButton.getTextColors();
        }

        @OnClick(R.id.viewRoute)
        void viewRoute() {
            Intent intent = new Intent(context, ViewRoute.class);
            // The whole drive goes into the route extra, so Drive must be storable in an Intent
            // extra.
            intent.putExtra("route", drive);
            context.startActivity(intent);
        }

        @OnClick(R.id.cancel_button)
        void onCancelButtonClicked() {
            // Flag 0 is sent along with this drive's route id, driver id, both end coordinates and
            // departure time. The view passed along is the activity, whose subscription callbacks
            // do nothing.
            SubFavBean subFavBean = new SubFavBean();
            subFavBean.setRouteId(drive.getDriverRouteId());
            subFavBean.setDriverId(String.valueOf(drive.getDriverId()));
            subFavBean.setFlag(String.valueOf(0));
            subFavBean.setSrcLat(String.valueOf(drive.getSrcLat()));
            subFavBean.setSrcLong(String.valueOf(drive.getSrcLong()));
            subFavBean.setDestLat(String.valueOf(drive.getDestLat()));
            subFavBean.setDestLong(String.valueOf(drive.getDestLong()));
            subFavBean.setDepartureTime(drive.getDepartureTime());
            favouritePresenter.subscribeFavDrive(view, subFavBean);
            // the bound position goes stale once earlier items are removed, so use the current index
            int index = favouritesResponse.getDrives().indexOf(drive);
            // The row is dropped right after the request is queued, whatever the server later
            // answers; the notify and remove calls both use the index found above.
            notifyItemRemoved(index);
            favouritesResponse.getDrives().remove(index);
        }

        @OnClick(R.id.chat)
        void chatWithCarOwner() {
            try {
                // Any exception while starting the chat is swallowed.
                final CarOwnerDetails driverDetail = drive.getCarOwnerDetails();
                LogUtils.LOGI("Favourite", "Initiating chat from choose car owner. driverDetail.getQbUserInfo()=" + driverDetail.getQbUserInfo(), true);
                // Chat accounts are Firebase ones, so the chat opens as from a search result.
                FirebaseChatHelper.getInstance().moveToChat(driverDetail.getQbUserInfo(), context);
            } catch (Throwable t) {

            }
        }


        @OnClick(R.id.rideRequestButton)
        void requestRide() {
            // Only a cached mobile-verified value of exactly 1 lets the request through.
            boolean isVerified = ZifyApplication.getInstance().getUserFromCache().getMobileVerified() == 1;
            if (!isVerified) {

                final BaseDialogFragment.DialogClickListener dialogListener = new BaseDialogFragment.DialogClickListener() {
                    @Override
                    public void onClick(int button) {
                        // Only button value -1 starts verification. On KitKat the verification
                        // intents are sent as one PendingIntent with request code 88 and
                        // FLAG_ONE_SHOT; on other versions a TaskStackBuilder starts them as a
                        // back stack. Any failure shows a ride-request error toast.
                        if (button == -1) {
                            try {
                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                    ArrayList<Intent> intentList = new ArrayList<>();
                                    intentList.addAll(VerificationHelper.getInstance().getIntentsForVerificationKitKat((AppCompatActivity) context));
                                    PendingIntent intent = PendingIntent.getActivities(FacebookSdk.getApplicationContext(), 88, intentList.toArray(new Intent[intentList.size()]), PendingIntent.FLAG_ONE_SHOT);
                                    intent.send();
                                } else {
                                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                                    VerificationHelper.getInstance().getIntentsForVerification((AppCompatActivity) context, taskStackBuilder);
                                    taskStackBuilder.startActivities();
                                }
                            } catch (Exception e) {
                                Toast.makeText(context.getApplicationContext(), R.string.ride_request_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };

                // Both the dialog and the verification paths cast context to AppCompatActivity, so
                // the adapter must be created with that kind of activity.
                UserVerificationReqDialog
                        .newInstance(dialogListener).
                        show(((AppCompatActivity) context).getSupportFragmentManager());
            } else {
                // Verified users send this row's drive straight to the choose-car presenter.
                chooseCarPresenter.requestRide(drive);
            }
        }
    }
}
