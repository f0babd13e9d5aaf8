/*
 * Carries one bridge message as a method name plus a data payload of a card number and a URL, with
 * plain getters and setters and no checks.
 */
package com.jalrelor.people.been;

public class JsBridgeBean {

    private DataBean data;
    private String method;

    public DataBean getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Static nested class, so it can be created and filled without an outer JsBridgeBean instance.
     */
    public static class DataBean {

        private String cardNo;
        private String url;

        public String getCardNo() {
            return cardNo;
        }

        public String getUrl() {
            return url;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
