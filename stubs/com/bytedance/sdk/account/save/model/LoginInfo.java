// Stand-in for the account SDK's cached login info (one row of the login info cache).
package com.bytedance.sdk.account.save.model;

public class LoginInfo {
    private int type;
    private String account;
    private long userId;
    private String secUid;
    private String screenName;
    private String avatarUrl;
    private Integer countryCode;
    private String token;
    private long expireTime;
    private long loginTime;

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public long getUserId() {
        return userId;
    }

    public String getSecUid() {
        return secUid;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getCountryCode() {
        return countryCode;
    }

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public static class Builder {
        private final LoginInfo info = new LoginInfo();

        public Builder setType(int type) {
            info.type = type;
            return this;
        }

        public Builder setAccount(String account) {
            info.account = account;
            return this;
        }

        public Builder setUserId(long userId) {
            info.userId = userId;
            return this;
        }

        public Builder setSecUid(String secUid) {
            info.secUid = secUid;
            return this;
        }

        public Builder setScreenName(String screenName) {
            info.screenName = screenName;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            info.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setCountryCode(Integer countryCode) {
            info.countryCode = countryCode;
            return this;
        }

        public Builder setToken(String token) {
            info.token = token;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setLoginTime(long loginTime) {
            info.loginTime = loginTime;
            return this;
        }

        public LoginInfo build() {
            return info;
        }
    }
}
