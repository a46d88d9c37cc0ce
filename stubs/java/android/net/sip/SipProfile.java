/* Stand-in for the platform's android.net.sip.SipProfile (missing from the SDK 35 android-all jar).
   Only the members this app calls. */
package android.net.sip;

/**
 * A SIP account: user name and domain (and password).
 */
public class SipProfile {

    private final String userName;
    private final String domain;
    private final String password;

    private SipProfile(String userName, String domain, String password) {
        this.userName = userName;
        this.domain = domain;
        this.password = password;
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
        private String password;

        public Builder(String userName, String serverDomain) {
            this.userName = userName;
            this.domain = serverDomain;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public SipProfile build() {
            return new SipProfile(userName, domain, password);
        }
    }
}
