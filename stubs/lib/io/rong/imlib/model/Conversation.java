/*
 * Stand-in (stubs/) for RongCloud IMLib's io.rong.imlib.model.Conversation, which no registry
 * serves: just the conversation types, by name.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
