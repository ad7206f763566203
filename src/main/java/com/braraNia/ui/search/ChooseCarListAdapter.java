/*
 * Feeds a RecyclerView with drive search results: a null entry in the list stands for a loading
 * row, and any other entry becomes a driver card. setData supplies the list and setCountryCodes
 * the currency data; onBindViewHolder fills each card with price, driver name and photo,
 * addresses, verification badge, departure time and company. Taps on a card are handled in
 * DriverVH: the request button either sends the drive to the presenter or, for a user whose mobile
 * is not verified, shows a verification dialog; the photo opens the driver profile and the info
 * block opens the map screen. The context passed in must be a ChooseCarActivity.
 */
package com.braraNia.ui.search;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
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
import com.braraNia.backend.model.CountryCodes;
import com.braraNia.backend.model.Drive;
import com.braraNia.backend.model.User;
import com.braraNia.phase1.ui.view.launcher.LoginPreferenceActivity;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.alertdialogs.BaseDialogFragment;
import com.braraNia.ui.alertdialogs.UserVerificationReqDialog;
import com.braraNia.ui.auth.verification.VerificationHelper;
import com.braraNia.ui.favrouites.IFavouritePresenter;
import com.braraNia.ui.userassistance.UserAssistance;
import com.braraNia.utils.AnalyticsHelper;
import com.braraNia.utils.DateTimeUtils;
import com.braraNia.utils.LogUtils;
import com.braraNia.utils.SharedprefClass;
import com.braraNia.utils.UiUtils;
import com.braraNia.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Two view types are produced: 0 for a loading row, which is a null list entry, and 1 for a driver
 * card.
 */
public class ChooseCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * The Constant EXTRA_PROFILE_IMG_TRANSITION_NAME.
   */
  public static final String EXTRA_PROFILE_IMG_TRANSITION_NAME = "com.braraNia.driveProfileTransitionName";
  private static final String LOG_TAG = "ChooseCarListAdapter";

  static String getLogTag ()
  {
    return LOG_TAG;
  }

  /**
   * List of drives shown by this adapter.
   */
  private List<Drive>       drives;
  /**
   * Context of calling activity.
   */
  private Context           context              = null;
  /**
   * Instance of Activity type
   */
  private Activity          activity;
  private final IChooseCarPresenter  presenter;
  /**
   * Instance of User class
   */
  private User              user;
  /**
   * Set by the first DriverVH created, so the assistance walkthrough is scheduled at most once per
   * adapter instance.
   */
  private boolean           assistanceShown      = false;

  private IFavouritePresenter favouritePresenter;
  /**
   * Stays null until setCountryCodes is called; the price fallback in onBindViewHolder reads its
   * currency symbol.
   */
  private CountryCodes        countryCodes       = null;

  /**
   * Instantiates a new choose car list adapter. Constructor of the class
   * ChooseCarListAdapter.
   *
   * @param context the context
   * @param presenter the presenter
   * @param favouritePresenter the favourite presenter
   */
  public ChooseCarListAdapter (@NonNull Context context, IChooseCarPresenter presenter, IFavouritePresenter favouritePresenter)
  {
    this.context = context;
    this.presenter = presenter;
    // The cast throws ClassCastException unless the context is a ChooseCarActivity; the holders
    // later read selectedDrive and driverSearchForm from it.
    activity = (ChooseCarActivity) context;
    this.favouritePresenter = favouritePresenter;
    // The cached user is read once here and dereferenced later in getItemViewType for every
    // non-null entry.
    user = ZifyApplication.getInstance ().getUserFromCache ();
  }

  /**
   * Sets the list of drives shown by this adapter.
   *
   * @param data the new data
   */
  public void setData (List<Drive> data)
  {
    // The list is kept by reference and this method does not notify the RecyclerView, so callers
    // must trigger a refresh themselves.
    this.drives = data;
  }

  /**
   * On create view holder.
   *
   * @param parent the parent
   * @param viewType the view type
   * @return the recycler view. view holder
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
  {
    // Type 0 gets the loading row; every other type, including 1, gets a driver card.
    if (viewType == 0)
    {
      return (LoadingVH) createLoadingViewHolder (parent);
    }
    return (DriverVH) createDriverViewHolder (parent);
  }

  /*
   * (non-Javadoc)
   * @see android.support.v7.widget.RecyclerView.Adapter#onBindViewHolder(android.support.v7.widget.RecyclerView.
   * ViewHolder , int)
   */
  @Override
  public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position)
  {
    // A null or empty list, or a null loading entry, leaves the holder untouched.
    if (drives == null || drives.size () <= 0 || drives.get (position) == null)
      return;

    final Drive drive = drives.get (position);

    if (getItemViewType (position) == 1)
    {
      // The card is filled only when owner details exist, since most of the fields below read
      // them.
      if (drive != null && drive.getCarOwnerDetails () != null)
      {

        DriverVH driverVH = (DriverVH) holder;
        driverVH.drive = drive;

        drive.getCarOwnerDetails ().getVehicleImgUrl ();

        try
        {
          // Preferred path: the locale-formatted amount is shown alone and the symbol view is
          // blanked; an empty result is turned into an exception so it falls through to the same
          // fallback as a formatting error.
          String displayAmount = Utils.getLocaleCurrency (countryCodes, drive.getAmountPerSeat ());
          if (Utils.isNullOrEmpty (displayAmount))
            throw new Exception ();
          driverVH.seatPrice.setText (displayAmount);
          driverVH.currencySymbol.setText ("");
        }
        catch (Exception e)
        {
          // Fallback shows the plain number from String.valueOf in the price view and the symbol
          // from countryCodes in its own view.
          driverVH.seatPrice.setText (String.valueOf (drive.getAmountPerSeat ()));
          driverVH.currencySymbol.setText (countryCodes.getCurrencySymbol ());
        }

        // set driver image Url
        final ImageView driverImg = driverVH.driverImg;
        final String driverImageUrl = drive.getCarOwnerDetails ().getProfileImgUrl ();
        loadDriverImage (driverImg, driverImageUrl);
        // Driver Name
        driverVH.driverName.setText (String.format ("%s %s", drive.getCarOwnerDetails ().getFirstName (), drive.getCarOwnerDetails ().getLastName ()));

        // Source and destination address
        final String src_add = drive.getSrcAdd () + ", " + drive.getCity ();
        // Each address is the street part plus its city, e.g. "MG Road" and "Pune" become "MG
        // Road, Pune".
        final String dest_add = drive.getDestAdd () + ", " + drive.getDestCity ();

        // Source address
        driverVH.srcTv.setText (src_add);

        // Destination address
        driverVH.destTv.setText (dest_add);

        // Verification icon
        if (drive.getCarOwnerDetails ().getDriverStatus ().equalsIgnoreCase ("VERIFIED"))
        {
          // The status is matched case-insensitively against VERIFIED; any other status hides the
          // badge with INVISIBLE, which keeps its space so the row layout does not shift.
          driverVH.verificationIcon.setImageResource (R.drawable.vd_ic_verify);
          driverVH.verificationIcon.setVisibility (View.VISIBLE);
        }
        else
          driverVH.verificationIcon.setVisibility (View.INVISIBLE);

        try
        {
          // Joins the relative day prefix and the local departure time, both formatted with the
          // user's active time format, into one "P, T" string.
          String timeVal = String.format ("%s, %s", DateTimeUtils.getHumanReadablePrefixForISOInput (drive.getDepartureTime (), SharedprefClass.getActiveTimeFormat (context)),
              DateTimeUtils.convertServerUtcStringToLocalWithFormat (drive.getDepartureTime (), SharedprefClass.getActiveTimeFormat (context)));

          // Split String
          if (timeVal.contains (","))
          {
            // The first two comma-separated pieces, trimmed, go to the date and time views; any
            // further pieces are dropped, e.g. "P, T" shows "P" and "T".
            String[] arr = timeVal.split (",");
            driverVH.ride_date.setText (arr[0].trim ());
            driverVH.timeStampTv.setText (arr[1].trim ());

          }
          else
          {
            driverVH.timeStampTv.setText (drive.getDepartureTime ());
          }

          // Setting company name accordingly
          if (!Utils.isNullOrEmpty (drive.getCarOwnerDetails ().getCompanyName ()))
          {
            driverVH.driver_company.setText (drive.getCarOwnerDetails ().getCompanyName ());
          }
          else
          {
            // Without a company name the card shows the works_at string alone.
            driverVH.driver_company.setText ("" + context.getResources ().getString (R.string.works_at));
          }
        }
        catch (Exception e)
        {
          // A failure in time formatting or the company lookup shows the raw departure string and
          // blanks the date and company views.
          driverVH.timeStampTv.setText (drive.getDepartureTime ());
          driverVH.ride_date.setText ("");
          driverVH.driver_company.setText ("");
        }

        // Setting Transition Animation
        String transitionName;
        // The shared-element transition name is the photo URL when present, otherwise
        // "profileImgUrl" plus the position, e.g. "profileImgUrl3" for row 3, so rows without
        // photos still get distinct names.
        if (TextUtils.isEmpty (driverImageUrl))
        {
          transitionName = "profileImgUrl" + position;
        }
        else
        {
          transitionName = driverImageUrl;
        }
        ViewCompat.setTransitionName (driverVH.driverImg, transitionName);
      }
    }
  }

  /**
   * Load driver image.
   *
   * @param imageView the image view
   * @param url the url
   */
  private void loadDriverImage (ImageView imageView, String url)
  {
    // Shows the transparent placeholder while loading and the grey default when the URL is null;
    // DiskCacheStrategy.DATA keeps the downloaded source data in Glide's disk cache.
    Glide.with (context)
    .load (url)
    .placeholder (R.drawable.default_user_transparent)
    .diskCacheStrategy (DiskCacheStrategy.DATA)
    .fallback (R.drawable.default_user_grey_background)
    .into (imageView);
  }

  /**
   * Gets the item count.
   *
   * @return the item count
   */
  @Override
  public int getItemCount ()
  {
    // Loading rows count as items too, since they are null elements of the same list.
    return drives != null ? drives.size () : 0;
  }

  /**
   * Gets the item view type. A null entry marks the loading row.
   *
   * @param position the position
   * @return the item view type
   */
  @Override
  public int getItemViewType (int position)
  {
    if (drives.get (position) == null)
    {
      return 0;
    }
    else if (user.getUserType ().equals ("normalUser"))
    {
      return 1;
    }

    return 1;

  }

  /*
   * (non-Javadoc)
   * @see android.support.v7.widget.RecyclerView.Adapter#getItemId(int)
   */
  @Override
  public long getItemId (int position)
  {
    // Loading rows and a null or empty list map to id 0; other rows use the drive id widened to
    // long.
    return drives != null && !drives.isEmpty () && drives.get (position) != null ? (long) drives.get (position).getDriveId () : 0;
  }

  /**
   * Creates the driver view holder.
   *
   * @param parent the parent
   * @return the recycler view. view holder
   */
  private RecyclerView.ViewHolder createDriverViewHolder (ViewGroup parent)
  {

    RecyclerView.ViewHolder holder;

    // Inflated with attachToRoot false because RecyclerView attaches the row itself.
    View v = LayoutInflater.from (context).inflate (R.layout.choose_car_single_item_revised_map, parent, false);
    holder = new DriverVH (v);

    return holder;
  }

  /**
   * Creates the loading view holder.
   *
   * @param parent the parent
   * @return the recycler view. view holder
   */
  private RecyclerView.ViewHolder createLoadingViewHolder (ViewGroup parent)
  {
    final View view = LayoutInflater.from (context).inflate (R.layout.choose_car_loading_item, parent, false);
    return new LoadingVH (view);
  }

  /**
   * Sets the country codes.
   *
   * @param data the new country codes
   */
  public void setCountryCodes (CountryCodes data)
  {
    // Visible rows are not rebound here; prices use the new data on their next bind.
    this.countryCodes = data;
  }

  /**
   * The Class DriverVH.
   */
  public class DriverVH extends RecyclerView.ViewHolder
  {
    /** Drive instance. */
    Drive          drive;

    /** The ride request button. */
    @BindView (R.id.rideRequestButton)
    Button         rideRequestButton;

    /** The time stamp tv. */
    @Nullable
    @BindView (R.id.choose_car_datetime)
    TextView       timeStampTv;

    /** The src tv. */
    @BindView (R.id.src_secondary_address)
    TextView       srcTv;

    /** The driver name. */
    @BindView (R.id.driverList_driverName)
    TextView       driverName;

    /** The ride date tv. */
    @BindView (R.id.ride_date)
    TextView       ride_date;

    /** The driver company. */
    @BindView (R.id.driver_company)
    TextView       driver_company;

    /** The seat price tv. */
    @BindView (R.id.seatPrice)
    TextView       seatPrice;

    /** The dest tv. */
    @BindView (R.id.dest_secondary_address)
    TextView       destTv;

    /** The currency symbol. */
    @BindView (R.id.currencySymbol)
    TextView       currencySymbol;

    /** The profile img. */
    @BindView (R.id.driverList_driverImg)
    public ImageView  driverImg;

    /** The verification icon. */
    @BindView (R.id.verified)
    ImageView      verificationIcon;

    /** The layout drive info. */
    @BindView (R.id.layout_driveinfo)
    ConstraintLayout      layoutDriveInfo;

    /** The action container. */
    @BindView (R.id.action_container)
    ConstraintLayout      actionContainer;

    /**
     * Instantiates a new driver VH.
     *
     * @param itemView the item view
     */
    public DriverVH (View itemView)
    {
      super (itemView);

      try
      {

        // Binding runs inside try: a failure is logged and leaves fields null instead of crashing
        // the list; on success the action container is hidden and the request button shown.
        ButterKnife.bind (this, itemView);

        actionContainer.setVisibility (View.GONE);
        rideRequestButton.setVisibility (View.VISIBLE);
      }
      catch (Exception e)
      {
        Log.e ("Search_error", e.getMessage ());
      }

      // assistanceShown belongs to the outer adapter, so only the first holder created schedules
      // the walkthrough.
      if (!assistanceShown)
      {
        assistanceShown = true;
        // Posting to a Handler on this thread's looper defers showAssistance until the constructor
        // and the current layout work have returned.
        new Handler ().post (this::showAssistance);
      }

    }

    /**
     * Show assistance.
     */
    private void showAssistance ()
    {
      final UserAssistance userAssistance = new UserAssistance ();
      // The first card's driver photo and request button are handed to UserAssistance together
      // with the host activity.
      userAssistance.init ((Activity) context, 3, this.driverImg, this.rideRequestButton);
      userAssistance.setOnAssistanceListner (new UserAssistance.OnAssistanceListener ()
      {
        @Override
        public void OnCompleted ()
        {

        }

        @Override
        public void OnSkipped ()
        {

        }
      });
    }

    /**
     * Request ride.
     */
    @Optional
    @OnClick (R.id.rideRequestButton)
    void requestRide ()
    {
      // A tap on a holder that has not been bound to a drive yet does nothing.
      if (this.drive != null)
      {
        LogUtils.LOGI (getLogTag (), "Requesting for DRIVE=" + this.drive.toString ());
        try
        {
          // The analytics payload is built and sent inside try, so any failure there is swallowed
          // and the request continues.
          final PayloadBuilder payloadBuilder = new PayloadBuilder ();
          payloadBuilder.putAttrDate (AnalyticsHelper.MoengageEventsAttribute.TIME_STAMP, new Date ());
          payloadBuilder.putAttrString (AnalyticsHelper.MoengageEventsAttribute.TRIP_TIME, this.drive.getDepartureTime ());
          payloadBuilder.putAttrString (AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_FIRST_NAME, this.drive.getCarOwnerDetails ().getFirstName ());
          payloadBuilder.putAttrString (AnalyticsHelper.MoengageEventsAttribute.CAR_OWNER_LAST_NAME, this.drive.getCarOwnerDetails ().getLastName ());
          payloadBuilder.putAttrString (AnalyticsHelper.MoengageEventsAttribute.SOURCE_ADDRESS, this.drive.getSrcAdd ());
          payloadBuilder.putAttrString (AnalyticsHelper.MoengageEventsAttribute.DEST_ADDRESS, this.drive.getDestAdd ());

          AnalyticsHelper.logMoengageEvent (context, AnalyticsHelper.MoengageCustomEvents.RIDE_PRE_REQUEST, payloadBuilder);
        }
        catch (Exception e)
        {
        }

        ((ChooseCarActivity) activity).selectedDrive = this.drive;

        // The user is read from cache again instead of using the constructor's copy, so a change
        // to the cached user since the adapter was built is seen; only a mobileVerified value of 1
        // counts as verified.
        boolean userVerified = ZifyApplication.getInstance ().getUserFromCache ().getMobileVerified () == 1;
        if (userVerified)
        {
          try
          {
            // Copies the search form's coordinates onto the drive before sending; if this fails,
            // the exception is ignored and the drive is sent without them.
            drive.setSrcActualLat (((ChooseCarActivity) activity).driverSearchForm.getSrcLat ());
            drive.setSrcActualLng (((ChooseCarActivity) activity).driverSearchForm.getSrcLong ());
            drive.setDestActualLat (((ChooseCarActivity) activity).driverSearchForm.getDestLat ());
            drive.setDestActualLng (((ChooseCarActivity) activity).driverSearchForm.getDestLong ());
          }
          catch (Exception e)
          {
          }

          presenter.requestRide (this.drive);
        }
        else
        {
          UserVerificationReqDialog.newInstance (new BaseDialogFragment.DialogClickListener ()
          {
            @Override
            public void onClick (int buttonId)
            {
              // Only the positive button starts verification; any other button id does nothing
              // here.
              if (buttonId == DialogInterface.BUTTON_POSITIVE)
              {
                try
                {
                  // On API 19 the verification screens are launched as one one-shot PendingIntent
                  // over the intent list; other versions build a task back stack and start it.
                  if (Build.VERSION.SDK_INT == 19)
                  {
                    ArrayList<Intent> intentList = new ArrayList<Intent> ();
                    intentList.addAll (VerificationHelper.getInstance ().getIntentsForVerificationKitKat ((AppCompatActivity) context));

                    PendingIntent
                    .getActivities (FacebookSdk.getApplicationContext (), 88, intentList.toArray (new Intent[intentList.size ()])
                        , PendingIntent.FLAG_ONE_SHOT)
                    .send ();
                  }
                  else
                  {
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create (context);
                    VerificationHelper.getInstance ().getIntentsForVerification ((AppCompatActivity) context, stackBuilder);
                    stackBuilder.startActivities ();
                  }
                }
                catch (Exception ex)
                {
                  // Any launch failure shows the ride_request_error toast instead of crashing.
                  Toast.makeText (context.getApplicationContext (), R.string.ride_request_error, Toast.LENGTH_SHORT).show ();
                }
              }
            }
          }).show (((AppCompatActivity) context).getSupportFragmentManager ());
        }
      }

    }

    /**
     * View driver profile.
     */
    @Optional
    @OnClick (R.id.driverList_driverImg)
    void viewDriverProfile ()
    {
      try
      {
        // Errors such as a drive not yet bound are swallowed, so the tap then does nothing.
        UiUtils.showCarOwnerProfile (activity, drive.getCarOwnerDetails (), false);
      }
      catch (Exception e)
      {
      }
    }

    @Optional
    @OnClick (R.id.layout_driveinfo)
    void switchToMapView ()
    {
      try
      {
        // Sends the whole list, the tapped position and the search form; the result returns to the
        // activity under request code 101. The list must be an ArrayList for the cast, otherwise
        // the catch swallows the failure and no screen opens.
        Intent intent = new Intent (activity, ChooseCarMapViewActivity.class);
        intent.putExtra ("search_drive_list", (ArrayList<Drive>) drives);
        intent.putExtra ("search_drive_selected_position", this.getAdapterPosition ());
        intent.putExtra ("com.braraNia.driverSearchForm", ((ChooseCarActivity) activity).driverSearchForm);
        activity.startActivityForResult(intent, 101);
      }
      catch (Exception e)
      {
      }


    }

  }

  /**
   * The loading view holder.
   */
  class LoadingVH extends RecyclerView.ViewHolder
  {

    /** The main layout. */
    @BindView (R.id.choose_car_loading_fl)
    FrameLayout mainLayout;

    /**
     * Instantiates a new loading view holder.
     *
     * @param itemView the item view
     */
    LoadingVH (View itemView)
    {
      super (itemView);
      // Unlike DriverVH, a binding failure here is not caught and escapes the constructor.
      ButterKnife.bind (this, itemView);
    }
  }

  /**
   * The Class GuestVH.
   */
  class GuestVH extends RecyclerView.ViewHolder
  {

    /** The adapter. */
    ChooseCarListAdapter   adapter;

    /** The src tv. */
    @BindView (R.id.src_secondary_address)
    TextView               srcTv;

    /** The seats left. */
    @Nullable
    @BindView (R.id.seats_left)
    TextView               seatsLeft;

    /** The driver name. */
    @BindView (R.id.driverList_driverName)
    TextView               driverName;

    /** The seat price. */
    @BindView (R.id.seatPrice)
    TextView               seatPrice;

    /** The dest tv. */
    @BindView (R.id.dest_secondary_address)
    TextView               destTv;

    /** The currency symbol. */
    @BindView (R.id.currencySymbol)
    TextView               currencySymbol;

    /** The vehicle img. */
    @Nullable
    @BindView (R.id.vehicle_image)
    ImageView              vehicleImg;

    /** The driver img. */
    @Nullable
    @BindView (R.id.driverList_driverImg_guest)
    ImageView              driverImg;

    /** The default image view. */
    @BindView (R.id.default_vehicle_imv)
    ImageView              mDefaultImgView;

    /**
     * Login to request.
     */
    @Optional
    @OnClick (R.id.login_to_req_btn)
    void loginToRequest ()
    {
      // Uses the adapter field rather than the enclosing instance, so adapter must be set before
      // this click is handled.
      this.adapter.context.startActivity (new Intent (this.adapter.context, LoginPreferenceActivity.class));
    }

    /**
     * Instantiates a new guest VH.
     */
    protected GuestVH ()
    {
      super (null);
    }
  }
}
