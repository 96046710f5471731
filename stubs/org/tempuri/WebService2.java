// Stand-in for the tracking web service WebService2.asmx, which can't be had here. It serves the
// seven operations WSConnect calls, over SOAP 1.1 on localhost, and keeps its data in memory.
package org.tempuri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebService2 {
    static final String NS = "http://tempuri.org/";

    /** Accounts as {FullName, Password, EmailAdrress}; an account's id is its index plus one. */
    private final List<String[]> accounts = new ArrayList<>();
    private final Map<String, Phone> phones = new HashMap<>();

    static class Phone {
        int owner;
        String name, number, latitude, longitude;
        boolean visible;
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/WebService2.asmx", new WebService2()::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("serving http://localhost:" + server.getAddress().getPort() + "/WebService2.asmx");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            if (!"POST".equals(exchange.getRequestMethod()) || !action.startsWith(NS)) {
                throw new IllegalArgumentException("not a SOAP request to " + NS);
            }
            String op = action.substring(NS.length());
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node request = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(NS, op).item(0);
            String[] result = answer(op, (Element) request);
            body = "<" + op + "Response xmlns=\"" + NS + "\"><" + op + "Result><ErrorMessage>" + escape(result[0])
                    + "</ErrorMessage><AdminID>" + result[1] + "</AdminID><ErrorID>" + result[2] + "</ErrorID></"
                    + op + "Result></" + op + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
                + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body + "</soap:Body></soap:Envelope>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs one operation: {ErrorMessage, AdminID, ErrorID}. */
    private String[] answer(String op, Element request) {
        switch (op) {
            case "OpenAccount": {
                String name = param(request, "FullName"), password = param(request, "Password");
                String email = param(request, "EmailAdrress");
                if (name.isEmpty() || password.isEmpty() || email.isEmpty()) {
                    return refused("FullName, Password and EmailAdrress are required");
                }
                if (account(email) > 0) {
                    return refused("an account with " + email + " exists already");
                }
                accounts.add(new String[] {name, password, email});
                return done("account opened", accounts.size());
            }
            case "IsExisitAccount": {
                int id = account(param(request, "UserName"));
                if (id == 0 || !accounts.get(id - 1)[1].equals(param(request, "Password"))) {
                    return refused("wrong user name or password");
                }
                return done("logged in", id);
            }
            case "InsertPhoneInfo": {
                String userId = param(request, "UserID"), mac = param(request, "PhoneMac");
                int owner = Integer.parseInt(userId);
                if (owner < 1 || owner > accounts.size()) {
                    return refused("no account " + userId);
                }
                if (phones.containsKey(mac)) {
                    return refused("phone " + mac + " is registered already");
                }
                Phone phone = new Phone();
                phone.owner = owner;
                phone.name = param(request, "PhoneName");
                phone.number = param(request, "PhoneNumber");
                phones.put(mac, phone);
                return done("phone registered", owner);
            }
            case "InsertPhoneNumberPrivicy": {
                Phone phone = phones.get(param(request, "PhoneMac"));
                if (phone == null || !phone.number.equals(param(request, "PhoneNumber"))) {
                    return refused("no such phone");
                }
                phone.visible = Boolean.parseBoolean(param(request, "IsVisabale"));
                return done(phone.visible ? "phone visible" : "phone hidden", phone.owner);
            }
            case "InsertTrackR": {
                Phone phone = phones.get(param(request, "PhoneMac"));
                if (phone == null) {
                    return refused("no such phone");
                }
                phone.latitude = param(request, "Latitude");
                phone.longitude = param(request, "longitude");
                return done("location stored", phone.owner);
            }
            case "ReturnLastLocationPN":
            case "ReturnLastLocationPNOne": {
                String number = param(request, "PhoneNumber");
                for (Phone phone : phones.values()) {
                    if (phone.number.equals(number) && phone.visible && phone.latitude != null) {
                        return done("last location " + phone.latitude + "," + phone.longitude, phone.owner);
                    }
                }
                return refused("no visible location for " + number);
            }
            default:
                throw new IllegalArgumentException("no operation " + op);
        }
    }

    /** The id of the account with this EmailAdrress, 0 when none. */
    private int account(String email) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i)[2].equals(email)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** A parameter is bound only in the service's namespace; any other reads as empty. */
    private static String param(Element request, String name) {
        Node node = request.getElementsByTagNameNS(NS, name).item(0);
        return node == null ? "" : node.getTextContent();
    }

    private static String[] done(String message, int id) {
        return new String[] {message, String.valueOf(id), "0"};
    }

    private static String[] refused(String message) {
        return new String[] {message, "0", "1"};
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
