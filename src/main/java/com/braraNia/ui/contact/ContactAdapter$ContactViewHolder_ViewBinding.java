/*
 * Wires the contact row's views into a ContactAdapter.ContactViewHolder and sets up its taps. The
 * constructor finds each required view by id and assigns it to the holder's fields. It also
 * attaches debounced click listeners to the call and chat containers, which forward to
 * initiateCall and onClickChat. unbind reverses this by clearing the holder's fields and detaching
 * both listeners. It works once only, because a second call finds the target already null and
 * throws.
 */
package com.braraNia.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactViewHolder target;

  private View callView;

  private View chatView;

  @UiThread
  public ContactAdapter$ContactViewHolder_ViewBinding(final ContactAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.contactImage = Utils.findRequiredViewAsType(source, R.id.profileImg, "field 'contactImage'", ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'contactName'", TextView.class);
    // The same view is also kept in callView so unbind can later remove its listener even after
    // the holder's field is cleared.
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'initiateCall'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", LinearLayout.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initiateCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClickChat'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", LinearLayout.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickChat();
      }
    });
    target.seperator = Utils.findRequiredView(source, R.id.seperator, "field 'seperator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactImage = null;
    target.contactName = null;
    target.call = null;
    target.chat = null;
    target.seperator = null;

    // Listeners are removed through the stored views, because the holder's fields were set to null
    // just above.
    callView.setOnClickListener(null);
    callView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
