/*
 * Shows the about screen: the app version plus a three-row menu whose rows open a social page, the
 * terms page and the FAQ page. onCreate builds the MenuItem2 list, hands it to MenuAdapter for
 * display, and maps a tapped row's position to its action, so the list order and the switch cases
 * must stay aligned. The toolbar title and view id come from the getToolbarTitle and getToolbarId
 * overrides.
 */
package com.braraNia.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.ui.faq.ChromeCustomTabsHelper;
import com.braraNia.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {
    private static final String logTag = "AboutActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Row order here sets the positions the click switch handles: 0 is the social page, 1 the
        // terms and 2 the FAQ.
        final List<MenuItem2> listItems = new ArrayList<>();
        listItems.add(new MenuItem2(R.drawable.facebook, getString(R.string.like_fb)));
        listItems.add(new MenuItem2(R.drawable.t_c, getString(R.string.tnc)));
        listItems.add(new MenuItem2(R.drawable.faq, getString(R.string.faq)));


        TextView version = (TextView) findViewById(R.id.versionText);
        ListView listView = (ListView) findViewById(R.id.aboutlist);
        // Stays null when the package lookup fails, and is then passed unchanged into the version
        // string resource.
        String versionString = null;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // Joins version name and version code with a dot; for example, name 2.4 with code 57
            // gives 2.4.57.
            versionString = pinfo.versionName+"."+pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.LOGE(logTag,"Unexpected exception - About Screen",e);
        }
        version.setText(getString(R.string.version_string, versionString));
        MenuAdapter listAdapter = new MenuAdapter(listItems);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position selects the action using the same indices as listItems; a position
                // with no matching case does nothing.
                switch (position) {
                    case 0:
                        startActivity(getOpenFacebookIntent(AboutActivity.this));
                        break;
                    case 1:
                        // The terms and FAQ rows open URLs taken from string resources in a custom
                        // tab through ChromeCustomTabsHelper.
                        ChromeCustomTabsHelper.openCustomTab(AboutActivity.this, getString(R.string.zify_tnc_url));
                        break;
                    case 2:
                        ChromeCustomTabsHelper.openCustomTab(AboutActivity.this, getString(R.string.faqurl));
                        break;
                    case 3:
                        ChromeCustomTabsHelper.openCustomTab(AboutActivity.this, getString(R.string.faqurl));
                        break;
                }

            }
        });

    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.menu_about);
    }


    /**
     * Adapter over the MenuItem2 list; the row count and every row's text and icon come from that
     * list.
     */
    class MenuAdapter extends BaseAdapter {
        List<MenuItem2> items;

        MenuAdapter(List<MenuItem2> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // Inflates a fresh row on each call and fills its label and icon from the item at this
            // position.
            View view = View.inflate(AboutActivity.this, R.layout.about_list_item, null);
            TextView listItemView = (TextView) view.findViewById(R.id.textView6);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            listItemView.setText(items.get(position).getLabel());
            imageView.setImageResource(items.get(position).getIconRes());
            return view;
        }
    }

    /**
     * One menu row: a drawable resource id and its label text.
     */
    class MenuItem2 {
        int iconRes;
        String label;

        MenuItem2(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }
    }

    // Opens the page in the Facebook app when installed, otherwise in the browser
    public static Intent getOpenFacebookIntent(Context context) {
        // getPackageInfo throws when the app package is not installed, so the catch returns the
        // web page intent instead; any other exception thrown in this block also ends there.
        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/1000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/example.page"));
        }
    }


    @Override
    protected int getToolbarId() {
        return R.id.header;
    }
}
