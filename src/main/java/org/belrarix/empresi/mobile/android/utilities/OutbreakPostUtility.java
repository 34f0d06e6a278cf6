/*
 * Turns an Outbreak model into JSON payloads: an object string for the outbreak itself, object
 * strings for its first diagnosis and first affected-human set, and arrays for affected animals,
 * laboratory tests, control measures and treatments. Related records are sent only by their ids,
 * and every date passes through OtherUtilityMethods.formatDateToSubmitString. Each child payload
 * takes mOutbreak.getId() as its outbreak field; affectedHumansJson returns null until that id is
 * positive, and the animal builder leaves the field out until then. Each builder returns null for
 * empty input or a JSONException, so callers must test the result before using it.
 */
package org.belrarix.empresi.mobile.android.utilities;

import android.util.Log;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.belrarix.empresi.mobile.android.data.models.AffectedHumanSet;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.OutbreakControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.OutbreakTreatment;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutbreakPostUtility {
    public static final String LOG_TAG = "OutbreakPostUtility";

    /**
     * Builds the main outbreak object, or returns null when mOutbreak is null or a put fails.
     * Optional text fields are sent only when non-null and non-empty, and optional references only
     * when non-null, so a partly filled outbreak yields a smaller object rather than one with
     * blank values.
     */
    public static String mainOutbreakJsonToPost(Outbreak mOutbreak){
        if(mOutbreak != null){
            JSONObject outbreakPostDataObject = new JSONObject();
            DecimalFormat df = new DecimalFormat("#.######");

            try {
                outbreakPostDataObject.put("event_source", mOutbreak.getEventSource());
                // locality_quality and locality_source are always sent with these fixed values,
                // whatever the outbreak holds.
                outbreakPostDataObject.put("locality_quality", 1);
                outbreakPostDataObject.put("locality_source", 5);

                if (mOutbreak.getLatitude() != null && !mOutbreak.getLatitude().isEmpty()){
                    // Coordinates are stored as text, then parsed and re-printed with Locale.ROOT
                    // and %f, which gives a dot separator and six decimals; for example 12.5
                    // becomes 12.500000. Text that is not a number throws NumberFormatException,
                    // which the JSONException handler does not catch.
                    double lat = Double.parseDouble(mOutbreak.getLatitude());
                    outbreakPostDataObject.put("latitude", String.format(Locale.ROOT,"%f", lat));
                }

                if (mOutbreak.getLongitude() != null && !mOutbreak.getLongitude().isEmpty()){
                    double lon = Double.parseDouble(mOutbreak.getLongitude());
                    outbreakPostDataObject.put("longitude", String.format(Locale.ROOT,"%f", lon));
                }


                // The custom admin units and the standard administrative levels further down are
                // separate references, and each is sent by id only when set.
                if(mOutbreak.getCustomAdminUnitOne() != null){
                    outbreakPostDataObject.put("cf_administrative_division_1",
                            mOutbreak.getCustomAdminUnitOne().getId());
                }

                if(mOutbreak.getCustomAdminUnitTwo() != null){
                    outbreakPostDataObject.put("cf_administrative_division_2",
                            mOutbreak.getCustomAdminUnitTwo().getId());
                }

                if(mOutbreak.getComments() != null && !mOutbreak.getComments().isEmpty()){
                    outbreakPostDataObject.put("comments", mOutbreak.getComments());
                }

                if(mOutbreak.getLocalityDescription() != null && !mOutbreak.getLocalityDescription().isEmpty()){
                    outbreakPostDataObject.put("locality_description", mOutbreak.getLocalityDescription());
                }

                // Dates are held as dd-MM-yyyy and sent as yyyy-MM-dd. If the text does not parse,
                // the converter returns null, and org.json's put with a null value removes the
                // key, so that date is left out of the object.
                if(mOutbreak.getObservationDate() != null && !mOutbreak.getObservationDate().isEmpty()){
                    outbreakPostDataObject.put("observation_date",
                            OtherUtilityMethods.formatDateToSubmitString(mOutbreak.getObservationDate()));
                }

                if(mOutbreak.getReportingDate() != null && !mOutbreak.getReportingDate().isEmpty()){
                    outbreakPostDataObject.put("reporting_date",
                            OtherUtilityMethods.formatDateToSubmitString(mOutbreak.getReportingDate()));
                }

                if(mOutbreak.getOnSetDate() != null && !mOutbreak.getOnSetDate().isEmpty()){
                    outbreakPostDataObject.put("onset_date",
                            OtherUtilityMethods.formatDateToSubmitString(mOutbreak.getOnSetDate()));
                }

                // urgent is the one outbreak flag always sent, whether true or false.
                outbreakPostDataObject.put("urgent", mOutbreak.isUrgency());

                if(mOutbreak.getSurveillanceType() != null){
                    outbreakPostDataObject.put("surveillance_type", mOutbreak.getSurveillanceType().getId());
                }

                // Only the first infection source is sent, wrapped in a one-element array; any
                // further sources in the list are not included.
                if(mOutbreak.getInfectionSources() != null && !mOutbreak.getInfectionSources().isEmpty()){
                    JSONArray infectionSourceArray = new JSONArray();
                    infectionSourceArray.put(mOutbreak.getInfectionSources().get(0).getId());
                    outbreakPostDataObject.put("infection_sources", infectionSourceArray);
                }

                // workspace and id are sent only when positive, so an outbreak whose id is still
                // zero produces an object with no id field.
                if(mOutbreak.getWorkspace() > 0){
                    outbreakPostDataObject.put("workspace", mOutbreak.getWorkspace());
                }

                if (mOutbreak.getId() > 0){
                    outbreakPostDataObject.put("id", mOutbreak.getId());
                }

                if (mOutbreak.getCountry() != null){
                    outbreakPostDataObject.put("country", mOutbreak.getCountry().getId());
                }

                if (mOutbreak.getAdministrativeLevel_1() != null){
                    outbreakPostDataObject.put("administrative_level_1", mOutbreak.getAdministrativeLevel_1().getId());
                }

                if (mOutbreak.getAdministrativeLevel_2() != null){
                    outbreakPostDataObject.put("administrative_level_2", mOutbreak.getAdministrativeLevel_2().getId());
                }

                return outbreakPostDataObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Sends only the first diagnosis set, and mOutbreak must be non-null because getDiagnosisSets
     * is called on it directly. Disease, diagnosis source and diagnosis status are all required;
     * if any is missing the method logs and returns null instead of sending a partial diagnosis.
     */
    public static String outbreakDiagnosisJson(Outbreak mOutbreak){
        List<DiagnosisSet> diagnosisSetList = mOutbreak.getDiagnosisSets();
        if (diagnosisSetList != null && !diagnosisSetList.isEmpty()) {
            DiagnosisSet diagnosisSet = diagnosisSetList.get(0);

            try {
                JSONObject diagnosisObject = new JSONObject();

                if(diagnosisSet.getDisease() != null && diagnosisSet.getDiagnosis_source() != null
                        && diagnosisSet.getDiagnosis_status() != null){
                    if(diagnosisSet.getId() > 0){
                        diagnosisObject.put("id", diagnosisSet.getId());
                    }
                    diagnosisObject.put("disease", diagnosisSet.getDisease().getId());

                    // Every subtype is sent by id, and a null or empty subtype list leaves
                    // disease_subtype out entirely.
                    if(diagnosisSet.getSubtypeMacros() != null && !diagnosisSet.getSubtypeMacros().isEmpty()){
                        JSONArray subTypeIdArray = new JSONArray();
                        for(SubtypeMacro subtypeMacro:diagnosisSet.getSubtypeMacros()){
                            subTypeIdArray.put(subtypeMacro.getId());
                        }

                        diagnosisObject.put("disease_subtype", subTypeIdArray);
                    }

                    diagnosisObject.put("diagnosis_source", diagnosisSet.getDiagnosis_source().getId());

                    diagnosisObject.put("diagnosis_status", diagnosisSet.getDiagnosis_status().getId());

                    // diagnosis_type is always the constant 1, and outbreak is sent even when the
                    // outbreak id is zero.
                    diagnosisObject.put("diagnosis_type", 1);
                    diagnosisObject.put("outbreak", mOutbreak.getId());

                    return diagnosisObject.toString();
                } else {
                    Log.d(LOG_TAG, "Diagnosis is null, no string to return");
                }
            } catch (JSONException e) {
                Log.d(LOG_TAG, "Error getting diagnsos json to post");
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Sends only the first affected-human set, and only for an outbreak with a positive id;
     * otherwise it returns null. number and deaths are each left out when null, so a set with
     * neither still yields an object holding the outbreak id and, when positive, its own id.
     */
    public static String affectedHumansJson(Outbreak mOutbreak){
        List<AffectedHumanSet> affectedHumanSets = mOutbreak.getAffectedHumanSet();
        if (affectedHumanSets != null && !affectedHumanSets.isEmpty() && mOutbreak.getId() > 0) {
            try {
                AffectedHumanSet affectedHumanSet = affectedHumanSets.get(0);
                JSONObject affectedHumanObject = new JSONObject();
                affectedHumanObject.put("outbreak", mOutbreak.getId());
                if (affectedHumanSet.getId() > 0) {
                    affectedHumanObject.put("id", affectedHumanSet.getId());
                }

                if (affectedHumanSet.getNumber() != null) {
                    affectedHumanObject.put("number", affectedHumanSet.getNumber());
                }

                if (affectedHumanSet.getDeaths() != null) {
                    affectedHumanObject.put("deaths", affectedHumanSet.getDeaths());
                }

                return affectedHumanObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Unlike the two builders above, this one returns a JSONArray holding one object per
     * affected-animal set, in list order. Each field is added only when present, and the outbreak
     * id only when positive, so animals of an outbreak without an id are sent without that link. A
     * null or empty list is logged and gives null.
     */
    public static JSONArray affectedAnimalSetJson(Outbreak mOutbreak){
        List<AffectedanimalSet> affectedanimalSets = mOutbreak.getAffectedAnimalSet();
        if (affectedanimalSets != null && !affectedanimalSets.isEmpty()) {
            try {
                JSONArray affectedAnimalSetArray = new JSONArray();

                for (int i = 0; i < affectedanimalSets.size(); i++) {
                    AffectedanimalSet affectedanimalSet = affectedanimalSets.get(i);
                    JSONObject affectedanimalSetObject = new JSONObject();

                    if (affectedanimalSet.getId() > 0) {
                        affectedanimalSetObject.put("id", affectedanimalSet.getId());
                    }

                    if (affectedanimalSet.getAnimalType() != null) {
                        affectedanimalSetObject.put("animal_type", affectedanimalSet.getAnimalType().getId());
                    }

                    if (affectedanimalSet.getAt_risk() != null) {
                        affectedanimalSetObject.put("at_risk", affectedanimalSet.getAt_risk());
                    }

                    if (affectedanimalSet.getCases() != null) {
                        affectedanimalSetObject.put("cases", affectedanimalSet.getCases());
                    }

                    if (affectedanimalSet.getDeaths() != null) {
                        affectedanimalSetObject.put("deaths", affectedanimalSet.getDeaths());
                    }

                    if (affectedanimalSet.getDestroyed() != null) {
                        affectedanimalSetObject.put("destroyed", affectedanimalSet.getDestroyed());
                    }

                    if (affectedanimalSet.getSlaughtered() != null) {
                        affectedanimalSetObject.put("slaughtered", affectedanimalSet.getSlaughtered());
                    }

                    if (affectedanimalSet.getVaccinated() != null) {
                        affectedanimalSetObject.put("vaccinated", affectedanimalSet.getVaccinated());
                    }

                    if (affectedanimalSet.getSpecies() != null) {
                        affectedanimalSetObject.put("species", affectedanimalSet.getSpecies().getId());
                    }

                    if (mOutbreak.getId() > 0) {
                        affectedanimalSetObject.put("outbreak", mOutbreak.getId());
                    }

                    if (affectedanimalSet.getProductionSystemL1() != null) {
                        affectedanimalSetObject.put("production_system_l1", affectedanimalSet.getProductionSystemL1().getId());
                    }

                    if (affectedanimalSet.getProductionSystemL2() != null) {
                        affectedanimalSetObject.put("production_system_l2", affectedanimalSet.getProductionSystemL2().getId());
                    }

                    // Clinical signs and gross pathologies go out as arrays of ids in list order;
                    // an empty list omits the key rather than sending an empty array.
                    if (affectedanimalSet.getClinical_signs() != null && !affectedanimalSet.getClinical_signs().isEmpty()) {
                        JSONArray clinicalSignIdArray = new JSONArray();
                        for (ClinicalSign clinicalSign : affectedanimalSet.getClinical_signs()) {
                            clinicalSignIdArray.put(clinicalSign.getId());
                        }

                        affectedanimalSetObject.put("clinical_signs", clinicalSignIdArray);
                    }

                    if (affectedanimalSet.getGrossPathologies() != null && !affectedanimalSet.getGrossPathologies().isEmpty()) {
                        JSONArray grossPathologyIdArray = new JSONArray();
                        for (GrossPathology grossPathology : affectedanimalSet.getGrossPathologies()) {
                            grossPathologyIdArray.put(grossPathology.getId());
                        }

                        affectedanimalSetObject.put("gross_pathologies", grossPathologyIdArray);
                    }

                    affectedAnimalSetArray.put(affectedanimalSetObject);
                }
                return affectedAnimalSetArray;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(LOG_TAG, "No animals to post");
        }

        return null;
    }

    /**
     * Builds one object per laboratory test, reading the laboratoryTestSet field directly. Unlike
     * the animal builder, this one always sends the outbreak id, even when it is zero. The try
     * covers the whole loop, so a JSONException on any test discards all tests built so far and
     * the method returns null.
     */
    public static JSONArray laboratoryTestSetJson(Outbreak mOutbreak){
        try {
            List<LaboratorytestSet> laboratorytestSets = mOutbreak.laboratoryTestSet;
            if (laboratorytestSets != null && !laboratorytestSets.isEmpty()) {
                JSONArray testSetArray = new JSONArray();

                for (LaboratorytestSet laboratorytestSet : laboratorytestSets) {
                    JSONObject testObject = new JSONObject();
                    testObject.put("outbreak", mOutbreak.getId());

                    if (laboratorytestSet.getId() > 0) {
                        testObject.put("id", laboratorytestSet.getId());
                    }

                    if (laboratorytestSet.getTestResult() != null) {
                        testObject.put("test_result", laboratorytestSet.getTestResult().getId());
                    }

                    if (laboratorytestSet.getTestType() != null) {
                        testObject.put("test_type", laboratorytestSet.getTestType().getId());
                    }

                    if (laboratorytestSet.getLaboratory() != null) {
                        testObject.put("laboratory", laboratorytestSet.getLaboratory().getId());
                    }

                    if (laboratorytestSet.getSampleType() != null && !laboratorytestSet.getSampleType().isEmpty()) {
                        JSONArray sampleTypeArray = new JSONArray();
                        for (SampleType sampleType : laboratorytestSet.getSampleType()) {
                            sampleTypeArray.put(sampleType.getId());
                        }

                        testObject.put("sample_type", sampleTypeArray);
                    }

                    // A test added before the diagnosis has no disease and is sent without one.
                    if (laboratorytestSet.getDisease() != null) {
                        testObject.put("disease", laboratorytestSet.getDisease().getId());
                    }

                    // Only null is checked for both dates; empty or malformed text makes
                    // formatDateToSubmitString return null, and the put then drops the key.
                    if (laboratorytestSet.getResultDate() != null) {
                        testObject.put("result_date",
                                OtherUtilityMethods.formatDateToSubmitString(laboratorytestSet.getResultDate()));
                    }

                    if (laboratorytestSet.getSamplingDate() != null) {
                        testObject.put("sampling_date",
                                OtherUtilityMethods.formatDateToSubmitString(laboratorytestSet.getSamplingDate()));
                    }

                    // Species and sample types can each hold several values, so each is sent as an
                    // array of ids; an empty list omits the key.
                    if (laboratorytestSet.getSpecies() != null && !laboratorytestSet.getSpecies().isEmpty()) {
                        JSONArray speciesArray = new JSONArray();
                        for (Species species : laboratorytestSet.getSpecies()) {
                            speciesArray.put(species.getId());
                        }

                        testObject.put("species", speciesArray);
                    }

                    // other_laboratory is sent as stored, whether or not a laboratory reference is
                    // also set.
                    if(laboratorytestSet.getOtherLaboratory() != null){
                        testObject.put("other_laboratory", laboratorytestSet.getOtherLaboratory());
                    }

                    testSetArray.put(testObject);
                }

                return testSetArray;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds one object per control measure, each carrying the outbreak id and the referenced
     * control measure's id. Every entry needs a non-null control measure, since its id is read
     * without a check. A null or empty list returns null.
     */
    public static JSONArray outbreakControlMeasureJson(Outbreak mOutbreak) {
        try {
            List<OutbreakControlMeasure> outbreakControlMeasures = mOutbreak.getControlMeasures();
            if(outbreakControlMeasures != null && !outbreakControlMeasures.isEmpty()){
                JSONArray controlMeasuresArray = new JSONArray();

                for (OutbreakControlMeasure outbreakControlMeasure : outbreakControlMeasures) {
                    JSONObject controlMeasureObject = new JSONObject();

                    if (outbreakControlMeasure.getId() > 0) {
                        controlMeasureObject.put("id", outbreakControlMeasure.getId());
                    }

                    controlMeasureObject.put("outbreak", mOutbreak.getId());

                    controlMeasureObject.put("control_measure", outbreakControlMeasure.getControl_measure().getId());

                    controlMeasuresArray.put(controlMeasureObject);
                }

                return controlMeasuresArray;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Has the same shape as outbreakControlMeasureJson: each entry yields its own id when
     * positive, the outbreak id and the referenced treatment's id, so each entry needs a non-null
     * treatment. The finished array is logged before it is returned.
     */
    public static JSONArray outbreakTreatmentJson(Outbreak mOutbreak) {
        try {
            List<OutbreakTreatment> outbreakTreatments = mOutbreak.getTreatments();
            if(outbreakTreatments != null && !outbreakTreatments.isEmpty()){
                JSONArray treatmentsArray = new JSONArray();

                for (OutbreakTreatment outbreakTreatment : outbreakTreatments) {
                    JSONObject treatmentObject = new JSONObject();

                    if (outbreakTreatment.getId() > 0) {
                        treatmentObject.put("id", outbreakTreatment.getId());
                    }

                    treatmentObject.put("outbreak", mOutbreak.getId());

                    treatmentObject.put("treatment", outbreakTreatment.getTreatment().getId());

                    treatmentsArray.put(treatmentObject);
                }

                Log.d(LOG_TAG, "The Treatment Payload: " + treatmentsArray.toString());

                return treatmentsArray;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
