package com.alritec.module_network.config;

/**
 * Where the app's server is. BASE_URL comes from the setting api.base.url (a system property),
 * which points at the stub server on this machine by default.
 */
public class ApiEnvironment {
    public static String BASE_URL = System.getProperty("api.base.url", "http://localhost:8899/");
    public static boolean isTestEnv = false;
    public static String releaseUrlPrefix = "https://h5.alritec.com/";
    public static String testUrlPrefix = "https://test-h5.alritec.com/";
}
