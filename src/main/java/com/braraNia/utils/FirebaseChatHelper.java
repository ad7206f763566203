/*
 * Wraps Firebase Auth and the Firebase Realtime Database for chat behind one shared instance.
 * loginUserToFirebase and registerUserToFirebase first sign out any current Firebase user. They
 * then sign in, or create an account, from the chat email and password. On success they write the
 * device push token and profile data under the user's uid in the "Users" node. The firebaseUser
 * field is written both by direct calls and by async callbacks, so it holds whichever of them ran
 * last. getUserByLogin returns before its data arrive, and moveToChat opens the conversation
 * screen for a given chat user.
 */
package com.braraNia.utils;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.braraNia.R;
import com.braraNia.backend.model.QbUserInfo;
import com.braraNia.backend.model.User;
import com.braraNia.database.QbUserTableDao;
import com.braraNia.ui.ZifyApplication;
import com.braraNia.ui.auth.login.LoginUtils;
import com.braraNia.ui.chat.ConversationActivity;

public class FirebaseChatHelper {

    /**
     * Top-level node names; each getter below returns a new reference to one of these children of
     * the default database.
     */
    public static final String FIRE_USER_DB = "Users";
    public static final String FIRE_CONTACTS_DB = "Contacts";
    public static final String FIRE_MESSAGES_DB = "Messages";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static FirebaseChatHelper instance = new FirebaseChatHelper();
    private final String tag = getClass().getSimpleName();
    /**
     * Null until getFirebaseAuth first runs; registerUserToFirebase reads this field directly once
     * that getter has been called.
     */
    private FirebaseAuth firebaseAuth;
    /**
     * Last Firebase user read or signed in by getCurrentUser, loginUserToFirebase or
     * registerUserToFirebase, including writes from completion callbacks.
     */
    private FirebaseUser firebaseUser;


    public static FirebaseChatHelper getInstance() {
        return instance;
    }

    public FirebaseAuth getFirebaseAuth() {
        if (firebaseAuth == null) {
            firebaseAuth = FirebaseAuth.getInstance();
        }
        return firebaseAuth;
    }

    /**
     * Re-reads the auth state on every call. If nobody is signed in, it starts a login with the
     * cached app user, but that sign-in completes in a callback. The value returned here is
     * therefore the null read above, and only a later call can see the new user.
     */
    public FirebaseUser getCurrentUser() {
        firebaseUser = getFirebaseAuth().getCurrentUser();
        if (firebaseUser == null) {
            loginUserToFirebase(ZifyApplication.getInstance().getUserFromCache());
        }
        return firebaseUser;
    }

    public DatabaseReference getFirebaseUsersDB() {
        return FirebaseDatabase.getInstance().getReference(FIRE_USER_DB);
    }

    public DatabaseReference getFirebaseContactsDB() {
        return FirebaseDatabase.getInstance().getReference(FIRE_CONTACTS_DB);
    }

    public DatabaseReference getFirebaseMessagesDB() {
        return FirebaseDatabase.getInstance().getReference(FIRE_MESSAGES_DB);
    }


    /**
     * Signing out first makes the new credentials replace any existing session. If the user has no
     * chat info, the method only signs out. On success it stores the push token and, when a
     * profile URL is present, the profile picture, which updateProfilePicture may still skip. A
     * failure is only logged.
     */
    public void loginUserToFirebase(final User user) {
        firebaseUser = getFirebaseAuth().getCurrentUser();
        if (firebaseUser != null) {
            logOutFirebase();
        }
        if (user.getQbUserInfo() != null) {
            getFirebaseAuth().signInWithEmailAndPassword(user.getQbUserInfo().getQbUserEmail(), user.getQbUserInfo().getQbUserPassword())
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                firebaseUser = task.getResult().getUser();
                                LogUtils.LOGE(tag, "FireChat: Login success!");

                                subscribeFCM(firebaseUser.getUid(), ZifyApplication.getInstance());
                                if (!Utils.isNullOrEmpty(user.getProfileImgUrl())) {
                                    updateProfilePicture(firebaseUser.getUid(), user.getProfileImgUrl(), ZifyApplication.getInstance());
                                }
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    LogUtils.LOGE(tag, "FireChat: Login failed! Please try again later");

                }
            });
        }
    }

    /**
     * Any throwable is swallowed, so callers can sign out unconditionally without their own error
     * handling.
     */
    public void logOutFirebase() {
        try {
            getFirebaseAuth().signOut();
        } catch (Throwable i) {
        }
    }

    /**
     * Writes whatever token SharedprefClass returns to Users/<chatUserId>/deviceToken, replacing
     * the previous value.
     */
    public void subscribeFCM(String chatUserId, Context context) {
        String token = SharedprefClass.getPushTokenFCM(context);
        getFirebaseUsersDB().child(chatUserId).child("deviceToken").setValue(token);
        LogUtils.LOGE(tag, "FCM Subscribe");
    }

    /**
     * Clears the token by writing an empty string. Because getCurrentUser may itself start a login
     * when nobody is signed in, this writes nothing in that case.
     */
    public void unsubscribeFCM() {
        if (getCurrentUser() != null) {
            getFirebaseUsersDB().child(getCurrentUser().getUid()).child("deviceToken").setValue("");

            LogUtils.LOGE(tag, "FCM Unsubscribe");
        }
    }

    /**
     * Writes to Users/<userId>/qbProfilePicUrl only when LoginUtils reports an uploaded picture;
     * otherwise it does nothing.
     */
    public void updateProfilePicture(String userId, String imageUrl, Context context) {
        if (LoginUtils.hasProfilePictureUploaded(context)) {
            getFirebaseUsersDB().child(userId).child("qbProfilePicUrl").setValue(imageUrl);
            LogUtils.LOGE(tag, "FCM: Profile Picture Updated");
        }
    }

    /**
     * Passes the chat id, first name, last name and picture URL as extras. Any exception, such as
     * a null qbUserInfo, ends in a short toast instead of a crash.
     */
    public void moveToChat(QbUserInfo qbUserInfo, Context context) {
        try {
            Intent msgIntent = new Intent(context, ConversationActivity.class);
            msgIntent.putExtra("visit_user_id", qbUserInfo.getQbChatUserId());
            msgIntent.putExtra("visit_user_fname", qbUserInfo.getQbFirstName());
            msgIntent.putExtra("visit_user_lname", qbUserInfo.getQbLastName());
            msgIntent.putExtra("visit_image", qbUserInfo.getQbProfilePicUrl());
            context.startActivity(msgIntent);
        } catch (Throwable e) {
            UiUtils.showToastShort(context, context.getResources().getString(R.string.fetching_messages_failed));

        }
    }

    // Returns at once; the fields are filled in later, when the snapshot arrives.
    public QbUserInfo getUserByLogin(String userLogin) {
        final QbUserInfo userInfo = new QbUserInfo();
        getFirebaseUsersDB().child(userLogin).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // If the node is missing, the read is cancelled or mapping throws, the returned
                // object simply stays empty; no error reaches the caller.
                if (dataSnapshot.exists()) {
                    try {
                        QbUserInfo userFire = dataSnapshot.getValue(QbUserInfo.class);
                        userInfo.setQbChatUserId(userFire.getQbChatUserId());
                        userInfo.setQbUserEmail(userFire.getQbUserEmail());
                        userInfo.setQbFirstName(userFire.getQbFirstName());
                        userInfo.setQbLastName(userFire.getQbLastName());
                        userInfo.setQbUserName(userFire.getQbUserName());
                        userInfo.setQbProfilePicUrl(userFire.getQbProfilePicUrl());
                        userInfo.setDeviceToken(userFire.getDeviceToken());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return userInfo;
    }

    /**
     * Copies seven fields and leaves out the password, so the record written to the shared Users
     * node carries no password. The full object is stored only in the local table.
     */
    private static QbUserInfo toPublicProfile(QbUserInfo source) {
        QbUserInfo profile = new QbUserInfo();
        profile.setQbChatUserId(source.getQbChatUserId());
        profile.setQbUserEmail(source.getQbUserEmail());
        profile.setQbUserName(source.getQbUserName());
        profile.setQbFirstName(source.getQbFirstName());
        profile.setQbLastName(source.getQbLastName());
        profile.setQbProfilePicUrl(source.getQbProfilePicUrl());
        profile.setDeviceToken(source.getDeviceToken());
        return profile;
    }

    /**
     * newUser must hold at least two entries: newUser[0] becomes the chat user name and newUser[1]
     * the password. The account email comes from zifyUser. On success the steps run in this order:
     * public profile to Users/<uid>, full record to the local table, then the server sync on a
     * background thread.
     */
    @WorkerThread
    public void registerUserToFirebase(final String[] newUser, final User zifyUser, final Context context) {
        try {
            // Calling getFirebaseAuth here also initializes firebaseAuth, which the
            // createUserWithEmailAndPassword call below reads directly.
            firebaseUser = getFirebaseAuth().getCurrentUser();
            if (firebaseUser != null) {
                logOutFirebase();
            }
            firebaseAuth.createUserWithEmailAndPassword(zifyUser.getEmailId(), newUser[1])
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                FirebaseUser firebaseUser = task.getResult().getUser();
                                final QbUserInfo userInfo = new QbUserInfo();
                                userInfo.setQbChatUserId(firebaseUser.getUid());
                                userInfo.setQbUserEmail(firebaseUser.getEmail());
                                userInfo.setQbUserName(newUser[0]);
                                userInfo.setQbUserPassword(newUser[1]);
                                userInfo.setQbFirstName(zifyUser.getFirstName());
                                userInfo.setQbLastName(zifyUser.getLastName());
                                userInfo.setQbProfilePicUrl(zifyUser.getProfileImgUrl());
                                userInfo.setDeviceToken(SharedprefClass.getPushTokenFCM(context));

                                // Writes the password-free copy under the new uid.
                                FirebaseDatabase.getInstance().getReference(FIRE_USER_DB).child(firebaseUser.getUid()).setValue(toPublicProfile(userInfo));
                                new QbUserTableDao(context).updateOrInsert(userInfo);
                                // Runs the server sync off the completion callback's thread, which
                                // is the main thread by default for Task listeners.
                                new AsyncTask<Void, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        QuickBoxChatHelper.getInstance().sendQbUserToZifyServer(userInfo, zifyUser);
                                        return null;
                                    }
                                }.execute();

                                LogUtils.LOGE(tag, "FireChat: Registration success!");
                            } else {
                                LogUtils.LOGE(tag, "FireChat: Registration failed! Please try again later");
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // A collision means the email already has a Firebase account, so it is
                    // reported to Crashlytics with the user name instead of only being logged.
                    if (e instanceof FirebaseAuthUserCollisionException) {
                        Crashlytics.log(Log.ERROR, tag, "Acme server is out of sync with Firebase. Manual intervention required." +
                                newUser[0]);
                        Crashlytics.logException(new IllegalStateException("Acme server is out of sync with Firebase. " +
                                "Manual intervention required. " + newUser[0]));
                    } else {
                        LogUtils.LOGE(tag, "FireChat: Registration failed!" + e.toString());
                    }
                }
            });
        } catch (Exception e) {
            // Catches synchronous failures before any callback exists, for example a newUser array
            // shorter than two entries.
            LogUtils.LOGE(tag, "FireChat: Registration failed!" + e.toString());
        }
    }
}
