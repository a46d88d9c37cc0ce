/*
 * Places SIP audio calls through the platform SIP stack and, in the background, reports a dialled
 * number against the logged-in account. regSIP opens one shared SipManager with the given
 * credentials. callsip calls regSIP first, then builds caller and callee profiles on the same
 * domain and dials through that shared manager, so every call goes through whichever profile
 * opened first.
 */
package com.meldafen.hychatapp.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.sip.SipAudioCall;
import android.net.sip.SipManager;
import android.net.sip.SipProfile;
import android.net.sip.SipRegistrationListener;
import android.os.Handler;
import android.util.Log;

import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.WtSbJob;

public class SIPTelUtil {


    static final String TAG = "SIPTelUtil";


    public static void startTel(String stel, Context ctx, Boolean telorsip, Handler mHandler) {
    }

    /**
     * The number is trimmed on the calling thread for the first log line, so a null tmpmb throws
     * there before any thread starts.
     */
    private static void updMobile(final Context ctx, final String tmpmb) {
        Log.i("SIPTelUtilhwhwtnerupd1", tmpmb.trim());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the calling thread; with no login result or no job, a new empty
                    // WtSbJob is used instead and its mobile is passed on as it is. Any failure
                    // here, including one from updCustRecordstatus, is only printed.
                    LoginResult loginResult = AccountHelper.get().getLoginResult();
                    WtSbJob wtSbJob = loginResult != null && loginResult.wtSbJob != null ? loginResult.wtSbJob : new WtSbJob();
                    String pm = wtSbJob.getMobile();
                    Log.i("SIPTelUtilhwhwtnerupd2", tmpmb.trim());
                    DHYXUtil.updCustRecordstatus(ctx, pm, tmpmb.trim(), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Shared by all calls and reset only when opening the profile fails, so the first call whose
     * profile opens keeps the manager.
     */
    private static SipManager manager = null;

    /*
     * 注册SIP
     */
    public static void regSIP(Context ctx, String domain, String username, String password) {
        // Once a profile has opened, later calls, even with other credentials, do nothing; a
        // failed open leaves no manager, so the next call tries again.
        if (manager == null) {
            try {
                manager = SipManager.newInstance(ctx);
                SipProfile.Builder builder = new SipProfile.Builder(username, domain);
                builder.setPassword(password);
                final SipProfile profile = builder.build();
                // Incoming calls for this profile are announced by a broadcast with this action,
                // using request code 0.
                Intent intent = new Intent();
                intent.setAction("android.SipDemo.INCOMING_CALL");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx,
                        0, intent, Intent.FILL_IN_DATA);
                // The profile is opened with no registration listener; the listener is attached
                // right after, keyed by the profile's URI string.
                manager.open(profile, pendingIntent, null);
                manager.setRegistrationListener(profile.getUriString(),
                        new SipRegistrationListener() {
                            public void onRegistering(String localProfileUri) {

                            }

                            public void onRegistrationDone(
                                    String localProfileUri,
                                    long expiryTime) {
                            }

                            public void onRegistrationFailed(
                                    String localProfileUri, int errorCode,
                                    String errorMessage) {

                            }
                        });
            } catch (Exception e) {
                manager = null;
            }

        }
    }

    /**
     * 呼叫SIP
     *
     * @param ctx
     * @param number
     * @param domain
     * @param username
     * @param password
     */
    public static void callsip(Context ctx, String number, String domain, String username, String password) {
        try {

            // If registration fails, manager stays null, makeAudioCall below throws, and the empty
            // catch makes callsip return without dialling or reporting anything.
            regSIP(ctx, domain, username, password);

            SipAudioCall.Listener listener = new SipAudioCall.Listener() {

                public void onCallEstablished(SipAudioCall call) {
                    // Audio starts only once the call is established. toggleMute flips the current
                    // mute state rather than setting it, so it runs only to unmute.
                    call.startAudio();
                    // Sends the call's audio through the speakerphone.
                    call.setSpeakerMode(true);
                    if (call.isMuted()) {
                        call.toggleMute();
                    }
                }

                @Override
                public void onCallEnded(SipAudioCall call) {
                }
            };
            // sip发起者
            SipProfile.Builder fromBuilder = new SipProfile.Builder(username,
                    domain);
            fromBuilder.setPassword(password);
            SipProfile fromProfile = fromBuilder.build();

            // sip接收者
            SipProfile.Builder toBuilder = new SipProfile.Builder(number,
                    domain);
            toBuilder.setPassword(password);
            SipProfile toProfile = toBuilder.build();

            // Uses the shared manager opened by whichever regSIP call succeeded first, with a
            // 30-second timeout for setting up the call.
            manager.makeAudioCall(fromProfile, toProfile, listener, 30);
        } catch (Exception e) {

        }
    }


    public static void call110(String zjcd, final Context ctx) {
    }

    public static void cancelMMI(final Context ctx, Handler mHandler) {
    }


    public static void endCall(final Context ctx, Handler mHandler) {
    }
}
