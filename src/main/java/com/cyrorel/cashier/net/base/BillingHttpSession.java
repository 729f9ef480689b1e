/*
 * Base for billing requests: keeps name/value pairs in insertion order in its own list, apart from
 * HttpSession params, and leaves subclasses to turn them into parameters in buildParamPair and to
 * choose credentials through getSecurity.
 */
package com.cyrorel.cashier.net.base;

import com.cyrorel.net.http.HttpPair;
import com.cyrorel.net.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingHttpSession extends HttpSession {
    public static final String JSON = "json";
    private List<HttpPair> billingPairList = new ArrayList<HttpPair>();

    public BillingHttpSession() {
        super();
    }

    /**
     * Pairs with a null name or value are dropped; the HttpPair overload adds anything, duplicates
     * included.
     */
    public void addBillingPair(String name, String value) {
        if (name != null && value != null) {
            addBillingPair(new HttpPair(name, value));
        }
    }

    public void addBillingPair(HttpPair pair) {
        billingPairList.add(pair);
    }

    public List<HttpPair> getBillingPairList() {
        return billingPairList;
    }

    @Override
    public void buildParamPair() {

    }

    public abstract BillingSecurity getSecurity();

}
