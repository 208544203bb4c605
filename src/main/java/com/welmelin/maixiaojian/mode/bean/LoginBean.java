/*
 * Groups a login result: a nested token record, a second token string and two boolean flags, all
 * readable only through getters.
 */
package com.welmelin.maixiaojian.mode.bean;

public class LoginBean {

    private TokenBean token;
    private String imToken;
    private boolean dataIsComplete;
    private boolean isPromoter;

    public TokenBean getToken() {
        return token;
    }

    public String getImToken() {
        return imToken;
    }

    /**
     * Both flags read false when never assigned, so a missing value and an explicit false look the
     * same to callers.
     */
    public boolean isDataIsComplete() {
        return dataIsComplete;
    }

    public boolean isIsPromoter() {
        return isPromoter;
    }

    @Override
    public String toString() {
        return "LoginBean{" +
            "token=" + token +
            ", imToken='" + imToken + '\'' +
            ", dataIsComplete=" + dataIsComplete +
            ", isPromoter=" + isPromoter +
            '}';
    }

    /**
     * Holds the access token, its type and expires_in; nothing here compares expires_in with a
     * clock, so any expiry check has to happen elsewhere.
     */
    public static class TokenBean {

        private String access_token;
        private String token_type;
        private long expires_in;

        public String getAccess_token() {
            return access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        /**
         * Returned as a long, so values beyond int range fit without overflow.
         */
        public long getExpires_in() {
            return expires_in;
        }

        @Override
        public String toString() {
            return "TokenBean{" +
                "access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", expires_in=" + expires_in +
                '}';
        }
    }
}
