/*
 * A Gson model of the task list answer: a tasks array whose entries hold a string id, a title and
 * a done flag.
 */
package com.galvivo.request.net.data;

import java.util.List;

/**
 * The user's tasks.
 */
public class TaskDetail {
    private List<Task> tasks;

    public List<Task> getTasks() {
        return tasks;
    }

    public static class Task {
        private String id;
        private String title;
        /**
         * This is false when the JSON omits done, because Gson leaves the primitive at its
         * default.
         */
        private boolean done;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDone() {
            return done;
        }
    }
}
