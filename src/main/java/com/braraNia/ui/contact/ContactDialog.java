/*
 * Activity that lists contacts passed in its launching Intent and dials a number returned by the
 * call request. The presenter is built from the app component in setupComponent and handed to
 * ContactAdapter when the list is non-empty. Row taps go through that presenter, which reports
 * back through contactResponseSuccess or contactResponseFailed. On success, the returned number is
 * stored and the system dialer is opened with it. Progress display goes through BaseActivity's
 * dialog methods.
 */
package com.braraNia.ui.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braraNia.R;
import com.braraNia.mvp.dimodules.AppComponent;
import com.braraNia.mvp.dimodules.ContactModule;
import com.braraNia.mvp.dimodules.DaggerContactComponent;
import com.braraNia.mvp.presenter.Presenter;
import com.braraNia.mvp.presenter.UIView;
import com.braraNia.ui.common.BaseActivity;

import java.util.ArrayList;

public class ContactDialog extends BaseActivity implements ContactView {

    public static final String CONTACT_DETAILS = "contactDetails";
    @BindView(R.id.usersList)
    RecyclerView recyclerView;

    IContactPresenter presenter;

    /**
     * Stays an empty list when the Intent has no CONTACT_DETAILS extra, in which case the
     * RecyclerView keeps the visibility set in the layout.
     */
    ArrayList<ContactDetails> contactDetails = new ArrayList<>();
    private String contactNumber;

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_dialog);
        ButterKnife.bind(this);

        if (getIntent().hasExtra(CONTACT_DETAILS)) {
            Bundle bundle = getIntent().getBundleExtra(CONTACT_DETAILS);
            // The extra is a Bundle that itself holds the list under the same CONTACT_DETAILS key.
            contactDetails = (ArrayList<ContactDetails>) bundle.getSerializable(CONTACT_DETAILS);

            if (contactDetails.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                // The adapter keeps this presenter reference and calls it on every call tap, so it
                // needs to be set by this point.
                ContactAdapter contactAdapter = new ContactAdapter(this, contactDetails, presenter);
                recyclerView.setAdapter(contactAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        presenter = DaggerContactComponent.builder()
                .appComponent(appComponent)
                .contactModule(new ContactModule(this))
                .build()
                .getContactPresenter();
    }

    @Override
    public void contactResponseSuccess(String contactNumber) {
        this.contactNumber = contactNumber;
        dialNumber();
    }

    @Override
    public void contactResponseFailed(String msg) {
    }

    private void dialNumber() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        callIntent.setData(Uri.parse("tel:" + contactNumber));
        startActivity(callIntent);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public UIView getMvpView() {
        return this;
    }

    @Override
    public Presenter[] getPresenter() {
        return new Presenter[]{presenter};
    }
}
