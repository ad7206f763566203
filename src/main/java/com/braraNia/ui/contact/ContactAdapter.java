/*
 * Supplies one RecyclerView row per ContactDetails in the list passed in. onBindViewHolder stores
 * the item on the holder and shows the contact's name and image. It hides the call button when the
 * call id is empty and the chat button when there is no chat user info, and the separator stays
 * only when both buttons are shown. A call tap hands the cached current user's call id and the
 * contact's call id to the shared presenter. A chat tap opens a chat through FirebaseChatHelper.
 */
package com.braraNia.ui.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.braraNia.R;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.utils.FirebaseChatHelper;
import com.braraNia.utils.UiUtils;

import java.util.ArrayList;

class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    private Context context;
    /**
     * This initial list is replaced by the constructor argument, so the adapter holds the caller's
     * own list reference rather than a copy.
     */
    private ArrayList<ContactDetails> contacts = new ArrayList<>();
    private IContactPresenter presenter;

    public ContactAdapter(Context context, ArrayList<ContactDetails> contacts, IContactPresenter presenter) {
        this.context = context;
        this.contacts = contacts;
        this.presenter = presenter;
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.profileImg)
        ImageView contactImage;

        @BindView(R.id.person_name)
        TextView contactName;

        @BindView(R.id.call)
        LinearLayout call;

        @BindView(R.id.chat)
        LinearLayout chat;

        @BindView(R.id.seperator)
        View seperator;

        /**
         * Set in onBindViewHolder for each row; both click handlers read the call id and chat info
         * from it.
         */
        ContactDetails details;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.call)
        void initiateCall() {
            // Uses the presenter given to the adapter: the first id is the logged-in user's call
            // id from the application cache, the second is the contact's.
            presenter.triggerZifyCall(ZifyApplication.getInstance().getUserFromCache().getCallId(), details.getCallId());
        }

        @OnClick(R.id.chat)
        void onClickChat() {
            // The chat info is changed in place, so the contact's own QbUserInfo also gains the
            // profile URL. Any failure here, including a null chat info, ends in a short toast
            // instead of escaping the click.
            QbUserInfo qbUserInfo = details.getQbUserInfo();
            try {
                qbUserInfo.setQbProfilePicUrl(details.getProfileImageUrl());
                FirebaseChatHelper.getInstance().moveToChat(qbUserInfo, context);
            } catch (Throwable throwable) {
                UiUtils.showToastShort(context, context.getResources().getString(R.string.fetching_messages_failed));
            }
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflated row does not get layout parameters from the
        // RecyclerView.
        View v = View.inflate(context, R.layout.contact_list_item, null);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.details = contacts.get(position);
        holder.contactName.setText(contacts.get(position).getFullName());
        Glide.with(context).
                load(contacts.get(position).getProfileImageUrl()).
                dontAnimate().
                into(holder.contactImage);
        // The separator is reset to visible first because holders are reused, and either branch
        // below may hide it again. Example: a contact with a call id but no chat info shows call,
        // hides chat and hides the separator.
        holder.seperator.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(holder.details.getCallId())) {
            holder.call.setVisibility(View.VISIBLE);
        } else {
            holder.seperator.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
        }
        if(holder.details.getQbUserInfo() != null){
            holder.chat.setVisibility(View.VISIBLE);
        }else{
            holder.chat.setVisibility(View.GONE);
            holder.seperator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
