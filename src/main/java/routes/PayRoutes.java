/*
 * Holds the /pay/ route paths of the coin recharge and payment pages.
 */
package routes;

public class PayRoutes {
    private static final String prefix = "/pay/";
    /** 充值页面 */
    public static final String coinRechargeUi = prefix + "CoinRechargeUI";
    /** 支付界面 */
    public static final String gjrPayUi = prefix + "GjrPayUI";
}
