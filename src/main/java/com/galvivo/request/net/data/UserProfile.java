/*
 * A Gson model of the user profile answer: a string id and a name.
 */
package com.galvivo.request.net.data;

public class UserProfile {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
