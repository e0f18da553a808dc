/*
 * A Gson model of the room users answer: a users array, each user with a long id and a name.
 */
package com.galvivo.request.net.data;

import java.util.List;

public class RoomUsers {
    /**
     * This stays null when the JSON has no users key.
     */
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }

    public static class User {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
