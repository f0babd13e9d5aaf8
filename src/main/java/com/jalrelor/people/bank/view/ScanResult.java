package com.jalrelor.people.bank.view;

/**
 * What one scan read: the card number of a bank card, or the recognised text of an ID card.
 */
public class ScanResult {

    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ScanResult{content='" + content + "'}";
    }
}
