/* Stand-in for the platform's android.net.sip.SipManager (missing from the SDK 35 android-all jar):
   a device without SIP. Only the members this app calls. */
package android.net.sip;

import android.app.PendingIntent;
import android.content.Context;

/**
 * The SIP service of a device that has none: newInstance returns null, so callers take their
 * no-SIP path. No instance is ever made.
 */
public class SipManager {

    private SipManager() {
    }

    /**
     * False: this device has no SIP stack.
     */
    private static boolean isApiSupported(Context context) {
        return false;
    }

    /**
     * A manager, or null where SIP is not supported (always, here).
     */
    public static SipManager newInstance(Context context) {
        return isApiSupported(context) ? new SipManager() : null;
    }

    public void open(SipProfile localProfile, PendingIntent incomingCallPendingIntent, SipRegistrationListener listener) {
        throw new IllegalStateException("SIP is not supported");
    }

    public void setRegistrationListener(String localProfileUri, SipRegistrationListener listener) {
        throw new IllegalStateException("SIP is not supported");
    }

    public SipAudioCall makeAudioCall(SipProfile localProfile, SipProfile peerProfile, SipAudioCall.Listener listener, int timeout) {
        throw new IllegalStateException("SIP is not supported");
    }
}
