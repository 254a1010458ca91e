/*
 * Static helpers that walk ksoap2 SoapObject trees, mostly through a property named "diffgram".
 * The indexed getters catch any failure, such as a missing property, a wrong type or an index out
 * of range. They log it and return null. getFirstDiffgramItem and getDiffgram catch nothing, so
 * their failures reach the caller.
 */
package unnamed;

import android.util.Log;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class SoapUtils {

    public static SoapObject getDiffgramItem(SoapObject object) {

        return getDiffgramItemAt(object, 0);
    }

    public static SoapObject getDiffgramItemAt(SoapObject object, int index) {

        SoapObject diffgramItem = null;
        try {

            diffgramItem = (SoapObject) getDiffgram(object).getProperty(index);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

        return diffgramItem;
    }

    public static SoapPrimitive nullIfAnytType(SoapPrimitive soapPrimitive) {

        // A primitive whose text equals "anyType{}" gives null. Any other value is returned as it
        // is.
        return soapPrimitive.toString().equals("anyType{}") ? null : soapPrimitive;
    }

    public static SoapObject getDiffgram(SoapObject object) {

        return (SoapObject) object.getProperty("diffgram");
    }

    public static SoapObject getNestedItem(SoapObject object, int index) {

        SoapObject item = null;
        try {
            // Fixed path: property 1 of the root, then its property 0, then the requested index.
            // Any step with the wrong shape ends in the catch and gives null.
            SoapObject top = (SoapObject) object.getProperty(1);
            SoapObject table = (SoapObject) top.getProperty(0);
            item = (SoapObject) table.getProperty(index);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

        return item;
    }

    public static SoapObject getFirstDiffgramItem(SoapObject object) {

        SoapObject item = getDiffgram(object);
        // The diffgram itself is compared with "anyType{}" and gives null on a match. Otherwise
        // property 0 is cast without any catch.
        return item.toString().equals("anyType{}") ? null : (SoapObject) item.getProperty(0);
    }
}
