/*
 * Fills a profile screen from a User and its UserDocs: a greeting title, email, phone number and
 * mobile-verified icon, plus a car details line and an ID card status line. setUser and
 * invalidateAll set bits in mDirtyFlags and request a rebind. Changes reported by the registered
 * UserDocs arrive through onFieldChange and set another bit. executeBindings later takes and
 * clears those bits, derives the display strings, records each branch it takes as extra bits, and
 * writes only the views whose inputs changed. Every read or write of mDirtyFlags happens under the
 * object's lock.
 */
package com.braraNia.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.backend.model.UserDocs;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    /**
     * The layout has no included layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with an id but no bound expression get fixed slots 7 to 17 in the bindings array;
        // slot 0 is the root LinearLayout and slots 1 to 6 are the views written by
        // executeBindings.
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.profileScreenImg, 8);
        sViewsWithIds.put(R.id.profile_verified_icon, 9);
        sViewsWithIds.put(R.id.profileScreenMaleRating, 10);
        sViewsWithIds.put(R.id.profileScreenFemaleRating, 11);
        sViewsWithIds.put(R.id.edit_profile_btn, 12);
        sViewsWithIds.put(R.id.home_address_row, 13);
        sViewsWithIds.put(R.id.profile_info_home_addr, 14);
        sViewsWithIds.put(R.id.phone_no_row, 15);
        sViewsWithIds.put(R.id.car_details_row, 16);
        sViewsWithIds.put(R.id.id_card_row, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The ImageView in slot 3 that shows the mobile verification icon; it is kept privately here
     * rather than passed to the base constructor.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, covering slots 0 to 17 as read by the constructor
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the UserDocs registered at id 0 uses
        // it.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TableRow) bindings[16]
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.TableRow) bindings[13]
            , (android.widget.TableRow) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TableRow) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RatingBar) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.RatingBar) bindings[10]
            , (android.widget.ImageView) bindings[9]
            );
        // Each bound view has its tag reset to null once it has been captured in its field.
        this.carDetails.setTag(null);
        this.idcardType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.profileInfoEmailAddres.setTag(null);
        this.profileInfoPhNo.setTag(null);
        this.profileInfoTitle.setTag(null);
        // Marks the root as belonging to this binding; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and replaces the all-ones start value; because both
                // the 0x6 and 0x7 masks include it, the next executeBindings recomputes every
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 21 is accepted, the same id setUser passes to notifyPropertyChanged; any other
        // id returns false and changes nothing.
        if (21 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 marks the user as changed; the field is assigned before the flag, so the
            // next executeBindings reads the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the UserDocs registered through updateRegistration(0, ...) in
        // executeBindings; no other local field id is handled, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserUserDocs((UserDocs) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserUserDocs(UserDocs UserUserDocs, int fieldId) {
        // Only fieldId 0 marks the docs dirty with bit 0x1; a change reported with any other
        // property id returns false and is not counted as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a setter call made during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        Drawable mobileVerifiedDrawable;
        boolean userEmailIdNull;
        String phoneNumberText;
        String userEmailId;
        String profileTitleText;
        UserDocs userDocs;
        String userDocsVehicleModel;
        boolean idCardDocUploaded;
        boolean vehicleModelNull;

        // 0x7 covers the three input bits: docs changed 0x1, user set 0x2 and full refresh 0x4.
        // Values taken from the User alone need only 0x6, since a docs change cannot alter them.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                String userMobile;
                String userFirstName;
                String userIsdCode;
                int userMobileVerified;
                // A null user leaves every field null and the mobile flag 0, which later shows the
                // unverified icon and an email of N/A.
                if (user != null) {
                    userEmailId = user.getEmailId();
                    userFirstName = user.getFirstName();
                    userMobile = user.getMobile();
                    userIsdCode = user.getIsdCode();
                    userMobileVerified = user.getMobileVerified();
                } else {
                    userMobile = null;
                    userEmailId = null;
                    userFirstName = null;
                    userIsdCode = null;
                    userMobileVerified = 0;
                }
                userEmailIdNull = userEmailId == null;
                // The title is the profile_title string, a space and the first name, with an
                // exclamation mark appended below.
                String profileTitleFirstName = profileInfoTitle.getResources().getString(R.string.profile_title) + " " + userFirstName;
                String isdCodePrefix = userIsdCode + " ";
                boolean mobileNotVerified = userMobileVerified == 0;
                // Bits 0x1000 and 0x800 record whether the email was null or not, and 0x40 and
                // 0x20 whether the mobile is unverified or verified.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (userEmailIdNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (mobileNotVerified) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                profileTitleText = profileTitleFirstName + "!";
                phoneNumberText = isdCodePrefix + userMobile;
                // A mobileVerified value of 0 selects ic_unavailable_rounded; any other value
                // selects ic_verified_badge.
                mobileVerifiedDrawable = getDrawableFromResource(mboundView3,
                        mobileNotVerified ? R.drawable.ic_unavailable_rounded : R.drawable.ic_verified_badge);
            } else {
                mobileVerifiedDrawable = null;
                userEmailIdNull = false;
                phoneNumberText = null;
                userEmailId = null;
                profileTitleText = null;
            }
            if (user != null) {
                userDocs = user.getUserDocs();
            } else {
                userDocs = null;
            }
            // Registering the current UserDocs at local field 0 on each pass lets later changes to
            // it reach onFieldChange.
            updateRegistration(0, userDocs);
            int userDocsIsIdCardDocUploaded;
            if (userDocs != null) {
                userDocsVehicleModel = userDocs.getVehicleModel();
                userDocsIsIdCardDocUploaded = userDocs.getIsIdCardDocUploaded();
            } else {
                userDocsVehicleModel = null;
                userDocsIsIdCardDocUploaded = 0;
            }
            vehicleModelNull = userDocsVehicleModel == null;
            // Only the exact value 1 counts as an uploaded ID card; 0, a null UserDocs or any
            // other number counts as not uploaded.
            idCardDocUploaded = userDocsIsIdCardDocUploaded == 1;
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x200 means a vehicle model exists and 0x400 that it is null; below, 0x10000 and
                // 0x8000 mean the ID card was uploaded or was not.
                if (vehicleModelNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (idCardDocUploaded) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            mobileVerifiedDrawable = null;
            userEmailIdNull = false;
            phoneNumberText = null;
            userEmailId = null;
            profileTitleText = null;
            userDocs = null;
            userDocsVehicleModel = null;
            idCardDocUploaded = false;
            vehicleModelNull = false;
        }

        // Email text changes only with the user; a null email is shown as N/A.
        if ((dirtyFlags & 0x6L) != 0) {
            if (userEmailIdNull) {
                userEmailId = "N/A";
            }
        } else {
            userEmailId = null;
        }

        String idCardStatusText;
        String userDocsVehicleRegistrationNum;
        boolean carDetailsMissing;
        // 0x10200 holds when the ID card is uploaded or the vehicle model is present, the two
        // cases that need more data: the user status and the registration number.
        if ((dirtyFlags & 0x10200L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                String userUserStatus;
                if (user != null) {
                    userUserStatus = user.getUserStatus();
                } else {
                    userUserStatus = null;
                }
                boolean userVerified;
                if (userUserStatus != null) {
                    // Any letter case of VERIFIED gives the completed text; any other status, or a
                    // null status, gives the pending text.
                    userVerified = userUserStatus.equalsIgnoreCase("VERIFIED");
                } else {
                    userVerified = false;
                }
                if ((dirtyFlags & 0x10000L) != 0) {
                    if (userVerified) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                idCardStatusText = idcardType.getResources().getString(userVerified
                        ? R.string.profile_verification_complete_btn
                        : R.string.profile_verification_pending_btn);
            } else {
                idCardStatusText = null;
            }
            // The registration number is read only when a model exists; a null number then marks
            // the car details as missing.
            if ((dirtyFlags & 0x200L) != 0) {
                if (user != null) {
                    userDocs = user.getUserDocs();
                }
                updateRegistration(0, userDocs);
                if (userDocs != null) {
                    userDocsVehicleRegistrationNum = userDocs.getVehicleRegistrationNum();
                } else {
                    userDocsVehicleRegistrationNum = null;
                }
                carDetailsMissing = userDocsVehicleRegistrationNum == null;
            } else {
                userDocsVehicleRegistrationNum = null;
                carDetailsMissing = false;
            }
        } else {
            idCardStatusText = null;
            userDocsVehicleRegistrationNum = null;
            carDetailsMissing = false;
        }

        // A null model also marks the car details missing, and an ID card that is not uploaded
        // replaces any status text with profile_id_card_notuploaded.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vehicleModelNull) {
                carDetailsMissing = true;
            }
            if (!idCardDocUploaded) {
                idCardStatusText = idcardType.getResources().getString(R.string.profile_id_card_notuploaded);
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (carDetailsMissing) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            idCardStatusText = null;
            carDetailsMissing = false;
        }

        boolean vehicleModelEmpty;
        // 0x8 means the car details are not missing; only then is the model checked for being
        // empty, setting 0x40000 when it is empty and 0x20000 when it is not.
        if ((dirtyFlags & 0x8L) != 0) {
            if (userDocsVehicleModel != null) {
                vehicleModelEmpty = userDocsVehicleModel.isEmpty();
            } else {
                vehicleModelEmpty = false;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                if (vehicleModelEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            vehicleModelEmpty = false;
        }

        // true when the car details line should show "N/A"
        boolean carDetailsEmpty;
        // With a model that is present and not empty, an empty registration number still makes the
        // line show N/A.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (user != null) {
                userDocs = user.getUserDocs();
            }
            updateRegistration(0, userDocs);
            if (userDocs != null) {
                userDocsVehicleRegistrationNum = userDocs.getVehicleRegistrationNum();
            }
            if (userDocsVehicleRegistrationNum != null) {
                carDetailsEmpty = userDocsVehicleRegistrationNum.isEmpty();
            } else {
                carDetailsEmpty = false;
            }
        } else {
            carDetailsEmpty = false;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            if (vehicleModelEmpty) {
                carDetailsEmpty = true;
            }
        } else {
            carDetailsEmpty = false;
        }
        // carDetailsEmpty ends true when the model or the number is null or empty; 0x100 records
        // that case and 0x80 the case where both are filled.
        if ((dirtyFlags & 0x7L) != 0) {
            if (carDetailsMissing) {
                carDetailsEmpty = true;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (carDetailsEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            carDetailsEmpty = false;
        }

        String carDetailsText;
        if ((dirtyFlags & 0x80L) != 0) {
            // Example: a model of Sedan and a number of AB12 reach here with bit 0x80 and produce
            // the text Sedan, AB12.
            String vehicleModelPrefix = userDocsVehicleModel + ", ";
            carDetailsText = vehicleModelPrefix + (userDocs != null ? userDocs.getVehicleRegistrationNum() : userDocsVehicleRegistrationNum);
        } else {
            carDetailsText = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (carDetailsEmpty) {
                carDetailsText = "N/A";
            }
        } else {
            carDetailsText = null;
        }

        // Car and ID card text depend on UserDocs, so they refresh on any of the three input bits;
        // the other views refresh only when the user is set or everything is invalidated.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.carDetails, carDetailsText);
            TextViewBindingAdapter.setText(this.idcardType, idCardStatusText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setImageDrawable(mobileVerifiedDrawable);
            TextViewBindingAdapter.setText(this.profileInfoEmailAddres, userEmailId);
            TextViewBindingAdapter.setText(this.profileInfoPhNo, phoneNumberText);
            TextViewBindingAdapter.setText(this.profileInfoTitle, profileTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
