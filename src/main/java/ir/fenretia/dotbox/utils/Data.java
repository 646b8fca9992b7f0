/*
 * Process-wide mutable state reached statically: the user token, user id and configs.
 */
package ir.fenretia.dotbox.utils;

import org.json.JSONObject;

public class Data {
    public static String userToken = "";
    public static String userId = "";
    public static JSONObject configs;
}
