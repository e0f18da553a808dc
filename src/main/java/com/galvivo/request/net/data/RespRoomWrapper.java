/*
 * A Gson model of the room list answer: a data array of rooms, each with a long id and a name.
 */
package com.galvivo.request.net.data;

import java.util.List;

public class RespRoomWrapper {
    /**
     * Gson leaves this null when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A room: its id and name.
     */
    public static class DataBean {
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
