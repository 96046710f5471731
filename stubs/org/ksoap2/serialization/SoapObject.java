// Stand-in for the ksoap2 SOAP client library, which no registry reachable here serves:
// only the members WSConnect uses.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/** A named SOAP element with its properties: a request to send, or a complex answer. */
public class SoapObject {
    final String namespace;
    final String name;
    final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // A repeated name replaces the earlier value here; ksoap2 keeps both.
        properties.put(name, value);
        return this;
    }

    public Object getProperty(String name) {
        if (!properties.containsKey(name)) {
            throw new RuntimeException("no property " + name + " in " + this.name);
        }
        return properties.get(name);
    }
}
