// Stand-in for the inBrain SDK's reward record (com.inbrain.sdk.model.Reward), which the registry
// does not serve. No reward ever arrives without the service; the app only logs rewards, so the
// record is its transaction id, amount and currency, printed by toString.
package com.inbrain.sdk.model;

public class Reward
{
    private final long transactionId;
    private final float amount;
    private final String currency;

    public Reward(long transactionId, float amount, String currency)
    {
        this.transactionId = transactionId;
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public String toString()
    {
        return "Reward{transactionId=" + transactionId + ", amount=" + amount + ", currency=" + currency + "}";
    }
}
