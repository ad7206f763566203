/*
 * Lists one row per ride for the driver to rate, showing the rider's first name, photo and a star
 * bar. The holder's listener writes star changes into ratingsMap keyed by row position.
 * onBindViewHolder reads that map back, so a recycled row shows its own stars and not the stars of
 * the row it last held. The activity reads the same live map through getRatingsList when
 * submitting. onActivityResult keeps feedback comments from FeedbackDialog in commentsList,
 * indexed by request code.
 */
package com.braraNia.ui.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braraNia.R;
import com.braraNia.backend.model.RideDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverRatingAdapter extends RecyclerView.Adapter<DriverRatingAdapter.DriverRatingViewHolder> {

    /**
     * Maps row position to whole stars. Only rows the user has touched get an entry, so its size
     * is the number of rated rows.
     */
    HashMap<Integer, Integer> ratingsMap = new HashMap<>();
    /**
     * Grows on demand, padded with empty strings; the index is the request code of the feedback
     * result.
     */
    List<String> commentsList = new ArrayList<>();
    Context context;
    List<RideDetail> rideDetails;

    DriverRatingAdapter(Context context, List<RideDetail> rideDetails) {
        this.context = context;
        this.rideDetails = rideDetails;
    }

    @Override
    public DriverRatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // As in the fare adapter, a null parent drops the root's params, so width and height are
        // set by hand below.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_rating_item_update, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return new DriverRatingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DriverRatingViewHolder holder, int position) {
        RideDetail rideDetail = rideDetails.get(position);
        holder.personName.setText(rideDetail.getRiderProfile().getFirstName());
        Integer rating = ratingsMap.get(position);
        // A row with no entry is reset to zero stars. Any listener call this causes has fromUser
        // false and zero stars, so onRatingChanged ignores it.
        holder.ratingBar.setRating(rating == null ? 0 : rating);
        if (!TextUtils.isEmpty(rideDetail.getRiderProfile().getProfileImageURL())) {
            // Loaded only when the URL is non-empty, with no disk cache and the fab_in animation
            // as the transition.
            Glide.with(context).load(rideDetails.get(position).getRiderProfile().getProfileImageURL())
                    .transition(GenericTransitionOptions.with(R.anim.fab_in))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.profileImg);

        }
    }

    @Override
    public int getItemCount() {
        return rideDetails.size();
    }

    public class DriverRatingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.person_name)
        TextView personName;

        @BindView(R.id.profileImg)
        ImageView profileImg;

        @BindView(R.id.rider_rating_bar)
        RatingBar ratingBar;

        public DriverRatingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // One listener is attached per holder when it is created, not on each bind; it looks
            // up the current position when a change happens.
            ratingBar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
                onRatingChanged(ratingBar, v, b);
            });
        }

        private void onRatingChanged(RatingBar ratingbar, float stars,
                                     boolean fromUser) {
            // Stars are cast to int, so 3.5 is stored as 3. A later change for the same row
            // overwrites the earlier one. The reset to zero that onBindViewHolder makes for an
            // unrated row is not recorded.
            if (!fromUser && stars == 0) {
                return;
            }
            // getAdapterPosition is read at the moment of the change, so a recycled holder writes
            // to the row it is currently showing.
            Integer integer = ratingsMap.put(getAdapterPosition(), (int) stars);
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results that carry the feedback extra are stored, under the request code as
        // index.
        if ((resultCode == Activity.RESULT_OK) && data.hasExtra(FeedbackDialog.FEEDBACK_DATA)) {
            String comment = data.getExtras().getString(FeedbackDialog.FEEDBACK_DATA).toString();
            // Pads with empty strings up to the index, so request code 2 on an empty list adds
            // three entries before index 2 is set.
            while (commentsList.size() <= requestCode) {
                commentsList.add("");
            }
            commentsList.set(requestCode, comment);
        }
    }

    /**
     * Returns the live map, so ratings made after this call show through in it.
     */
    public HashMap<Integer, Integer> getRatingsList() {
        return ratingsMap;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getCommentsList() {
        return commentsList;
    }
}
