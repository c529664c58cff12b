package com.elnelor.phones.modules;

/** One configuration parameter of the server's reply. */
public class ResponseAppConfig {
    /**
     * These names must match the reply's JSON keys exactly for Gson to fill them.
     */
    public String PARAMETER_ID;
    public String PARAMETER_VALUE;
}
