/*
 * Caches the app settings as public fields. loadPreferences reads the settings map from the
 * database manager held by App and copies each key into its field. It also makes appRoot end with
 * a slash and derives isPilot and isLowerDvo. The PILOT_ and ROLE_ constants are string values for
 * comparing with idPilot and role; of them only ROLE_DVO2 and ROLE_DVO3 are read here.
 */
package org.belrarix.empresi.mobile.android.application;

import android.content.Context;

import java.util.Map;

public class AppPreferences {
    public static final String PILOT_UGANDA ="2";
    public static final String PILOT_MALI = "3";
    public static final String PILOT_TANZANIA = "4";
    public static final String PILOT_TANZANIA_MAINLAND = "5";
    public static final String PILOT_GHANA = "6";
    public static final String PILOT_ZIMBABWE = "7";
    public static final String PILOT_LESOTHO = "8";
    public static final String PILOT_BURKINA = "9";
    public static final String PILOT_GUINEA = "10";
    public static final String PILOT_IVORY_COAST = "12";
    public static final String PILOT_SIERRA_LEONE = "13";
    public static final String PILOT_MALAWI = "14";
    public static final String PILOT_LIBERIA = "15";
    
    public static final String ROLE_VALIDATOR = "VALIDATOR";
    public static final String ROLE_DVO = "DVO";
    public static final String ROLE_DVO2 = "DVO2";
    public static final String ROLE_DVO3 = "DVO3";
    public static final String ROLE_ACCEPTANCE = "ACCEPTANCE";
    
    public String userId;
    public String password;
    public String appRoot;
    public String smsGateway;
    public boolean forceSms;
    public String appVersion;
    public String dbVersion;
    public boolean isPilot;
    public String countryName;
    public String role;
    public boolean isLowerDvo;
    public String idPilot;
    public String fullName;

    public void loadPreferences(Context context) {
        Map<String, String> appSettings = App.getDatabaseManager().getAppSettingsMap();

        this.userId = appSettings.get("user_id");
        this.password = appSettings.get("password");
        this.appRoot = appSettings.get("app_root");
        // Adds a trailing slash so callers can append a path directly: "root" becomes "root/",
        // while "root/" is left unchanged.
        if(!this.appRoot.endsWith("/")) this.appRoot += "/";
        this.smsGateway = appSettings.get("sms_gateway");
        // Reset to false on every load, whatever the stored settings contain.
        this.forceSms = false;
        this.appVersion = appSettings.get("app_version");
        this.dbVersion = appSettings.get("db_version");
        // Any stored value other than the exact string "0" counts as true, so "1" and "yes" both
        // set isPilot.
        this.isPilot = !appSettings.get("is_pilot").equals("0");
        this.countryName = appSettings.get("country_name");
        this.role = appSettings.get("role");
        this.idPilot = appSettings.get("id_pilot");
        this.fullName = appSettings.get("full_name");
        
        // isLowerDvo ends up true only when role is exactly DVO2 or DVO3; an empty role or any
        // other role, including plain DVO, gives false.
        if(role.equals("") || !(role.equals(ROLE_DVO2) || role.equals(ROLE_DVO3))) {
            this.isLowerDvo = false;
        }
        else {
            this.isLowerDvo = true;
        }
    }
}
