package com.cyrorel.cashier.net.base;

import com.cyrorel.os.MyEngine;
import com.cyrorel.utils.ResUtil;

/**
 * Access credentials a request is signed with. The built-in sets (official, the sandboxes, TJ) are
 * settings: string arrays cyrorel_security_* (accessId, accessPasswd, accessType, seed), shipped
 * with placeholder values. They are read when the class is first used, after
 * BillingService.initContext.
 */
public class BillingSecurity {
    public String accessId;
    public String accessPasswd;
    public String accessType;
    public String seed;

    public static final BillingSecurity security = load("cyrorel_security_official");
    public static final BillingSecurity securitySandbox = load("cyrorel_security_sandbox");
    public static final BillingSecurity securitySandbox2 = load("cyrorel_security_sandbox2");
    public static final BillingSecurity securitySandbox4 = load("cyrorel_security_sandbox4");
    public static final BillingSecurity securitySandboxYibao = load("cyrorel_security_sandbox_yibao");
    public static final BillingSecurity securityTJ = load("cyrorel_security_tj");

    public BillingSecurity(String accessId, String accessPasswd, String accessType, String seed) {
        this.accessId = accessId;
        this.accessPasswd = accessPasswd;
        this.accessType = accessType;
        this.seed = seed;
    }

    private static BillingSecurity load(String name) {
        String[] v = MyEngine.getEngine().getContext().getResources()
                .getStringArray(ResUtil.getResId(name, "array"));
        return new BillingSecurity(v[0], v[1], v[2], v[3]);
    }
}
