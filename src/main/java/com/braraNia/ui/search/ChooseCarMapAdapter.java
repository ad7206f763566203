/*
 * RecyclerView adapter for drive search results, where a null list entry renders as a loading row
 * and every other entry renders as a driver card. Each card shows the price, owner name, route,
 * departure time, company, a verification badge and a chat icon. The data list and the country
 * codes arrive through setData and setCountryCodes, and onBindViewHolder reads both. Taps on a
 * card go to the DriverVH handlers. The ride request handler logs an analytics event and records
 * the drive on the hosting activity. If the cached user's mobile number is unverified, it starts
 * the verification flow; otherwise it passes the drive, with the search coordinates added, to the
 * presenter.
 */
package com.braraNia.ui.search;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.moe.pushlibrary.PayloadBuilder;
import com.braraNia.R;
import com.braraNia.backend.model.CarOwnerDetails;
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.User;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.auth.verification.VerificationHelper;
import com.braraNia.ui.favrouites.IFavouritePresenter;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChooseCarMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String EXTRA_PROFILE_IMG_TRANSITION_NAME = "com.braraNia.driveProfileTransitionName";

    private static final String TAG = "ChooseCarMapAdapter";

    /**
     * The list is kept by reference and may contain null entries, which become loading rows.
     */
    private List<Drive> drives;

    /**
     * This is the same object as context; the cast in the constructor throws unless the adapter is
     * created from a ChooseCarMapViewActivity.
     */
    private Activity activity;

    private final IChooseCarPresenter presenter;

    private Context context = null;

    /**
     * Read once from the application cache at construction; getItemViewType calls getUserType on
     * it for every non-null entry.
     */
    private User user;
    private IFavouritePresenter favouritePresenter;


    public ChooseCarMapAdapter(@NonNull Context context, IChooseCarPresenter presenter,
                               IFavouritePresenter favouritePresenter) {
        this.context = context;
        this.presenter = presenter;
        activity = (ChooseCarMapViewActivity) context;
        this.favouritePresenter = favouritePresenter;
        user = ZifyApplication.getInstance().getUserFromCache();
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh itself.
     */
    public void setData(List<Drive> drives) {
        this.drives = drives;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // view type 0 is the loading row
        if (viewType == 0) {
            holder = createLoadingViewHolder(parent);
        } else {
            holder = createDriverViewHolder(parent);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Null entries (loading rows) and an empty list skip binding entirely, so the loading
        // holder keeps its inflated layout as is.
        if (!(drives == null || drives.size() <= 0 || drives.get(position) == null)) {
            Drive drive = drives.get(position);
            int viewType = getItemViewType(position);
            // Only driver rows that have owner details are filled in; a recycled holder for a
            // drive without them keeps the previous row's content.
            if (viewType == 1 && drive != null && drive.getCarOwnerDetails() != null) {
                DriverVH viewHolder = (DriverVH) holder;
                viewHolder.drive = drive;
                try {
                    // Uses a locale-formatted price that already contains the symbol. If
                    // formatting returns empty or throws, the catch shows the raw amount in
                    // seatPrice and the symbol separately; for example, an amount of 120 shows
                    // "120" next to countryCodes' symbol.
                    String priceWithCurrencySymbol = Utils
                            .getLocaleCurrency(countryCodes, drive.getAmountPerSeat());
                    if (Utils.isNullOrEmpty(priceWithCurrencySymbol)) {
                        // Thrown on purpose so an empty result takes the same fallback path as a
                        // formatting failure.
                        throw new Exception();
                    } else {
                        viewHolder.seatPrice.setText(priceWithCurrencySymbol);
                        // Cleared because holders are recycled, and a symbol left from an earlier
                        // fallback row would otherwise show twice.
                        viewHolder.currencySymbol.setText("");
                    }
                } catch (Exception e) {
                    viewHolder.seatPrice.setText(String.valueOf(drive
                            .getAmountPerSeat()));
                    viewHolder.currencySymbol.setText(countryCodes.getCurrencySymbol());
                }

                String imgUrl = drive.getCarOwnerDetails().getProfileImgUrl();
                loadProfileImage(viewHolder.driverImg, imgUrl);
                viewHolder.driverName.setText(String.format("%s %s", drive.getCarOwnerDetails().getFirstName(), drive.getCarOwnerDetails().getLastName()));
                String fromAddress = drive.getSrcAdd() + ", "
                        + drive.getCity();
                String toAddress = drive.getDestAdd() + ", "
                        + drive.getDestCity();
                viewHolder.srcTv.setText(fromAddress);
                viewHolder.destTv.setText(toAddress);

                // The chat icon is shown only when the owner has chat info with a non-empty chat
                // user id, matching what chatWithCarOwner needs.
                if (drive != null && drive.getCarOwnerDetails().getQbUserInfo() != null && !Utils.isNullOrEmpty(drive.getCarOwnerDetails().getQbUserInfo().getQbChatUserId())) {
                    viewHolder.chat.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.chat.setVisibility(View.GONE);
                }

                // Matching is case-insensitive. INVISIBLE, rather than GONE, keeps the badge's
                // space, so the layout does not shift between verified and unverified rows.
                if (drive.getCarOwnerDetails().getDriverStatus().equalsIgnoreCase("VERIFIED")) {
                    viewHolder.verificationIcon.setImageResource(R.drawable.vd_ic_verify);
                    viewHolder.verificationIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.verificationIcon.setVisibility(View.INVISIBLE);
                }
                try {
                    // Builds a "prefix, time" string in the user's chosen time format, then splits
                    // it on commas. For example, "Today" and "9:30 AM" give "Today, 9:30 AM",
                    // which sets the date to "Today" and the time to "9:30 AM".
                    String humanReadablePrefix = DateTimeUtils.getHumanReadablePrefixForISOInput(drive.getDepartureTime(), SharedprefClass.getActiveTimeFormat(context));
                    String humanReadableTime = DateTimeUtils.convertServerUtcStringToLocalWithFormat(drive.getDepartureTime(), SharedprefClass.getActiveTimeFormat(context));
                    String formatted = String.format("%s, %s", humanReadablePrefix, humanReadableTime);
                    if (formatted.contains(",")) {
                        String[] split = formatted.split(",");
                        String date = split[0].trim();
                        String time = split[1].trim();
                        viewHolder.ride_date.setText(date);
                        viewHolder.timeStampTv.setText(time);
                    } else
                        viewHolder.timeStampTv.setText(drive.getDepartureTime());
                    if (!Utils.isNullOrEmpty(drive.getCarOwnerDetails().getCompanyName())) {
                        viewHolder.driver_company.setText(drive.getCarOwnerDetails().getCompanyName());
                    } else
                        viewHolder.driver_company.setText("" + context.getResources().getString(R.string.works_at));
                } catch (Exception e) {
                    viewHolder.timeStampTv.setText(drive.getDepartureTime());
                    viewHolder.ride_date.setText("");
                    viewHolder.driver_company.setText("");
                }

                // Each shared-element transition name must be unique on screen. The image URL is
                // used when present; otherwise the position is appended, so row 3 with no URL gets
                // "profileImgUrl3".
                ViewCompat.setTransitionName(viewHolder.driverImg, TextUtils.isEmpty(imgUrl) ? "profileImgUrl" + position : imgUrl);

            }
        }
    }

    /**
     * Shows the placeholder while loading and the fallback drawable when the URL is null.
     * DiskCacheStrategy.DATA caches the fetched source data rather than resized results.
     */
    private void loadProfileImage(ImageView imageView, String imgUrl) {
        Glide
                .with(context).load(imgUrl)
                .placeholder(R.drawable.default_user_transparent)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fallback(R.drawable.default_user_grey_background)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return null != drives ? drives.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (drives.get(position) == null) {
            return 0;
        }
        if (user.getUserType().equals("normalUser")) return 1;
        else return 1;
    }

    /**
     * Gives the drive id as the stable item id; all loading rows and the empty case share id 0.
     */
    @Override
    public long getItemId(int position) {
        if (drives == null || drives.isEmpty() || drives.get(position) == null)
            return 0L;
        return drives.get(position).getDriveId();
    }

    private ChooseCarMapAdapter.DriverVH createDriverViewHolder(ViewGroup parent) {
        // Inflated against the parent so the layout params resolve, but not attached, because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.choose_car_single_item_revised_map, parent, false);
        return new DriverVH(view);
    }

    private ChooseCarMapAdapter.LoadingVH createLoadingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.choose_car_loading_item, parent, false);
        return new ChooseCarMapAdapter.LoadingVH(view);
    }

    /**
     * Supplied through setCountryCodes and read during binding for price formatting and the
     * fallback currency symbol.
     */
    private CountryCodes countryCodes = null;

    /**
     * Static accessor so the inner holders can log under the adapter's tag.
     */
    static String getTag() {

        return TAG;
    }

    class LoadingVH extends RecyclerView.ViewHolder {
        @BindView(R.id.choose_car_loading_fl)
        FrameLayout mainLayout;

        LoadingVH(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Card holder whose drive field is set on each bind and read by the click handlers, so a
     * handler always acts on the drive currently shown.
     */
    public class DriverVH extends RecyclerView.ViewHolder {

        Drive drive;

        @BindView(R.id.dest_secondary_address)
        TextView destTv;

        /**
         * May be null because the binding looks this view up as optional.
         */
        @Nullable
        @BindView(R.id.choose_car_datetime)
        TextView timeStampTv;

        @BindView(R.id.src_secondary_address)
        TextView srcTv;

        @BindView(R.id.driver_company)
        TextView driver_company;

        @BindView(R.id.driverList_driverName)
        TextView driverName;

        @BindView(R.id.currencySymbol)
        TextView currencySymbol;

        @BindView(R.id.seatPrice)
        TextView seatPrice;

        @BindView(R.id.driverList_driverImg)
        public ImageView driverImg;

        @BindView(R.id.verified)
        ImageView verificationIcon;

        @BindView(R.id.rideRequestButton)
        Button rideRequestButton;

        @BindView(R.id.ride_date)
        TextView ride_date;
        @BindView(R.id.layout_driveinfo)
        ConstraintLayout layoutDriveInfo;
        @BindView(R.id.action_container)
        ConstraintLayout actionContainer;
        @BindView(R.id.rideRequest)
        ImageView rideRequest;
        @BindView(R.id.chat)
        ImageView chat;

        /**
         * After binding, the action container is shown and the full-width request button is
         * hidden, so requests come from the rideRequest icon. A binding failure is logged under
         * "Search_error" and leaves the fields unset.
         */
        public DriverVH(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
                actionContainer.setVisibility(View.VISIBLE);
                rideRequestButton.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("Search_error", e.getMessage());
            }
        }

        @Optional
        @OnClick({R.id.rideRequest, R.id.rideRequestButton})
        void requestRide() {
            if (drive != null) {
                LogUtils.LOGI(getTag(), "Requesting for DRIVE=" + drive.toString());
                try {
                    // Builds the pre-request analytics event from the drive and owner. Any failure
                    // is caught, so analytics never blocks the request.
                    PayloadBuilder payloadBuilder = new PayloadBuilder();
                    payloadBuilder.putAttrDate(AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, drive.getDepartureTime());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_FIRST_NAME, drive.getCarOwnerDetails().getFirstName());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_LAST_NAME, drive.getCarOwnerDetails().getLastName());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, drive.getSrcAdd());
                    payloadBuilder.putAttrString(AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, drive.getDestAdd());
                    AnalyticsHelper.logMoengageEvent(context, AnalyticsHelper.MoengageCustomEvents.RIDE_PRE_REQUEST, payloadBuilder);

                } catch (Exception ex) {

                }
                ((ChooseCarMapViewActivity) activity).selectedDrive = drive;
                // ensure Mobile Verified

                boolean isMobileVerified = ZifyApplication.getInstance().getUserFromCache().getMobileVerified()==1;
                // The cached user counts as verified only when getMobileVerified returns exactly
                // 1. Any other value opens the verification dialog, and no request is sent from
                // this tap.
                if (!isMobileVerified) {

                    // Only the positive button acts: it launches the verification screens. Any
                    // other button just closes the dialog.
                    UserVerificationReqDialog.newInstance(new BaseDialogFragment.DialogClickListener() {
                        @Override
                        public void onClick(int buttonId) {
                            try {
                                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                                    // KitKat uses a separate verification flow
                                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                        // On KitKat, the verification intents are wrapped in a
                                        // one-shot PendingIntent with request code 88 and sent.
                                        // Other versions start them through a TaskStackBuilder.
                                        List<Intent> intents = new ArrayList<>();
                                        intents.addAll(VerificationHelper.getInstance().getIntentsForVerificationKitKat((AppCompatActivity) context));
                                        PendingIntent pendingIntent = PendingIntent.getActivities(FacebookSdk.getApplicationContext(), 88, intents.toArray(new Intent[intents.size()]), PendingIntent.FLAG_ONE_SHOT);
                                        pendingIntent.send();
                                    } else {
                                        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                                        VerificationHelper.getInstance().getIntentsForVerification((AppCompatActivity) context, taskStackBuilder);
                                        taskStackBuilder.startActivities();
                                    }
                                }

                            } catch (Exception e) {
                                // Any failure in launching verification is reported to the user
                                // with a short toast.
                                Toast.makeText(context.getApplicationContext(), R.string.ride_request_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show(((AppCompatActivity) context).getSupportFragmentManager());
                } else {
                    try {
                        // Copies the source and destination coordinates from the activity's search
                        // form onto the drive. If this fails, the drive is still requested with
                        // whatever coordinates it already had.
                        drive.setSrcActualLat(((ChooseCarMapViewActivity) activity).driverSearchForm.getSrcLat());
                        drive.setSrcActualLng(((ChooseCarMapViewActivity) activity).driverSearchForm.getSrcLong());
                        drive.setDestActualLat(((ChooseCarMapViewActivity) activity).driverSearchForm.getDestLat());
                        drive.setDestActualLng(((ChooseCarMapViewActivity) activity).driverSearchForm.getDestLong());
                    }catch (Exception ex){

                    }
                    presenter.requestRide(drive);
                }
            }
        }

        @Optional
        @OnClick(R.id.chat)
        void chatWithCarOwner() {
            // Attaches the owner's profile image URL to the chat info before opening the chat. Any
            // Throwable, such as missing chat info, becomes a toast instead of a crash.
            if (drive != null) {
                try {
                    CarOwnerDetails carOwnerDetails = drive.getCarOwnerDetails();
                    QbUserInfo qbUserInfo = carOwnerDetails.getQbUserInfo();
                    qbUserInfo.setQbProfilePicUrl(carOwnerDetails.getProfileImgUrl());
                    FirebaseChatHelper.getInstance().moveToChat(qbUserInfo, context);
                } catch (Throwable throwable) {
                    Toast.makeText(FacebookSdk.getApplicationContext(), context.getResources().getString(R.string.unable_to_init_chat), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Optional
        @OnClick(R.id.layout_driveinfo)
        void updateMapView() {

        }

        @Optional
        @OnClick({R.id.driverList_driverImg})
        void viewDriverProfile() {
            // Opens the owner's profile from the current drive. Any exception, including one from
            // a drive that was never bound, is ignored.
            try {
                UiUtils.showCarOwnerProfile(activity, drive.getCarOwnerDetails(), false);
            } catch (Exception e) {
                // Ignore
            }
        }

    }

    /**
     * Must be set before rows are bound; it does not refresh rows already shown.
     */
    public void setCountryCodes(CountryCodes countryCodes) {
        this.countryCodes = countryCodes;
    }
}
