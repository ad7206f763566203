/*
 * Shows Places autocomplete predictions in a RecyclerView and feeds them through an Android
 * Filter. The filter's background step calls getPredictions, which blocks on the Places
 * GeoDataClient and turns each prediction into a PlaceAddressModel. Each model is stamped with the
 * current itemType and a highlight colour for that type, and publishResults swaps the new list in
 * on the UI thread. That type later drives getItemViewType, and so decides which row layout
 * onCreateViewHolder inflates. Row clicks hand the bound model to the listener set through
 * setOnItemClickListener.
 */
package com.braraNia.ui.search.placesearch;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.GeoDataClient;
import com.google.android.libraries.places.compat.Places;
import com.braraNia.R;
import com.braraNia.backend.model.PlaceAddressModel;
import com.braraNia.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adapter for autocomplete search results
 */
public class AutoCompleteAdapter extends RecyclerView.Adapter<AutoCompleteAdapter.AutoCompleteViewHolder>
        implements  Filterable {
    /**
     * Current predictions; null until the first non-empty result, and replaced as a whole by each
     * later non-empty result.
     */
    private ArrayList<PlaceAddressModel> items;
    private OnItemClickListener itemClickListener;
    private GoogleApiClient apiClient;
    private LatLngBounds bounds;
    private Context context;
    /**
     * Type stamped on every prediction built from now on; it picks both the highlight colour and
     * the row layout.
     */
    private int itemType;


    public AutoCompleteAdapter(Context context, GoogleApiClient client, LatLngBounds bounds) {
        this.apiClient = client;
        this.bounds = bounds;
        this.context = context;
    }

    /**
     * New bounds take effect on the next query; rows already shown are not fetched again.
     */
    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public android.widget.Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if(constraint != null) {
                    ArrayList<PlaceAddressModel> addresses = getPredictions(constraint);
                    if(addresses != null) {
                        results.values = addresses;
                        results.count = addresses.size();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no results the previous list stays on screen; only a non-empty result
                // replaces items.
                if(results != null && results.count > 0) {
                    items = (ArrayList<PlaceAddressModel>) results.values;
                    notifyDataSetChanged();
                }else {
                    notifyItemRangeChanged(0, 0);
                }
            }
        };
    }

    /**
     * Returns null both for zero predictions and for any exception, so callers cannot tell the two
     * apart, and each path releases the prediction buffer before returning. Every model gets the
     * full prediction text with its matched parts coloured: for a GUEST_DATA itemType the match is
     * champagne pink, for any other type bright blue.
     */
    private ArrayList<PlaceAddressModel> getPredictions(CharSequence constraint) {
        AutocompletePredictionBufferResponse predictionBuffer = null;
        try {
            GeoDataClient client = Places.getGeoDataClient(context);
            Task<AutocompletePredictionBufferResponse> prediction = client.getAutocompletePredictions(constraint.toString(), bounds, null);
            predictionBuffer = Tasks.await(prediction);
            if(predictionBuffer.getCount() == 0) {
                LogUtils.LOGW("AutoCompleteAdapter", "Unable to contact AUTO Complete Api. autocompletePredictions.getCount()="+
                predictionBuffer.getCount());
                predictionBuffer.release();
                return null;
            }

            Iterator<AutocompletePrediction> iterator = predictionBuffer.iterator();
            ArrayList<PlaceAddressModel> placeAddrItems = new ArrayList<>(predictionBuffer.getCount());

            while (iterator.hasNext()) {
                AutocompletePrediction pred = iterator.next();

                PlaceAddressModel addrModel = new PlaceAddressModel();
                addrModel.setPlaceId(pred.getPlaceId());


                int colorRes = getColorForType(itemType);
                addrModel.setUserAddress(pred.getFullText(
                        new ForegroundColorSpan(ContextCompat.getColor(context, colorRes))));
                // Creation time in milliseconds, stored as a string.
                addrModel.setTimeStamp(System.currentTimeMillis() + "");
                addrModel.setType(itemType);

                placeAddrItems.add(addrModel);
            }

            predictionBuffer.release();
            return placeAddrItems;
        }catch (Exception e) {
            if(predictionBuffer != null) {
                predictionBuffer.release();
            }
            return null;
        }
    }


    @Override
    public AutoCompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 26 is a guest place
        int resId = viewType == 26 ? R.layout.autocomplete_guestplace_listitem :
                R.layout.autocomplete_place_listitem;

        View bindView = View.inflate(context, resId, null);
        return new AutoCompleteViewHolder(bindView);
    }

    @Override
    public void onBindViewHolder(AutoCompleteViewHolder holder, int position) {
        // The model is kept on the holder so its click listener reports whichever row the holder
        // currently shows.
        PlaceAddressModel placeAddressModel = items.get(position);
        holder.place = placeAddressModel;
        holder.address.setText(items.get(position).getUserAddress());
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
       // The view type is the model's own type, so a list that mixes types can inflate a different
       // layout for each row.
       return (items != null && !items.isEmpty()) ? items.get(position).getType() : -1;
    }


    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Drops the listener and context and empties the list in place. getPredictions and
     * onCreateViewHolder both need the context, so neither should run afterwards.
     */
    public void cleanUp() {
        itemClickListener = null;
        context = null;
        if(items != null) {
            items.clear();
        }
    }

    private int getColorForType(int itemType) {
        return itemType == PlaceAddressModel.GUEST_DATA ? R.color.champagne_pink : R.color.blue_bright;
    }

    /**
     * The click listener is set once per holder and reads place at click time; while no adapter
     * listener is set, clicks do nothing.
     */
    final class AutoCompleteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.place_address) TextView address;

        PlaceAddressModel place;

        public AutoCompleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onItemClick(place);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PlaceAddressModel place);
    }


    public interface OnHereMapsAutoComplete {
        void onHereMapsAutoCompleteSuccess(ArrayList<PlaceAddressModel> items);
    }

}
