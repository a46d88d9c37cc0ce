/* Stand-in for the platform's android.net.sip.SipAudioCall (missing from the SDK 35 android-all jar):
   a device without SIP, where no call is ever made. Only the members this app calls. */
package android.net.sip;

/**
 * A SIP audio call. SipManager here never makes one, so these methods are never reached.
 */
public class SipAudioCall {

    private SipAudioCall() {
    }

    /**
     * Told how a call goes; every method does nothing unless overridden.
     */
    public static class Listener {

        public void onCallEstablished(SipAudioCall call) {
        }

        public void onCallEnded(SipAudioCall call) {
        }
    }

    public void startAudio() {
        throw new IllegalStateException("SIP is not supported");
    }

    public void setSpeakerMode(boolean speakerMode) {
        throw new IllegalStateException("SIP is not supported");
    }

    public boolean isMuted() {
        throw new IllegalStateException("SIP is not supported");
    }

    public void toggleMute() {
        throw new IllegalStateException("SIP is not supported");
    }
}
