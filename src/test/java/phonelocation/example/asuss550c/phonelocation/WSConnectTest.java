/*
 * Runs each WSConnect operation against a new in-memory WebService2 that is started on a free port
 * before every test and stopped after it, so no data carries over and account ids restart at 1 in
 * each test. Every check reads the ErrorID/AdminID pair from returnerror's static fields, so an
 * assertion concerns only the latest call: (0, id) on success, (1, 0) on refusal.
 */
package phonelocation.example.asuss550c.phonelocation;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.tempuri.WebService2;

public class WSConnectTest {
    private HttpServer server;
    private WSConnect ws;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and getAddress reports the one actually bound.
        server = WebService2.start(0);
        System.setProperty("WSConnect.URL", "http://localhost:" + server.getAddress().getPort() + "/WebService2.asmx");
        ws = new WSConnect();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * ErrorMessage is the failure text, so a mismatch shows the service's own reason.
     */
    private static void assertResult(int errorId, int adminId) {
        assertEquals(returnerror.ErrorMessage, errorId, returnerror.ErrorID);
        assertEquals(returnerror.ErrorMessage, adminId, returnerror.AdminID);
    }

    /** Opens account 1 and registers phone "mac1" under number 0551 to it, with its visibility set. */
    private void registerPhone(boolean visible) {
        ws.OpenAccount("Ann", "secret", false, "ann@example.com");
        GlobalVar.MyPhoneNumber = "0551";
        ws.InsertPhoneInfo(1, "mac1", "Pixel");
        ws.InsertPhoneNumberPrivicy("mac1", visible);
    }

    @Test
    public void openAccount() {
        ws.OpenAccount("Ann", "secret", false, "ann@example.com");
        assertResult(0, 1);
        // The empty name and then the reused e-mail are both refused; only the first call stored
        // an account.
        ws.OpenAccount("", "pw", false, "carl@example.com");
        assertResult(1, 0);
        ws.OpenAccount("Ann2", "pw", false, "ann@example.com");
        assertResult(1, 0);
    }

    @Test
    public void isExisitAccount() {
        ws.OpenAccount("Ann", "secret", false, "ann@example.com");
        ws.IsExisitAccount("ann@example.com", "secret");
        assertResult(0, 1);
        ws.IsExisitAccount("ann@example.com", "wrong");
        assertResult(1, 0);
    }

    @Test
    public void insertPhoneInfo() {
        ws.OpenAccount("Ann", "secret", false, "ann@example.com");
        GlobalVar.MyPhoneNumber = "0551";
        ws.InsertPhoneInfo(1, "mac1", "Pixel");
        assertResult(0, 1);
        // Only account 1 exists in this test, so owner 2 is refused.
        ws.InsertPhoneInfo(2, "mac2", "Pixel");
        assertResult(1, 0);
    }

    @Test
    public void insertPhoneNumberPrivicy() {
        registerPhone(true);
        assertResult(0, 1);
        // The new number 0999 no longer matches the 0551 that mac1 was registered with, so the
        // privacy change is refused.
        GlobalVar.MyPhoneNumber = "0999";
        ws.InsertPhoneNumberPrivicy("mac1", false);
        assertResult(1, 0);
    }

    @Test
    public void insertTrackR() {
        registerPhone(true);
        // No location has been stored yet, so the lookup fails even though the phone is visible.
        ws.ReturnLastLocationPN("0551");
        assertResult(1, 0);
        ws.InsertTrackR("mac1", "31.5", "35.2");
        ws.ReturnLastLocationPN("0551");
        assertResult(0, 1);
    }

    @Test
    public void returnLastLocationPN() {
        registerPhone(false);
        ws.InsertTrackR("mac1", "31.5", "35.2");
        // mac1 is hidden, so its stored location is withheld until visibility is turned on.
        ws.ReturnLastLocationPN("0551");
        assertResult(1, 0);
        ws.InsertPhoneNumberPrivicy("mac1", true);
        ws.ReturnLastLocationPN("0551");
        assertResult(0, 1);
    }

    @Test
    public void returnLastLocationPNOne() {
        registerPhone(true);
        ws.InsertTrackR("mac1", "31.5", "35.2");
        ws.ReturnLastLocationPNOne("0551");
        assertResult(0, 1);
    }

    @Test
    public void unreachableServiceIsReported() throws Exception {
        int port;
        // Binding port 0 and then closing the socket yields a port that nothing listens on, so the
        // call cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("WSConnect.URL", "http://localhost:" + port + "/WebService2.asmx");
        new WSConnect().OpenAccount("Ann", "secret", false, "ann@example.com");
        assertEquals("cannot connect to server", returnerror.ErrorMessage);
        assertResult(1, 0);
    }
}
