package com.elnelor.phones.modules;

/** One name saved for a phone number, with its id when it can be deleted. */
public class ResponseNamesByPhone {
    public String CONTACT_NAME;
    /**
     * Null when the reply has no id for the name.
     */
    public String CONTACT_ID;
}
