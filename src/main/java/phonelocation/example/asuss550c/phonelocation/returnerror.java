/*
 * Holds the latest WSConnect call's outcome in shared static fields.
 */
package phonelocation.example.asuss550c.phonelocation;

public class returnerror {
    public static String ErrorMessage;
    public static int ErrorID;
    public static int AdminID;

    public returnerror() {

    }

}
