package app.bankcard;

/**
 * A recognized bank card: its number and the bank name and card type looked up for it.
 */
public class BankCardResult {

    public String bankCardNumber;

    public String bankName;

    public String bankCardType;
}
