/*
 * A single process-wide holder for the signed-in user. It stores one UserInfo, which pairs a User
 * (id and name) with a UserDetail (avatar). Callers read the whole UserInfo or either part, and
 * both part getters give null until something has been stored.
 */
package com.galvivo.user;

/**
 * Holds the signed-in user, which sign-in hands to it; null until then.
 */
public class UserProvider {
    /**
     * It is created eagerly when the class loads, so getInstance never returns null.
     */
    private static final UserProvider instance = new UserProvider();
    private UserInfo userInfo;

    public static UserProvider getInstance() {
        return instance;
    }

    /**
     * This replaces any earlier value; storing null makes getUser and getUserDetail return null
     * again.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * This is null before a UserInfo is set, and also when the stored UserInfo holds a null user.
     */
    public User getUser() {
        return userInfo == null ? null : userInfo.user;
    }

    public UserDetail getUserDetail() {
        return userInfo == null ? null : userInfo.userDetail;
    }

    public static class UserInfo {
        /**
         * UserInfo has no getter for user; read it through UserProvider.getUser.
         */
        private final User user;
        private final UserDetail userDetail;

        public UserInfo(User user, UserDetail userDetail) {
            this.user = user;
            this.userDetail = userDetail;
        }

        public UserDetail getUserDetail() {
            return userDetail;
        }
    }

    public static class User {
        private final long userId;
        private final String userName;

        public User(long userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }

    public static class UserDetail {
        private final String avatar;

        public UserDetail(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
