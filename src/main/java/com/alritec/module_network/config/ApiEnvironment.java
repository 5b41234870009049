package com.alritec.module_network.config;

/**
 * Where the app's server is. BASE_URL comes from the setting api.base.url (a system property),
 * which points at the stub server on this machine by default; the server also hosts the web
 * pages, the test environment's under h5-test/.
 */
public class ApiEnvironment {
    public static String BASE_URL = System.getProperty("api.base.url", "http://localhost:8899/");
    public static boolean isTestEnv = false;
    public static String releaseUrlPrefix = BASE_URL + "h5/";
    public static String testUrlPrefix = BASE_URL + "h5-test/";

    /** Whether url is one of the app's own web pages, the only ones given the session token. */
    public static boolean isAppPage(String url) {
        return url.startsWith(releaseUrlPrefix) || url.startsWith(testUrlPrefix);
    }
}
