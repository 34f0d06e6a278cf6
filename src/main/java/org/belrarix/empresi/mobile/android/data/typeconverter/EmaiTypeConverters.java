package org.belrarix.empresi.mobile.android.data.typeconverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AffectedHumanSet;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.InfectionSource;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.OutbreakControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;
import org.belrarix.empresi.mobile.android.data.models.OutbreakTreatment;

/**
 * Converts lists of outbreak sub-records to and from JSON strings so they can be stored as a
 * single text value. A new Gson is built on each call.
 */
public class EmaiTypeConverters {

    public static List<InfectionSource> stringToInfectionSourceList(String infectionSource) {
        // The TypeToken keeps the element type, so Gson builds InfectionSource objects rather than
        // maps. A null input gives null, and an empty string also yields null.
        return new Gson().fromJson(infectionSource, new TypeToken<List<InfectionSource>>(){}.getType());
    }

    public static String infectionSourcesToString(List<InfectionSource> infectionSources) {
        // Uses the same list type as the reader, so a value written here reads back through
        // stringToInfectionSourceList. A null list is written as the text "null".
        return new Gson().toJson(infectionSources, new TypeToken<List<InfectionSource>>(){}.getType());
    }

    public static List<DiagnosisSet> stringToDiagnosisSetList(String diagnosisSet) {
        return new Gson().fromJson(diagnosisSet, new TypeToken<List<DiagnosisSet>>(){}.getType());
    }

    public static String diagnosisSetListToString(List<DiagnosisSet> diagnosisSet) {
        return new Gson().toJson(diagnosisSet, new TypeToken<List<DiagnosisSet>>(){}.getType());
    }

    /**
     * Each read and write pair must name the same element type, or stored text will not map back
     * to the same class.
     */
    public static List<LaboratorytestSet> stringToLaboratoryTestSet(String laboratoryryTestSet) {
        return new Gson().fromJson(laboratoryryTestSet, new TypeToken<List<LaboratorytestSet>>(){}.getType());
    }

    public static String laboratoryTestSetToString(List<LaboratorytestSet> laboratorytestSet) {
        return new Gson().toJson(laboratorytestSet, new TypeToken<List<LaboratorytestSet>>(){}.getType());
    }

    public static List<AffectedHumanSet> stringToAffectedHumanSet(String affectedHumanSet) {
        return new Gson().fromJson(affectedHumanSet, new TypeToken<List<AffectedHumanSet>>(){}.getType());
    }

    public static String affectedHumanSetToString(List<AffectedHumanSet> affectedHumanSet) {
        return new Gson().toJson(affectedHumanSet, new TypeToken<List<AffectedHumanSet>>(){}.getType());
    }

    /**
     * The JSON field names of AffectedanimalSet decide the stored format, so renaming its fields
     * breaks reading rows already saved.
     */
    public static List<AffectedanimalSet> stringToAAffectedAnimalSet(String affectedAnimalSet) {
        return new Gson().fromJson(affectedAnimalSet, new TypeToken<List<AffectedanimalSet>>(){}.getType());
    }

    public static String affectedAnimalSetToString(List<AffectedanimalSet> affectedanimalSet) {
        return new Gson().toJson(affectedanimalSet, new TypeToken<List<AffectedanimalSet>>(){}.getType());
    }

    public static List<OutbreakControlMeasure> stringToOutbreakControlMeasure(String outbreakControlMeasure) {
        return new Gson().fromJson(outbreakControlMeasure, new TypeToken<List<OutbreakControlMeasure>>(){}.getType());
    }

    public static String outbreakControlMeasureToString(List<OutbreakControlMeasure> outbreakControlMeasure) {
        return new Gson().toJson(outbreakControlMeasure, new TypeToken<List<OutbreakControlMeasure>>(){}.getType());
    }

    public static List<OutbreakTreatment> stringToOutbreakTreatment(String outbreakTreatment) {
        return new Gson().fromJson(outbreakTreatment, new TypeToken<List<OutbreakTreatment>>(){}.getType());
    }

    public static String outbreakTreatmentToString(List<OutbreakTreatment> outbreakTreatment) {
        return new Gson().toJson(outbreakTreatment, new TypeToken<List<OutbreakTreatment>>(){}.getType());
    }


    public static List<OutbreakImage> stringToOutbreakImage(String outbreakImage) {
        return new Gson().fromJson(outbreakImage, new TypeToken<List<OutbreakImage>>(){}.getType());
    }

    public static String outbreakImageToString(List<OutbreakImage> outbreakImages) {
        return new Gson().toJson(outbreakImages, new TypeToken<List<OutbreakImage>>(){}.getType());
    }
}
