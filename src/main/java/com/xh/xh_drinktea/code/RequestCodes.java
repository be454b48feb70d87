/*
 * Integer request and result codes that HomeFragment compares in onActivityResult.
 */
package com.xh.xh_drinktea.code;

public class RequestCodes {

    public static int RESULT_OK = 1;

    public static int REQUEST_DEFAULT = 0;
    public static int NONE = -1;

}
