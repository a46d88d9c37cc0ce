/* Stand-in for the platform's android.net.sip.SipRegistrationListener (missing from the SDK 35
   android-all jar). Only the members this app calls. */
package android.net.sip;

/**
 * Told how registering a SIP profile goes.
 */
public interface SipRegistrationListener {

    void onRegistering(String localProfileUri);

    void onRegistrationDone(String localProfileUri, long expiryTime);

    void onRegistrationFailed(String localProfileUri, int errorCode, String errorMessage);
}
