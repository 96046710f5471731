/*
 * Calls operations on a SOAP 1.1 web service, one public method per remote operation, and reports
 * each outcome through the static fields of returnerror rather than a return value. Every method
 * follows the same path: it builds a SoapObject named after the operation, adds the parameters,
 * wraps it in an envelope with .NET encoding on, and posts it with a SOAPAction of NAMESPACE plus
 * the operation name. Each call blocks the calling thread until the HTTP exchange ends. Because
 * returnerror is static and shared, callers read it right after the call returns, and a later or
 * concurrent call overwrites it.
 */
package phonelocation.example.asuss550c.phonelocation;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WSConnect {
    /**
     * The SOAPAction strings passed to call() repeat this namespace literally, so a change here
     * must be made in each of them too.
     */
    private final String NAMESPACE = "http://tempuri.org/";
    /**
     * Read once per instance at construction; setting the WSConnect.URL system property redirects
     * every call made through that instance, otherwise the built-in default is used.
     */
    private final String URL = System.getProperty("WSConnect.URL", "https://tracker.example/WebService2.asmx");
    private String webResponse = "";
    private Thread thread;
    final Runnable createUI=new Runnable() {
        @Override
        public void run() {
        }

    };

    ///////////////InsertTrackR//////////////////////////
    public void InsertTrackR (String PhoneMac, String  Laitude, String longitude){
        //Create request
        SoapObject request = new SoapObject(NAMESPACE, "InsertTrackR");
        //Property which holds input parameters
        request.addProperty("PhoneMac",PhoneMac);
        // The key sent to the service is "Latitude", not the Java parameter name, and "longitude"
        // stays lowercase; XML element names are case-sensitive, so these keys must match the
        // service exactly.
        request.addProperty("Latitude",Laitude);
        request.addProperty("longitude",longitude);
        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // With dotNet true, ksoap2 qualifies the parameters with the namespace, as ASMX services
        // expect; without it the server may see the parameters as missing.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        // Any failure, whether a transport error, a SOAP fault or a bad response, lands in the
        // single catch below.
        try {
            //Invole web service
            androidHttpTransport.call("http://tempuri.org/InsertTrackR", envelope);
            //Get the response
            envelope.getResponse();
        } catch (Exception e) {
            // Only this method prints the stack trace; the others record the failure silently.
            e.printStackTrace();
            // These are the only writes to returnerror in this method. On success it leaves the
            // values from the previous call in place, so callers cannot tell success here from a
            // stale earlier result.
            returnerror.ErrorMessage="cannot connect to server";
            returnerror.AdminID=0;
            returnerror.ErrorID=1;
        }

    }

    ///////////////OpenAccount//////////////////////////
    public void OpenAccount (String FullName , String Password , Boolean AccountType , String EmailAdrress ){

        //Create request
        SoapObject request = new SoapObject(NAMESPACE, "OpenAccount");
        //Property which holds input parameters
        request.addProperty("FullName" ,FullName);
        request.addProperty("Password",Password);
        // AccountType is passed boxed as a Boolean, and ksoap2 serialises it as a SOAP boolean.
        request.addProperty("AccountType",AccountType);
        request.addProperty("EmailAdrress",EmailAdrress);
        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            //Invole web service
            androidHttpTransport.call("http://tempuri.org/OpenAccount", envelope);
            //Get the response
            SoapObject Soapreturnerror=(SoapObject)envelope.getResponse();
            // The response is cast to a SoapObject and must carry ErrorMessage, AdminID and
            // ErrorID. A primitive response, a missing property, or a non-numeric ID throws. For
            // example, AdminID "abc" raises NumberFormatException, which the catch reports as
            // ErrorID 1 even though the server answered.
            returnerror.ErrorMessage=Soapreturnerror.getProperty("ErrorMessage").toString();
            // The IDs arrive as text and are parsed with Integer.parseInt, so "7" becomes 7.
            returnerror.AdminID=Integer.parseInt((Soapreturnerror.getProperty("AdminID").toString()));
            returnerror.ErrorID=Integer.parseInt((Soapreturnerror.getProperty("ErrorID").toString()));

        } catch (Exception e) {
            returnerror.ErrorMessage="cannot connect to server";
            returnerror.AdminID=0;
            returnerror.ErrorID=1;
        }

    }

    ///////////////InsertPhoneInfo//////////////////////////
    public void InsertPhoneInfo(int UserID , String PhoneMac,String PhoneName  ) {
        //Create request
        SoapObject request = new SoapObject(NAMESPACE, "InsertPhoneInfo");
        //Property which holds input parameters
        request.addProperty("UserID", UserID);
        request.addProperty("PhoneMac",PhoneMac);
        request.addProperty("PhoneName",PhoneName);
        // The phone number comes from the shared GlobalVar.MyPhoneNumber, not from a parameter, so
        // it has to be set before this call to send the intended value.
        request.addProperty("PhoneNumber",GlobalVar.MyPhoneNumber);



        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            //Invole web service
            androidHttpTransport.call("http://tempuri.org/InsertPhoneInfo", envelope);
            //Get the response
            SoapObject Soapreturnerror=(SoapObject)envelope.getResponse();
            // The same three-field extraction as OpenAccount, and the same failure rules apply.
            returnerror.ErrorMessage=Soapreturnerror.getProperty("ErrorMessage").toString();
            returnerror.AdminID=Integer.parseInt((Soapreturnerror.getProperty("AdminID").toString()));
            returnerror.ErrorID=Integer.parseInt((Soapreturnerror.getProperty("ErrorID").toString()));

        } catch (Exception e) {
            // A failure always ends with the same triple: the connect message, AdminID 0 and
            // ErrorID 1, whatever the actual cause.
            returnerror.ErrorMessage="cannot connect to server";
            returnerror.AdminID=0;
            returnerror.ErrorID=1;

        }

    }

    ///////////////IsExisitAccount//////////////////////////
    public void IsExisitAccount(String UserName , String Password) {
        //Create request
        SoapObject request = new SoapObject(NAMESPACE, "IsExisitAccount");
        //Property which holds input parameters
        request.addProperty("UserName", UserName);
        request.addProperty("Password",Password);


        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            //Invole web service
            androidHttpTransport.call("http://tempuri.org/IsExisitAccount", envelope);
            //Get the response
            SoapObject Soapreturnerror=(SoapObject)envelope.getResponse();
            // For this login check, the result exists only in returnerror; callers inspect ErrorID
            // and AdminID after the call.
            returnerror.ErrorMessage=Soapreturnerror.getProperty("ErrorMessage").toString();
            returnerror.AdminID=Integer.parseInt((Soapreturnerror.getProperty("AdminID").toString()));
            returnerror.ErrorID=Integer.parseInt((Soapreturnerror.getProperty("ErrorID").toString()));

        } catch (Exception e) {
            returnerror.ErrorMessage="cannot connect to server";
            returnerror.AdminID=0;
            returnerror.ErrorID=1;

        }

    }

    ///////////////InsertPhoneNumberPrivicy//////////////////////////
    public void InsertPhoneNumberPrivicy(String PhoneMac,Boolean IsVisabale) {
        //Create request
        SoapObject request = new SoapObject(NAMESPACE, "InsertPhoneNumberPrivicy");
        //Property which holds input parameters
        request.addProperty("PhoneMac", PhoneMac);
        // GlobalVar.MyPhoneNumber is used here as in InsertPhoneInfo, so both calls send the same
        // shared number.
        request.addProperty("PhoneNumber",GlobalVar.MyPhoneNumber);
        request.addProperty("IsVisabale",IsVisabale);


        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            //Invole web service
            androidHttpTransport.call("http://tempuri.org/InsertPhoneNumberPrivicy", envelope);
            //Get the response
            SoapObject Soapreturnerror=(SoapObject)envelope.getResponse();
            // A parse failure on any of these three lines discards the values already assigned
            // above it, because the catch overwrites all three fields.
            returnerror.ErrorMessage=Soapreturnerror.getProperty("ErrorMessage").toString();
            returnerror.AdminID=Integer.parseInt((Soapreturnerror.getProperty("AdminID").toString()));
            returnerror.ErrorID=Integer.parseInt((Soapreturnerror.getProperty("ErrorID").toString()));
        } catch (Exception e) {
            returnerror.ErrorMessage="cannot connect to server";
            returnerror.AdminID=0;
            returnerror.ErrorID=1;

        }

    }

    ///////////////ReturnLastLocationPN//////////////////////////
    public void ReturnLastLocationPN(String PhoneNumber){
        //Create request
        SoapObject request = new SoapObject(NAMESPACE, "ReturnLastLocationPN");
        //Property which holds input parameters
        request.addProperty("PhoneNumber", PhoneNumber);

        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            //Invole web service
            androidHttpTransport.call("http://tempuri.org/ReturnLastLocationPN", envelope);
            //Get the response
            SoapObject Soapreturnerror=(SoapObject)envelope.getResponse();
            // Only the three returnerror fields are extracted from the response; nothing else in
            // it is read or returned.
            returnerror.ErrorMessage=Soapreturnerror.getProperty("ErrorMessage").toString();
            returnerror.AdminID=Integer.parseInt((Soapreturnerror.getProperty("AdminID").toString()));
            returnerror.ErrorID=Integer.parseInt((Soapreturnerror.getProperty("ErrorID").toString()));
        } catch (Exception e) {
            returnerror.ErrorMessage="cannot connect to server";
            returnerror.AdminID=0;
            returnerror.ErrorID=1;

        }
    }

    /**
     * This method is identical to ReturnLastLocationPN except for the operation name and its
     * SOAPAction.
     */
    public void ReturnLastLocationPNOne(String PhoneNumber){
        //Create request
        SoapObject request = new SoapObject(NAMESPACE, "ReturnLastLocationPNOne");
        //Property which holds input parameters
        request.addProperty("PhoneNumber", PhoneNumber);

        //Create envelope
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //Create HTTP call object
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            //Invole web service
            androidHttpTransport.call("http://tempuri.org/ReturnLastLocationPNOne", envelope);
            //Get the response
            SoapObject Soapreturnerror=(SoapObject)envelope.getResponse();
            returnerror.ErrorMessage=Soapreturnerror.getProperty("ErrorMessage").toString();
            returnerror.AdminID=Integer.parseInt((Soapreturnerror.getProperty("AdminID").toString()));
            returnerror.ErrorID=Integer.parseInt((Soapreturnerror.getProperty("ErrorID").toString()));
        } catch (Exception e) {
            // Same failure triple as every other method here.
            returnerror.ErrorMessage="cannot connect to server";
            returnerror.AdminID=0;
            returnerror.ErrorID=1;

        }
    }

}
