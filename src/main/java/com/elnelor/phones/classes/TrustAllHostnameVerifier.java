/*
 * HostnameVerifier that returns true for every hostname and session, so no hostname is rejected.
 */
package com.elnelor.phones.classes;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier
{
    @Override
    public final boolean verify(String hostname,SSLSession session)
    {
        return true;
    }
}
