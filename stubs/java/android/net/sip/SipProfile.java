/* Stand-in for the platform's android.net.sip.SipProfile (missing from the SDK 35 android-all jar).
   Only the members this app calls. */
package android.net.sip;

/**
 * A SIP account: user name and domain.
 */
public class SipProfile {

    private final String userName;
    private final String domain;

    private SipProfile(String userName, String domain) {
        this.userName = userName;
        this.domain = domain;
    }

    /**
     * "sip:user@domain".
     */
    public String getUriString() {
        return "sip:" + userName + "@" + domain;
    }

    public static class Builder {

        private final String userName;
        private final String domain;

        public Builder(String userName, String serverDomain) {
            this.userName = userName;
            this.domain = serverDomain;
        }

        /**
         * The app sets its password; nothing here reads it, so it is not kept.
         */
        public Builder setPassword(String password) {
            return this;
        }

        public SipProfile build() {
            return new SipProfile(userName, domain);
        }
    }
}
