/*
 * Lists ID card type names as radio buttons with a single selection. selectedIndex, -1 while
 * nothing is picked, records the chosen row. Each click stores its position and redraws the list
 * so only that row stays checked, and getmSelectedIndex reads the choice back.
 */
package com.braraNia.ui.onboarding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;

import java.util.List;

public class IdCardTypesAdapter extends BaseAdapter {
    private final Context context;
    private List<String> items;
    private int selectedIndex = -1;

    public IdCardTypesAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        View view = convertView;
        ViewHolder holder;
        // A recycled row keeps its holder in the view tag, which is created and stored once when
        // the row is inflated.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.id_card_item_view, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // Both branches set the check state, so a recycled row doesn't keep the check from the
        // position it showed before.
        if (selectedIndex == position) {
            holder.radio_id_card.setChecked(true);
        } else {
            holder.radio_id_card.setChecked(false);
        }
        holder.radio_id_card.setText(item);
        // The listener is replaced on every bind, so the captured position matches the row now
        // shown.
        holder.radio_id_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedIndex(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    public int getmSelectedIndex() {
        return selectedIndex;
    }


    public static class ViewHolder {
        @BindView(R.id.radio_id_card)
        RadioButton radio_id_card;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
