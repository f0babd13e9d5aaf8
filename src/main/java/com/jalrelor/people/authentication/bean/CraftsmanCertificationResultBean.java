package com.jalrelor.people.authentication.bean;

/**
 * Answer to a submitted certification: whether a bank card is bound (0 = not yet) and the message to show then.
 */
public class CraftsmanCertificationResultBean {
    private Integer bindBankCard;
    private String message;

    public Integer getBindBankCard() {
        return bindBankCard;
    }

    public void setBindBankCard(Integer bindBankCard) {
        this.bindBankCard = bindBankCard;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
