package app.bankcard;

/**
 * A recognised bank card: its number, the issuing bank and the card type.
 */
public class BankCardResult {
    public String bankCardNumber;
    public String bankName;
    public String bankCardType;
}
