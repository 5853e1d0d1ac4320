// Stand-in for the Stripe SDK's payment source (payments are not rebuilt): an id the order
// carries and the flow the customer must still go through ("none" for a card).
package com.stripe.android.model;

public class Source {
    private final String id;
    private final String flow;

    public Source(String id, String flow) {
        this.id = id;
        this.flow = flow;
    }

    public String getId() {
        return id;
    }

    public String getFlow() {
        return flow;
    }
}
