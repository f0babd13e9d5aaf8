package event;

/**
 * Posted after a bank card is bound or changed, so an open card list reloads.
 */
public class BankCardChangedEvent {
}
