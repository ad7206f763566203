/*
 * Decides when and which in-app hints to show, and displays anchored tooltips. The static checks
 * read the launch count and other flags from shared preferences and fields from the user object.
 * showToolTip is reached through the single shared instance from getInstance. It applies a rule
 * per type, may reset the launch count or set a "shown" flag, then builds and shows the tooltip
 * and keeps it in toolTipView so callers can fetch it afterwards.
 */
package com.braraNia.ui.userassistance.tooltip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.utils.SharedprefClass;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

public final class ToolTipHelper
{
    /**
     * Created eagerly; toolTipView lives on this one object, so all callers share the last shown
     * tooltip.
     */
    private    static final ToolTipHelper instance = new ToolTipHelper();


    /**
     * Holds the last tooltip shown by showToolTip. It stays null until one is shown and is not
     * cleared when a later call shows nothing.
     */
    private Tooltip.TooltipView toolTipView;

    /**
     * Returns true when the stored launch count is a multiple of 5: a count of 10 gives true, 7
     * gives false, and 0 also gives true.
     */
    public static boolean shouldShowToolTip(Context context)
    {
        int applaunchCount = SharedprefClass.getApplaunchCount(context);
        boolean shouldShowNotification = (applaunchCount % 5 ==0)? true : false;
        return  shouldShowNotification;
    }

    /**
     * To get List of Notifications to be shown
     */
    public static List<NOTIFICATION_TYPES> getTypesOfNotificationsToShow(User user, Context context)
    {
        // A null user yields this empty list rather than null. Items are added in a fixed order:
        // profile fields, then documents, then travel preferences, then verification.
        List<NOTIFICATION_TYPES> notificationList = new ArrayList<>();
        if(user==null)
            return notificationList;
        //if any of one field is empty
        if(TextUtils.isEmpty(user.getGender())
                ||TextUtils.isEmpty(user.getDateOfBirth())
                || TextUtils.isEmpty(user.getCompanyName())
                || TextUtils.isEmpty(user.getCompanyEmail()) || TextUtils.isEmpty(user.getBloodGroup()) || TextUtils.isEmpty(user.getEmergencyContact())) {
            notificationList.add(NOTIFICATION_TYPES.COMPLETE_PROFILE);
        }
        //userDocs
        if(user.getUserDocs()==null)
        {
            // With no document record at all, both the vehicle and the ID card hints are added,
            // but the profile photo hint is not.
            notificationList.add(NOTIFICATION_TYPES.VEHICLE_DETAILS);
            notificationList.add(NOTIFICATION_TYPES.ID_CARD);
        }
        else
        {
            // The vehicle hint is added only for a user in DRIVER mode whose vehicle image is not
            // uploaded. Without travel preferences it is skipped.
            if(user.getTravelPreferences()!=null && !user.getUserDocs().getIsVehicleImgUploaded() && user.getTravelPreferences().getUserMode().equals("DRIVER"))
                notificationList.add(NOTIFICATION_TYPES.VEHICLE_DETAILS);
            // The ID card counts as missing if its upload flag is 0 or its image URL is empty.
            if(user.getUserDocs().getIsIdCardDocUploaded()==0 || TextUtils.isEmpty(user.getUserDocs().getIdCardImgurl()))
                notificationList.add(NOTIFICATION_TYPES.ID_CARD);
            if(TextUtils.isEmpty(user.getUserDocs().getProfileImgUrl()))
                notificationList.add(NOTIFICATION_TYPES.PROFILE_PHOTO);


        }

        if(user.getTravelPreferences()==null)
            notificationList.add(NOTIFICATION_TYPES.TRAVEL_PREFERENCES);

        // The verified hint needs a status other than UNAUTHENTICATED or PENDING, and a preference
        // flag saying it was not yet shown. This method does not set that flag.
        if(!user.getUserStatus().equals("UNAUTHENTICATED") && !user.getUserStatus().equals("PENDING")
                && !SharedprefClass.isProfileVerifiedNotificationShown(context))
            notificationList.add(NOTIFICATION_TYPES.PROFILE_VERIFIED);
        return notificationList;
    }

    public enum TYPE
    {
        NOTIFICATION,RIDE_REQUEST,FAVOURITES
    }

    public enum NOTIFICATION_TYPES
    {
        ID_CARD,
        TRAVEL_PREFERENCES,
        PROFILE_PHOTO,
        VEHICLE_DETAILS,
        COMPLETE_PROFILE,
        PROFILE_VERIFIED,

    }


    public void showToolTip(Context context, View anchorView, String text, Tooltip.Gravity gravity,ToolTipHelper.TYPE toolTipType)
    {

        // Each type maps to a fixed builder id: 101, 102 or 103.
        int toolTipId = 0;
        boolean shouldShowTooltip = false;
        switch (toolTipType)
        {
            case NOTIFICATION:
                if(shouldShowToolTip(context))
                {

                    toolTipId = 101;
                    // Resetting the count after showing the tooltip restarts the
                    // every-fifth-launch cycle.
                    if(SharedprefClass.getApplaunchCount(context)>0)
                        SharedprefClass.resetApplaunchCount(context);
                    shouldShowTooltip = true;
                }
                break;
            case RIDE_REQUEST:
                // Ride request hints have no gating and show on every call.
                shouldShowTooltip = true;
                toolTipId = 102;
                break;
            case FAVOURITES:
                // The flag is saved before the tooltip is built, so the favourites hint shows at
                // most once while that flag stays set.
                boolean isFavouriteToolTipShown = SharedprefClass.isFavouriteToolTipShown(context);
                if(!isFavouriteToolTipShown)
                {
                    shouldShowTooltip = true;
                    SharedprefClass.setIsFavouriteToolTipShown(context,true);
                }
                toolTipId = 103;
                break;
        }

        if(shouldShowTooltip)
        {
            // The tooltip closes on a touch inside it or after 60000 ms. It activates after 500
            // ms, appears after 300 ms and fades over 1000 ms, drawn over an overlay.
            Tooltip.Builder builder = new Tooltip.Builder(toolTipId)
                    .withStyleId(R.style.ToolTipLayoutCustomStyle)
                    .anchor(anchorView, gravity)
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_INSIDE_CONSUME, 60000)
                    .activateDelay(500)
                    .showDelay(300)
                    .text(text)
                    .maxWidth(1000)
                    .withArrow(true)
                    .withOverlay(true)
                    .fadeDuration(1000);

            toolTipView = Tooltip.make(
                    context,
                    builder.build()
            );
            toolTipView.show();
        }


    }

    public Tooltip.TooltipView getToolTipView() {
        return toolTipView;
    }

    public static ToolTipHelper getInstance() {
        return instance;
    }
}
