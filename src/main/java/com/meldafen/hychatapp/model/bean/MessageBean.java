package com.meldafen.hychatapp.model.bean;

import java.util.List;

/**
 * A group of chat templates shown under one name.
 */
public class MessageBean {
    private List<ChatStr> list;
    private String name;

    public MessageBean(List<ChatStr> list, String name) {
        this.list = list;
        this.name = name;
    }

    public List<ChatStr> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    /**
     * One template. name is "title_systemPrompt", content the greeting shown when it is picked
     * and content2 the line shown under the title in the list.
     */
    public static class ChatStr {
        private String name;
        private String content;
        private String content2;

        public ChatStr(String name, String content, String content2) {
            this.name = name;
            this.content = content;
            this.content2 = content2;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getContent2() {
            return content2;
        }
    }
}
