/*
 * Backs a RecyclerView list of referred users, with one row per list entry. onCreateViewHolder
 * inflates the row layout, and RefereeViewHolder binds that row's views. onBindViewHolder fills in
 * the name, the join text cut to what comes before its first space, and the formatted referral
 * amount. It then loads the profile picture through Glide, or shows a default image when no URL is
 * present.
 */
package com.braraNia.phase1.ui.view.refernearn;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braraNia.R;
import com.braraNia.backend.model.ReferredUser;
import com.braraNia.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RefereeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held as given, and getItemCount reports a null list as zero rows.
     */
    private List<ReferredUser> referees;

    public RefereeAdapter(Context context, List<ReferredUser> referees){
        this.context = context;
        this.referees = referees;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.referral_referee_item, parent, false);
        return new RefereeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null or empty list, or a null entry at this position, leaves the recycled row showing
        // whatever it held before.
        if (referees == null || referees.size() <= 0 || referees.get(position) == null) return;
        ReferredUser referee = referees.get(position);
        RefereeViewHolder refereeViewHolder = (RefereeViewHolder) holder;
        refereeViewHolder.refereeName.setText(referee.getUser_name());
        // A missing creation time becomes an empty string; a value containing a space keeps only
        // the part before the first space, so "day time" becomes "day".
        String joinedOn = referee.getCreated_on() != null ? referee.getCreated_on() : "";
        try{
            if(joinedOn.contains(" ")){
                joinedOn = joinedOn.split(" ")[0];
            }
        }catch (Exception e){}
        refereeViewHolder.refereeJoinedOn.setText(String.format(context.getString(R.string.refer_refer_referee_joined_text), joinedOn));
        // The amount the referee earned for the referrer is inserted into the coins string
        // resource.
        refereeViewHolder.refereePointsForMe.setText(String.format(this.context.getResources().getString(R.string.refer_refer_coins), referee.getReferral_amt_from_child_to_parent()));

        loadProfileImage(refereeViewHolder.ivReferee, referee.getProfile_img_url());
    }

    @Override
    public int getItemCount() {
        return referees != null ? referees.size() : 0;
    }

    private void loadProfileImage(ImageView ivProfile, String imageUrl) {
        // With no URL any pending load is cleared and the default image is shown.
        if (!Utils.isNullOrEmpty(imageUrl)) {
            // DATA caches the original downloaded bytes on disk, so a later rebind of the same URL
            // can skip the network.
            Glide.with(context)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .fallback(R.drawable.default_user_grey_background)
                    .into(ivProfile);
        } else {
            // Clearing first stops a load started for an earlier row in this recycled view from
            // later replacing the default image.
            Glide.with(context).clear(ivProfile);
            ivProfile.setImageResource(R.drawable.default_user_grey_background);
        }
    }

    public class RefereeViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.iv_referee)
        CircleImageView ivReferee;
        @Nullable
        @BindView(R.id.referee_name)
        TextView refereeName;
        @Nullable
        @BindView(R.id.referee_joined_on)
        TextView refereeJoinedOn;
        @Nullable
        @BindView(R.id.referee_points_for_me)
        TextView refereePointsForMe;

        public RefereeViewHolder(View itemView) {
            super(itemView);
            // Fills the four optional fields from this row's view; any id missing from the layout
            // leaves its field null.
            ButterKnife.bind(this, itemView);
        }
    }
}
