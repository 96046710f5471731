// Stand-in for the ksoap2 SOAP client library, which no registry reachable here serves:
// only the members WSConnect uses.
package org.ksoap2;

/** A SOAP envelope of a given protocol version. */
public class SoapEnvelope {
    /** SOAP 1.1, the only version this stand-in writes. */
    public static final int VER11 = 110;
}
