// Stand-in for Google Play Billing, written for this project (not the real library).
package androidx.lifecycle;

/** Superclass of BillingClient. */
public abstract class a_2 {}
