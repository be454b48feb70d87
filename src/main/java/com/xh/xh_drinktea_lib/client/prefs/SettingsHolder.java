/*
 * Creates the single SharedSettings instance the first time this class is used.
 */
package com.xh.xh_drinktea_lib.client.prefs;

class SettingsHolder{
    final static SharedSettings instance = new SharedSettings();
}
