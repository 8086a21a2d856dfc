/*
 * Mirrors a private message list response as nested classes: data holds a DataEntity whose list
 * holds one ListEntity per conversation partner. Unlike the other beans here it has no static
 * parse method and holds the data field itself.
 */
package com.gr.model.bean;

import java.util.List;

/**
 * 私信列表的响应
 */
public class MessageListEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /** 与一个用户的私信 */
        public static class ListEntity {
            private String target_user_id;
            private String nickname;
            private String avatar;
            private String content;
            /**
             * last_time is kept as the text received; no parsing or ordering happens here.
             */
            private String last_time;

            public String getTarget_user_id() {
                return target_user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getLast_time() {
                return last_time;
            }
        }
    }
}
