package com.cyrorel.cashier.data;

/**
 * Base addresses of the cashier's servers (set by BillingService from the host strings).
 */
public class HostParams {
    public String hostCashier;
    public String hostSSO;
    public String hostBind;
    public String hostSecurity;
    public String hostCloudApi;
    public String hostImprest;
}
