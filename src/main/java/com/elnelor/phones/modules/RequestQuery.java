package com.elnelor.phones.modules;

/** A request to the server, sent as JSON; the field names are its keys. */
public class RequestQuery {
    public String REQUEST_TYPE;
    public String FIREBASE_ID;
    public String APPLICATION_ID;
    public String APPLICATION_VERSION_NAME;
    public String CONTACT_PHONE_NO;
    public String COUNTRY_CODE;
    public String CONTACT_NAME;
    public String CONTACT_ID;
    public Boolean INSTALLED_FROM_GOOGLE_STORE;
    public String REWARDED_TYPE;
    /**
     * Primitive booleans are always sent, false when unset; null String and Boolean fields are
     * left out by Gson's default.
     */
    public boolean FIRST_RUN;
    public boolean FIRST_UPDATE;
    public boolean AD_SUPPORT;
    public String T0KEN;
    public String TOKAN;
}
