// Stand-in for Google Play Billing, written for this project (not the real library).
package e;

/** Shared result constants. */
public final class w_2 {
    public static final h_2 j = of(0, "");
    public static final h_2 k = of(-1, "Service connection is disconnected.");
    public static final h_2 l = of(-3, "Timeout communicating with service.");
    public static final h_2 m = of(-2, "Client does not support subscriptions.");
    public static final h_2 g = of(-2, "Client does not support extra params.");
    public static final h_2 o = of(-2, "Client does not support multi-item purchases.");
    public static final h_2 p = of(-2, "Client does not support offer_id_token.");
    public static final h_2 q = of(-2, "Client does not support ProductDetails.");

    private w_2() {}

    private static h_2 of(int code, String message) {
        h_2 r = new h_2();
        r.a = code;
        r.b = message;
        return r;
    }
}
