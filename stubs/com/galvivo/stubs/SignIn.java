package com.galvivo.stubs;

import com.galvivo.user.UserProvider;

/**
 * Stand-in for the sign-in service, which is not rebuilt: hands UserProvider a signed-in user.
 */
public final class SignIn {
    public static void signIn(long userId, String userName, String avatar) {
        UserProvider.getInstance().setUserInfo(new UserProvider.UserInfo(
                new UserProvider.User(userId, userName), new UserProvider.UserDetail(avatar)));
    }
}
