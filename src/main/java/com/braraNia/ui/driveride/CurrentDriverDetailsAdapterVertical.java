/*
 * Shows a list of people in a RecyclerView, each as a card with a first name, a profile image, and
 * call and chat buttons. setData swaps in the ViewObject list, and every row, whatever its type,
 * is a DriveViewHolder inflated from one grid layout. Binding copies the row's ViewObject into the
 * holder, defers the image load to the next layout, and shows each button only when its data is
 * present. The buttons then read that stored ViewObject, calling through the contact presenter or
 * opening a chat through FirebaseChatHelper. Rows of the empty type are hidden with GONE.
 */
package com.braraNia.ui.driveride;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.braraNia.R;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.contact.IContactPresenter;
import com.braraNia.utils.FirebaseChatHelper;

import java.util.ArrayList;

public class CurrentDriverDetailsAdapterVertical extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_PERSON = 1;
    public static final int ITEM_TYPE_EMPTY = 2;
    
    IContactPresenter contactPresenter;
    private final Activity activity;
    /**
     * Row data: positions in getItemViewType and onBindViewHolder index straight into this list.
     */
    private ArrayList<ViewObject> items = new ArrayList<>();

    public CurrentDriverDetailsAdapterVertical(Activity activity, IContactPresenter contactPresenter) {
        this.activity = activity;
        this.contactPresenter = contactPresenter;
    }
    
    class DriveViewHolder extends RecyclerView.ViewHolder {
        public String userId = null;
        String fullName = null;
        String profileImgUrl = null;

        public View rootView = null;

        @BindView(R.id.rider_name)
        TextView riderName;
        @BindView(R.id.rider_img)
        ImageView riderImg;
        @BindView(R.id.curr_drive_call)
        ImageButton callBtn;
        @BindView(R.id.curr_drive_chat)
        ImageButton chatBtn;
        /**
         * Set on each bind and read by the click handlers, so a button acts on whatever row the
         * holder shows at the time.
         */
        ViewObject viewObject;
        /**
         * The listener added by the last bind, kept so a rebind can remove it before adding a new
         * one.
         */
        View.OnLayoutChangeListener imageLayoutListener;

        public DriveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }

        @OnClick(R.id.curr_drive_chat)
        void chat() {
            // The chat button is INVISIBLE when getQbUserInfo() is null, so this runs only for
            // rows that have one. The chat user is given the row's profile image URL before the
            // chat opens.
            QbUserInfo qbUserInfo = viewObject.getQbUserInfo();
            qbUserInfo.setQbProfilePicUrl(viewObject.getProfileImgUrl());
            FirebaseChatHelper.getInstance().moveToChat(qbUserInfo, activity);
        }

        @OnClick(R.id.curr_drive_call)
        void call(){
            // Passes the signed-in user's call id, taken from the cached user, and the row's call
            // id. The button is hidden when the row's call id is empty.
            contactPresenter.triggerZifyCall(ZifyApplication.getInstance().getUserFromCache().getCallId(),
                    viewObject.getMcallId());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row, empty ones included, gets a DriveViewHolder. The cast
        // in the empty case relies on this.
        return createDriveViewHolder(viewType);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolderPerson, int position) {
        switch (items.get(position).getmItemType()) {
            case ITEM_TYPE_PERSON:
                DriveViewHolder vh = (DriveViewHolder) viewHolderPerson;
                ViewObject riderDriveBean = items.get(position);
                vh.viewObject = riderDriveBean;
                final String fname = riderDriveBean.getmFname();
                final String profileImgUrl = riderDriveBean.getProfileImgUrl();
                vh.userId = riderDriveBean.getUserId();
                // For example, first name "Jo" and last name "Kim" give "Jo Kim"; a null part
                // becomes the text "null".
                vh.fullName = riderDriveBean.getmFname() + " " + riderDriveBean.getLastName();
                vh.profileImgUrl = profileImgUrl;
                riderDriveBean.getHasBoarded();

                vh.riderName.setText(fname);

                final ImageView riderImage = vh.riderImg;
                // Loading waits for the image view's next layout so that it has a size. The
                // listener removes itself first, so it loads only once per bind. With an empty URL
                // nothing is loaded, and the view stays cleared.
                if (vh.imageLayoutListener != null) {
                    // Without this, a recycled holder would keep the earlier row's listener, which
                    // could load that row's image into this view.
                    riderImage.removeOnLayoutChangeListener(vh.imageLayoutListener);
                }
                // Cancels any load still running from the holder's previous row and clears the
                // shown image before the new load is set up.
                Glide.with(activity).clear(riderImage);
                vh.imageLayoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        riderImage.removeOnLayoutChangeListener(this);
                        if (!TextUtils.isEmpty(profileImgUrl)) {
                            Glide.with(activity)
                                    .load(profileImgUrl)
                                    .transition(new DrawableTransitionOptions().crossFade())
                                    .placeholder(R.drawable.empty_place_holder)
                                    .into(riderImage);
                        }
                    }
                };
                riderImage.addOnLayoutChangeListener(vh.imageLayoutListener);
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                if (TextUtils.isEmpty(vh.viewObject.getMcallId())) {
                    vh.callBtn.setVisibility(View.INVISIBLE);
                } else {
                    vh.callBtn.setVisibility(View.VISIBLE);
                }
                if (vh.viewObject.getQbUserInfo() == null) {
                    vh.chatBtn.setVisibility(View.INVISIBLE);
                } else {
                    vh.chatBtn.setVisibility(View.VISIBLE);
                }
                break;
            
            case ITEM_TYPE_EMPTY:
                vh = (DriveViewHolder) viewHolderPerson;
                // Only the root view is hidden; the position still counts toward getItemCount.
                vh.rootView.setVisibility(View.GONE);
                break;
        }
        
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    public void setData(ArrayList<ViewObject> data) {
        items.clear();
        // The adapter keeps the caller's list itself, not a copy, so later changes to it show up
        // here. The clear() empties the list held before, which is the caller's earlier list if
        // setData was called before.
        items = data;
    }
    
    private RecyclerView.ViewHolder createDriveViewHolder(int type) {
        // Inflating with a null parent means the inflater does not apply the root's layout params
        // from the XML.
        View itemView = View.inflate(activity, R.layout.grid_item_with_border, null);
        return new DriveViewHolder(itemView);
    }
       
    @Override
    public int getItemViewType(int position) {
        // The type stored in each ViewObject picks the branch in onBindViewHolder. Any value other
        // than ITEM_TYPE_PERSON or ITEM_TYPE_EMPTY leaves the row unbound.
        return items.get(position).getmItemType();
    }
}
