package phonelocation.example.asuss550c.phonelocation;

/**
 * Process-wide values that WSConnect reads at call time.
 */
public class GlobalVar {
    /** The phone's own number, set by the caller before InsertPhoneInfo and InsertPhoneNumberPrivicy. */
    public static String MyPhoneNumber;
}
