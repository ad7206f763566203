/*
 * Shows one row per ride of a drive: the rider's first name, the distance times the per-kilometre
 * rate of the rider's region, and the fare with the cached currency symbol. The ride list is
 * stored as given, not copied, and the row count is always its size. Rows are inflated without a
 * parent, so each one gets full-width, wrap-height layout params by hand before its holder binds
 * the three text views.
 */
package com.braraNia.ui.rating;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.backend.model.RideDetail;
import com.braraNia.ui.ZifyApplication;

import java.util.List;

public class DriverEarnMoneyAdapter extends RecyclerView.Adapter<DriverEarnMoneyAdapter.EarnMoneyViewHolder> {

    Context context;
    List<RideDetail> rideDetails;

    DriverEarnMoneyAdapter(Context context, List<RideDetail> rideDetails) {
        this.context = context;
        this.rideDetails = rideDetails;
    }

    @Override
    @NonNull
    public EarnMoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the layout's own root params are dropped, which is why the next two
        // lines set match-parent width and wrap-content height explicitly.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_money_receive_item, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return new EarnMoneyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final EarnMoneyViewHolder holder, int position) {
        RideDetail rideDetail = rideDetails.get(position);
        holder.riderName.setText(rideDetail.getRiderProfile().getFirstName());
        // The two values are joined by " X ", so a distance of 12.5 and a rate of 8.0, both
        // doubles, show as "12.5 X 8.0".
        holder.fareDetails.setText(String.format("%s X %s", String.valueOf(rideDetail.getDistance()), String.valueOf(rideDetail.getRiderProfile().getRegionDetail().getPerKmRate())));
        // The symbol and the points are joined with no space, so "$" and 240 show as "$240"; the
        // symbol is read from the application's cache on every bind.
        holder.fare.setText(String.format("%s%s", ZifyApplication.getInstance().getGlobalizationPropFromCache().getCurrencySymbol(), rideDetail.getPoints()));

    }

    @Override
    public int getItemCount() {
        return rideDetails.size();
    }

    public class EarnMoneyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rider_name)
        TextView riderName;

        @BindView(R.id.fare_details)
        TextView fareDetails;

        @BindView(R.id.fare)
        TextView fare;

        public EarnMoneyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
