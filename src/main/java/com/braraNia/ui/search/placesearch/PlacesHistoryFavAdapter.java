/*
 * Lists saved places as rows showing an address and an icon, and reports a tapped row's model and
 * its type to the listener given at construction.
 */
package com.braraNia.ui.search.placesearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

// This is used for to display history and favourtes.
class PlacesHistoryFavAdapter extends RecyclerView.Adapter<PlacesHistoryFavAdapter.PlacesViewHolder> {
    private final static String TAG = PlacesHistoryFavAdapter.class.getSimpleName();
    private ArrayList<PlaceAddressModel> items;
    private final Context context;
    private final OnFavHistoryAdapterClick clickListener;


    PlacesHistoryFavAdapter(Context context, OnFavHistoryAdapterClick listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public PlacesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates this same layout.
        View bindView = View.inflate(context, R.layout.places_history_fav_layout, null);
        return new PlacesViewHolder(bindView);
    }

    @Override
    public void onBindViewHolder(PlacesViewHolder holder, int position) {
        LogUtils.LOGI(TAG, "favourties/history onBindviewholder called");
        PlaceAddressModel place = items.get(position);
        holder.place = place;
        // The history icon is set for every row, whatever the item's type.
        holder.mTypeIcong.setImageResource(R.drawable.vd_history_24);

        holder.address.setText(place.getUserAddress());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItemCount, this assumes items is set; RecyclerView only asks for positions
        // below the item count, which is 0 while items is null.
        return items.get(position).getType();
    }


    public void setItems(List<PlaceAddressModel> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter. No
        // change notification is sent here, so the caller must notify before new items appear.
        this.items = new ArrayList<>(items);
    }

    class PlacesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.place_address) TextView address;
        @BindView(R.id.history_fav_icon) ImageView mTypeIcong;
        PlaceAddressModel place;

        public PlacesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.places_historyfav_container)
        public void onHistoryFavItemClick() {
            // A holder that has never been bound has no place, so its taps are ignored.
            if(clickListener != null && place != null) {
                clickListener.onClick(place, place.getType());
            }
        }
    }


    public interface OnFavHistoryAdapterClick {
        void onClick(PlaceAddressModel model, int type);
    }
}
