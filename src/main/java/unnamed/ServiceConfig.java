/*
 * Holds the namespace, endpoint and key for the web service. The URL and key are not final, so
 * they can be reassigned at run time.
 */
package unnamed;

public class ServiceConfig {

    public static final String WS_NAMESPACE = "http://tempuri.org/";
    public static String WS_URL = "http://api.registry.example/service.asmx";

    /**
     * web service 验证key
     */
    public static String WS_KEY = "YOUR_WS_KEY";

}
