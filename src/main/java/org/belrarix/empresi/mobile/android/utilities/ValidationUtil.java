/*
 * Provides boolean checks on login input and on an Outbreak's contents. Most outbreak checks test
 * only for null values or empty collections, not for what the values contain. The two date checks
 * parse dd-MM-yyyy text through OtherUtilityMethods and compare it with the current time.
 */
package org.belrarix.empresi.mobile.android.utilities;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Date;

import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;

public class ValidationUtil {

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Five characters is the minimum: abcd fails and abcde passes, while null and empty input
     * fail.
     */
    public static boolean isGoodPassword(String password){
        return !TextUtils.isEmpty(password) && password.length() >= 5;
    }

    /**
     * Looks only at the first diagnosis set; a later set with a disease does not count.
     */
    public static boolean diagnosisHasDisease(Outbreak outbreak){
        if(outbreak != null && outbreak.getDiagnosisSets() != null && !outbreak.getDiagnosisSets().isEmpty()){
            DiagnosisSet diagnosisSet = outbreak.diagnosisSets.get(0);
            if(diagnosisSet != null && diagnosisSet.getDisease() != null){
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Checks only for null, so empty latitude or longitude text still counts as set.
     */
    public static boolean isLatLonSet(Outbreak outbreak){
        return outbreak != null && outbreak.getLatitude() != null && outbreak.getLongitude() != null;
    }

    public static boolean isLocalityNameSet(Outbreak outbreak){
        return outbreak != null && outbreak.getLocalityDescription() != null;
    }

    public static boolean isReportingOfficerSet(Outbreak outbreak){
        return outbreak != null && outbreak.getCreatedBy() != null;
    }

    public static boolean isHumanOrSpeciesSet(Outbreak outbreak){
        return  outbreak != null && ((outbreak.getAffectedHumanSet() != null && !outbreak.getAffectedHumanSet().isEmpty()) ||
                (outbreak.getAffectedAnimalSet() != null && !outbreak.getAffectedAnimalSet().isEmpty()));
    }

    /**
     * outbreak must be non-null. A missing or unparseable onset date passes. The parsed date is
     * midnight of that day, which is never after the current time on the same day, so any date up
     * to and including today passes while tomorrow fails.
     */
    public static boolean isOnSetDateCorrect(Outbreak outbreak){
        Date today = OtherUtilityMethods.getDateToday();
        Date onSetDate = OtherUtilityMethods.getDateFromString(outbreak.getOnSetDate());

        if(onSetDate != null){
            return !onSetDate.after(today);
        } else {
            return true;
        }
    }

    /**
     * Applies the same rule to the observation date: a missing or unparseable value passes, and
     * only a day after today fails.
     */
    public static boolean isObservationDateCorrect(Outbreak outbreak){
        Date today = OtherUtilityMethods.getDateToday();
        Date observationDate = OtherUtilityMethods.getDateFromString(outbreak.getObservationDate());

        if(observationDate != null){
            return !observationDate.after(today);
        } else {
            return true;
        }
    }

}
