/*
 * Command-line driver: the first argument picks one WSConnect call, the rest feed it, and the
 * outcome is read back from returnerror's static fields, which the call leaves set.
 */
import phonelocation.example.asuss550c.phonelocation.GlobalVar;
import phonelocation.example.asuss550c.phonelocation.WSConnect;
import phonelocation.example.asuss550c.phonelocation.returnerror;

/**
 * Calls one WSConnect method, named by the first argument, with the rest in that method's order;
 * InsertPhoneInfo and InsertPhoneNumberPrivicy take the phone's own number last. Then prints
 * returnerror.
 */
public class WSConnectExample {
    public static void main(String[] a) {
        WSConnect ws = new WSConnect();
        // With no arguments a[0] throws ArrayIndexOutOfBoundsException; an unlisted name reaches
        // the default branch.
        switch (a[0]) {
            // Boolean.valueOf gives true only for "true" in any letter case, so any other text
            // passes false.
            case "OpenAccount" -> ws.OpenAccount(a[1], a[2], Boolean.valueOf(a[3]), a[4]);
            case "IsExisitAccount" -> ws.IsExisitAccount(a[1], a[2]);
            case "InsertPhoneInfo" -> {
                // The number must be in GlobalVar before the call, because the call's own
                // arguments carry no number.
                GlobalVar.MyPhoneNumber = a[4];
                ws.InsertPhoneInfo(Integer.parseInt(a[1]), a[2], a[3]);
            }
            case "InsertPhoneNumberPrivicy" -> {
                GlobalVar.MyPhoneNumber = a[3];
                ws.InsertPhoneNumberPrivicy(a[1], Boolean.valueOf(a[2]));
            }
            case "InsertTrackR" -> {
                ws.InsertTrackR(a[1], a[2], a[3]);
                // On success, e.g. "InsertTrackR mac1 31.5 35.2" with ErrorID 0, only "sent" is
                // printed; a non-zero ErrorID leaves the block and prints the full status line.
                if (returnerror.ErrorID == 0) {
                    System.out.println("sent");
                    return;
                }
            }
            case "ReturnLastLocationPN" -> ws.ReturnLastLocationPN(a[1]);
            case "ReturnLastLocationPNOne" -> ws.ReturnLastLocationPNOne(a[1]);
            default -> throw new IllegalArgumentException("no WSConnect method " + a[0]);
        }
        System.out.println("ErrorID=" + returnerror.ErrorID + " AdminID=" + returnerror.AdminID
                + " ErrorMessage=" + returnerror.ErrorMessage);
    }
}
