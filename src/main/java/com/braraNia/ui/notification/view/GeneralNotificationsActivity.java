/*
 * Shows the cached user's outstanding account-setup prompts as a list, or an empty-state layout
 * when ToolTipHelper returns no types. onResume re-reads the user and recomputes the list each
 * time the screen comes to the front, so rows drop out once a step is done in another screen and
 * the user comes back. The inner adapter reads the activity's notificationTypes field directly. It
 * uses each type's enum ordinal as the RecyclerView view type, which onCreateViewHolder maps back
 * to a layout and holder. Each holder wires its row click to the screen where that step is done.
 */
package com.braraNia.ui.notification.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.common.BaseActivity;
import com.braraNia.ui.common.NoDataLayout;
import com.braraNia.ui.onboarding.ReadonlyIdCardActivity;
import com.braraNia.ui.onboarding.UpdateUserPrefActivity;
import com.braraNia.ui.profile.EditProfileActivity;
import com.braraNia.ui.userassistance.tooltip.ToolTipHelper;
import com.braraNia.ui.vehicledetails.VehicleDetailsActivity;
import com.braraNia.utils.SharedprefClass;

import java.util.ArrayList;
import java.util.List;

public class GeneralNotificationsActivity extends BaseActivity {

    @BindView(R.id.no_data_layout)
    NoDataLayout noDataLayout;
    @BindView(R.id.notificationsList)
    RecyclerView notificaitonsList;

    User user;
    /**
     * Read live by NotificationsAdapter for item count and view types; onResume replaces the whole
     * list rather than changing it in place.
     */
    List<ToolTipHelper.NOTIFICATION_TYPES> notificationTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_notifications);
        // Binding has to happen here, before onResume, which sets visibility on noDataLayout and
        // notificaitonsList.
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once in onCreate, so changes made in the screens
        // opened from the rows are seen when the user returns.
        user = ZifyApplication.getInstance().getUserFromCache();
        notificationTypes = ToolTipHelper.getTypesOfNotificationsToShow(user, GeneralNotificationsActivity.this);
        // Example: if two types come back, the list is shown with two rows; with zero types only
        // the no-data layout is visible.
        if(notificationTypes.size()>0){
            noDataLayout.setVisibility(View.GONE);
            notificaitonsList.setVisibility(View.VISIBLE);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            notificaitonsList.setLayoutManager(layoutManager);
            notificaitonsList.setItemAnimator(new DefaultItemAnimator());
            // A fresh adapter is attached on each resume that has data; because it reads
            // notificationTypes live, the field must be updated before this line for the new rows
            // to appear.
            notificaitonsList.setAdapter(new NotificationsAdapter());
        }
        else {
            noDataLayout.setVisibility(View.VISIBLE);
            notificaitonsList.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.notifications);
    }

    @Override
    protected int getToolbarId() {
        return R.id.header;
    }

    /**
     * Row count and row kinds come from the outer list; nothing is copied into the adapter except
     * the enum's values array.
     */
    class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        // View types are the ordinals of the notification types
        ToolTipHelper.NOTIFICATION_TYPES[] allTypes = ToolTipHelper.NOTIFICATION_TYPES.values();

        @Override
        public int getItemViewType(int position) {
            // Example: for the list [TRAVEL_PREFERENCES, ID_CARD], position 1 returns
            // ID_CARD.ordinal(), and onCreateViewHolder indexes allTypes with that number to get
            // ID_CARD back.
            return GeneralNotificationsActivity.this.notificationTypes.get(position).ordinal();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View.inflate with a null parent does not apply the layout root's parameters, so each
            // branch sets full-width, content-height RecyclerView params by hand to keep rows
            // stretched across the list.
            if (allTypes[viewType] == ToolTipHelper.NOTIFICATION_TYPES.ID_CARD) {
                View view = View.inflate(GeneralNotificationsActivity.this, R.layout.notificaiton_upload_id_card_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new IdCardViewHolder(view);
            }
            if (allTypes[viewType] == ToolTipHelper.NOTIFICATION_TYPES.TRAVEL_PREFERENCES) {
                View view = View.inflate(GeneralNotificationsActivity.this, R.layout.notification_fill_travel_preferences_item, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new TravelPreferencesViewHolder(view);
            }
            if (allTypes[viewType] == ToolTipHelper.NOTIFICATION_TYPES.PROFILE_PHOTO) {
                View view = View.inflate(GeneralNotificationsActivity.this, R.layout.notification_upload_profile_photo, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ProfilePhotoViewHolder(view);
            }
            if (allTypes[viewType] == ToolTipHelper.NOTIFICATION_TYPES.VEHICLE_DETAILS) {
                View view = View.inflate(GeneralNotificationsActivity.this, R.layout.notification_fill_car_details, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new VehicleDetailsViewHolder(view);
            }
            if (allTypes[viewType] == ToolTipHelper.NOTIFICATION_TYPES.COMPLETE_PROFILE) {
                View view = View.inflate(GeneralNotificationsActivity.this, R.layout.notification_complete_profile, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new CompleteProfileViewHolder(view);
            }
            if (allTypes[viewType] == ToolTipHelper.NOTIFICATION_TYPES.PROFILE_VERIFIED) {
                View view = View.inflate(GeneralNotificationsActivity.this, R.layout.notification_profile_verfied, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ProfileVerifiedViewHolder(view);
            }
            // Reached only for a type with no branch above.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(getItemViewType(position) == ToolTipHelper.NOTIFICATION_TYPES.COMPLETE_PROFILE.ordinal()){
                CompleteProfileViewHolder holder1 = (CompleteProfileViewHolder) holder;
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero rows when the list is null.
            return GeneralNotificationsActivity.this.notificationTypes!=null?GeneralNotificationsActivity.this.notificationTypes.size() : 0;
        }
    }

    /**
     * Holder for the ID card row; tapping it opens ReadonlyIdCardActivity.
     */
    class IdCardViewHolder extends RecyclerView.ViewHolder{
        public IdCardViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(GeneralNotificationsActivity.this, ReadonlyIdCardActivity.class));
                }
            });
        }
    }

    /**
     * Holder for the travel preferences row; tapping it opens UpdateUserPrefActivity.
     */
    class TravelPreferencesViewHolder extends RecyclerView.ViewHolder{
        public TravelPreferencesViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(GeneralNotificationsActivity.this, UpdateUserPrefActivity.class));
                }
            });
        }
    }

    /**
     * Holder for the profile photo row; tapping it opens EditProfileActivity, the same screen as
     * the complete-profile row.
     */
    class ProfilePhotoViewHolder extends RecyclerView.ViewHolder{
        public ProfilePhotoViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(GeneralNotificationsActivity.this, EditProfileActivity.class));
                }
            });
        }
    }

    /**
     * Holder for the vehicle row; tapping it opens VehicleDetailsActivity.
     */
    class VehicleDetailsViewHolder extends RecyclerView.ViewHolder{
        public VehicleDetailsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(GeneralNotificationsActivity.this, VehicleDetailsActivity.class));
                }
            });
        }
    }

    class CompleteProfileViewHolder extends RecyclerView.ViewHolder{
        public CompleteProfileViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(GeneralNotificationsActivity.this, EditProfileActivity.class));
                }
            });

        }
    }

    class ProfileVerifiedViewHolder extends RecyclerView.ViewHolder{
        public ProfileVerifiedViewHolder(View itemView) {
            super(itemView);
            // The shown flag is written to shared preferences when this row's holder is created,
            // so the row merely being laid out counts as shown, without any tap.
            SharedprefClass.setIsProfileVerifiedNotificationShown(GeneralNotificationsActivity.this, true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

}
