// Stand-in for the ksoap2 SOAP client library, which no registry reachable here serves:
// only the members WSConnect uses, and what HttpTransportSE needs to write and read it.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A SOAP 1.1 envelope that writes a SoapObject as its Body and reads the answer back. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** When true the request's properties are written in the request's namespace, else in none. */
    public boolean dotNet;
    private SoapObject bodyOut;
    private Object response;
    private String fault;

    /**
     * The version is ignored in this stub, which always writes a SOAP 1.1 envelope; ksoap2 keeps
     * the version given.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /** The first child of the answer's Body element; throws when the service sent a SOAP Fault. */
    public Object getResponse() throws IOException {
        if (fault != null) {
            throw new IOException("SOAP Fault: " + fault);
        }
        return response;
    }

    public void write(OutputStream out) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element envelope = doc.createElementNS(ENV, "soap:Envelope");
        Element body = doc.createElementNS(ENV, "soap:Body");
        Element request = doc.createElementNS(bodyOut.namespace, bodyOut.name);
        for (var property : bodyOut.properties.entrySet()) {
            Element child = doc.createElementNS(dotNet ? bodyOut.namespace : null, property.getKey());
            child.setTextContent(property.getValue() == null ? "" : property.getValue().toString());
            request.appendChild(child);
        }
        doc.appendChild(envelope).appendChild(body).appendChild(request);
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
    }

    public void read(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element body = (Element) factory.newDocumentBuilder().parse(in)
                .getElementsByTagNameNS(ENV, "Body").item(0);
        Element answer = firstElement(body);
        if ("Fault".equals(answer.getLocalName())) {
            fault = answer.getElementsByTagName("faultstring").item(0).getTextContent();
            return;
        }
        Element result = firstElement(answer);
        response = result == null ? null : toObject(result);
    }

    private static Object toObject(Element element) {
        if (firstElement(element) == null) {
            // A leaf comes back as a String in this stub; ksoap2 gives a SoapPrimitive.
            return element.getTextContent();
        }
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                object.addProperty(n.getLocalName(), toObject((Element) n));
            }
        }
        return object;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
