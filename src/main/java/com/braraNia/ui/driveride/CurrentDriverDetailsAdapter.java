/*
 * RecyclerView adapter that shows four seat cells, each about a quarter of the screen wide.
 * setData takes the list and pads it with empty entries up to four. getItemViewType reads each
 * entry's type, createViewHolder inflates a person or empty-chair layout for it, and
 * onBindViewHolder loads a person's photo with Glide once the image view is laid out. Nothing
 * shows until setData has been called.
 */
package com.braraNia.ui.driveride;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.braraNia.R;
import com.braraNia.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CurrentDriverDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_PERSON = 1;
    public static final int ITEM_TYPE_EMPTY  = 2;
    /**
     * Must be an Activity, since initLayoutParams casts it to read the screen width.
     */
    private final Context context;
    private ArrayList<ViewObject> items;
    /**
     * One shared instance is set on every item view, so all cells get the same size.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private final int displayMode;


    public CurrentDriverDetailsAdapter(Context context,int displayMode){
        this.context = context;
        initLayoutParams();
        this.displayMode = displayMode;
    }
    
    private void initLayoutParams() {
        // A quarter of the screen width less 10dp. For example, a 1080 px wide screen at density 3
        // gives 1080/4 − 30 = 240 px wide and 300 px high.
        int width = Utils.getScreenWidth((Activity)context)/4 - (int) Utils.dipToPixels(context,10);
        int height = (int) Utils.dipToPixels(context,100);
        layoutParams = new RelativeLayout.LayoutParams(width, height);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs before the type switch, so empty chairs take the same size as person cells.
        holder.itemView.setLayoutParams(layoutParams);
        switch (items.get(position).getmItemType()) {
            case ITEM_TYPE_PERSON:
                PersonViewHolder personHolder = (PersonViewHolder)holder;
                ViewObject user = items.get(position);
                final String profileImgUrl = user.getProfileImgUrl();
                // Stored on the holder so the current row's user and URL stay with the recycled
                // view.
                personHolder.userId =user.getUserId();
                personHolder.profileImgUrl =profileImgUrl;
                final CircleImageView dispPic = (CircleImageView) personHolder.avatarImage;
                // Loading waits for the image view's next layout, and the listener removes itself
                // after that one call. With an empty URL nothing is loaded, and the view stays
                // cleared of an earlier row's photo.
                Glide.with(context).clear(dispPic);
                dispPic.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
                {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                    {
                        dispPic.removeOnLayoutChangeListener(this);
                        if (!TextUtils.isEmpty(profileImgUrl))
                        {
                            Glide.with(context)
                                    .load(profileImgUrl)
                                    .into(dispPic);
                        }
                    }
                });
                break;
            // Empty seats need no binding, because their layout is static.
            default:
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return items != null ? items.size() : 0;
    }

    public void setData(ArrayList<ViewObject> viewObjects) {
        // The caller's list is kept and extended in place, so the padding entries appear in it
        // too.
        this.items = viewObjects;
        // This counts the entries passed in. For example, one rider gives three
        // empty entries added.
        int seatsTaken = this.items.size();
        // With more than four entries this is negative and the loop adds nothing, so five entries
        // stay five.
        int placesRemaining = 4 - seatsTaken;
        // Pad the list with empty seats up to four entries
        for(int i=0;i<placesRemaining;i++)
        {
            this.items.add(new ViewObject());
        }
    }

    class PersonViewHolder extends RecyclerView.ViewHolder{
        public String userId = null;
        public String name = null;
        public String profileImgUrl =null;
        /**
         * Cast to CircleImageView in onBindViewHolder, so rider_img must be that type.
         */
        private final ImageView avatarImage;
        public final RelativeLayout cardLayout;

        public PersonViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView)itemView.findViewById(R.id.rider_img);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.main_card);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder{
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Any type other than the two constants throws, so each entry must report ITEM_TYPE_PERSON or
     * ITEM_TYPE_EMPTY.
     */
    private RecyclerView.ViewHolder createViewHolder(int itemType){
        RecyclerView.ViewHolder holder = null;
        switch (itemType) {
            case ITEM_TYPE_PERSON:
                View view = View.inflate(context, R.layout.rider_details_list_item,null);
                holder = new PersonViewHolder(view);
                break;
            case ITEM_TYPE_EMPTY:
                view = View.inflate(context, R.layout.grid_item_empty_chair,null);
                holder = new EmptyViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException("Invalid type of item to inflate");
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is what onCreateViewHolder receives as viewType.
        return items.get(position).getmItemType();
    }
}
