/*
 * Holds two lists of search words, hotWords and myWords. Both use the same HotBean shape: an id,
 * the words text, a heats count and a created_time string.
 */
package com.privedex.friendsmodule.bean;

import java.util.List;

public class FriendsSearchHotTagBean {

    private List<HotBean> hotWords;
    private List<HotBean> myWords;

    public List<HotBean> getHotWords() {
        return hotWords;
    }

    public void setHotWords(List<HotBean> hotWords) {
        this.hotWords = hotWords;
    }

    public List<HotBean> getMyWords() {
        return myWords;
    }

    public void setMyWords(List<HotBean> myWords) {
        this.myWords = myWords;
    }

    /**
     * Shared by both lists, so code that renders or sorts one list can take the other unchanged.
     */
    public static class HotBean {

        private int id;
        private String words;
        private int heats;
        /**
         * Kept as a raw string; it is not parsed into a date anywhere in this bean.
         */
        private String created_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public int getHeats() {
            return heats;
        }

        public void setHeats(int heats) {
            this.heats = heats;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }
    }
}
