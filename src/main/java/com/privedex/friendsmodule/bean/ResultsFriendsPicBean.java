/*
 * Holds the preview's answer as parsed fields: a status code, a message, and a nested DataBean
 * with an action type, a like flag, a count and an id. Nothing here checks code or type, so a
 * reader tests code before using data, which is null unless set.
 */
package com.privedex.friendsmodule.bean;

/**
 * Reply of the picture preview: code 1 with data.type telling what was done there (2 author page, 3 like, 4 comments, 5 details).
 */
public class ResultsFriendsPicBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * What the preview reports back.
     */
    public static class DataBean {

        private int type;
        /**
         * praise false and count 0 are also the defaults when unset, so they cannot tell an
         * unliked post from a field that never arrived.
         */
        private boolean praise;
        private int count;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }
}
