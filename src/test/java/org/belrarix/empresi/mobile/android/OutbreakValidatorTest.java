/*
 * Robolectric tests of OutbreakValidator on the legacy outbreak model. `sample` builds a complete
 * outbreak from JSON. Each case makes one change to a fresh copy, runs validate, and reads the
 * public retCode, message, tabPosition and fieldId. The first test reuses one validator after a
 * failure and checks that accepted values at the limits leave no stale result. The second test
 * gives each rule a fresh validator through `fails`.
 */
package org.belrarix.empresi.mobile.android;

import static java.util.Arrays.asList;
import static org.belrarix.empresi.mobile.android.services.OutbreakValidator.RC_MISSING_MANDATORY_FIELD;
import static org.belrarix.empresi.mobile.android.services.OutbreakValidator.RC_OK;
import static org.belrarix.empresi.mobile.android.services.OutbreakValidator.RC_WRONG_DATA;
import static org.junit.Assert.*;

import java.util.*;
import java.util.function.Consumer;

import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.services.OutbreakValidator;
import org.belrarix.empresi.mobile.model.dt.Outbreak;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OutbreakValidator: the first broken rule decides the message, the form tab and the field to focus. */
@RunWith(RobolectricTestRunner.class)
public class OutbreakValidatorTest {

    @Test
    public void completeOutbreaksPassIncludingTheLimits() {
        OutbreakValidator validator = new OutbreakValidator();
        // An empty outbreak fails first, so the successes in the loop also show that a failed
        // result is cleared by the next call.
        assertFalse(validator.validate(App.getInstance(), new Outbreak()));
        // Each change applies to its own fresh sample: no change at all, the coordinate limits,
        // equal observation and reporting dates, and humans in place of animal species.
        for (Consumer<Outbreak> change : asList(
                (Consumer<Outbreak>) o -> { },
                o -> { o.generalInfo.latitude = 90d; o.generalInfo.longitude = -180d; },
                o -> o.generalInfo.observationDate = o.generalInfo.reportingDate,
                // humans alone are enough, and then human signs and lesions are allowed
                o -> { o.affected.species.clear(); o.affected.humans = true;
                       o.affected.clinicalSigns.get(0).isHuman = true; o.affected.grossPathologies.get(0).isHuman = true; })) {
            Outbreak outbreak = sample();
            change.accept(outbreak);
            // the failure of the earlier call does not carry over
            assertTrue(validator.validate(App.getInstance(), outbreak));
            // A pass leaves a null message and zero tab and field.
            assertEquals(asList(RC_OK, null, 0, 0), asList(validator.retCode, validator.message, validator.tabPosition, validator.fieldId));
        }
    }

    @Test
    public void eachRuleReportsItsMessageTabAndField() {
        // Latitude 90 passes in the first test and 90.01 fails here, so the bound is inclusive;
        // longitude -180 and -180.01 likewise.
        fails(o -> o.generalInfo.latitude = null, RC_MISSING_MANDATORY_FIELD, R.string.str_val_insert_latitude, 0, R.id.txtLatitude);
        fails(o -> o.generalInfo.latitude = 90.01, RC_WRONG_DATA, R.string.str_val_latitude_out_range, 0, R.id.txtLatitude);
        fails(o -> o.generalInfo.longitude = null, RC_MISSING_MANDATORY_FIELD, R.string.str_val_insert_longitude, 0, R.id.txtLongitude);
        fails(o -> o.generalInfo.longitude = -180.01, RC_WRONG_DATA, R.string.str_val_longitude_out_range, 0, R.id.txtLongitude);
        // A locality made only of spaces counts as missing, not as wrong data.
        fails(o -> o.generalInfo.localityName = "  ", RC_MISSING_MANDATORY_FIELD, R.string.str_val_insert_locality, 0, R.id.txtLocalityName);
        fails(o -> o.generalInfo.reportingDate = null, RC_MISSING_MANDATORY_FIELD, R.string.str_val_insert_report_date, 0, R.id.dtReportingDate);
        // One day past the current time makes the reporting date a future date.
        fails(o -> o.generalInfo.reportingDate = new Date(System.currentTimeMillis() + 86400000L),
                RC_WRONG_DATA, R.string.str_val_report_date_future, 0, R.id.dtReportingDate);
        // The observation date is set after the sample's reporting date. The message is about the
        // report date coming before onset, but the focus goes to the observation date field.
        fails(o -> o.generalInfo.observationDate = date(2011, 9, 2),
                RC_WRONG_DATA, R.string.str_val_report_date_before_onset, 0, R.id.dtObservationDate);
        fails(o -> o.diagnosis.disease = "", RC_MISSING_MANDATORY_FIELD, R.string.str_val_insert_disease, 2, R.id.cmbDisease);
        fails(o -> o.diagnosis.status = null, RC_MISSING_MANDATORY_FIELD, R.string.str_val_insert_diag_status, 2, R.id.cmbDiagStatus);
        // The diagnosis source is checked with diagnosis data, yet it points to tab 0, not tab 2
        // like disease and status.
        fails(o -> o.diagnosis.diagnosisSource = "", RC_MISSING_MANDATORY_FIELD, R.string.str_val_insert_diag_source, 0, R.id.cmbDiagnosisSource);
        // The affected species list is empty and humans is null rather than false; the rule then
        // points to the add-species button on tab 1.
        fails(o -> { o.affected.species.clear(); o.affected.humans = null; },
                RC_MISSING_MANDATORY_FIELD, R.string.str_val_insert_species_or_human, 1, R.id.btnAddSpecies);
        // The sample has humans false, so a human clinical sign is wrong data; the first test
        // shows it passes once humans is true.
        fails(o -> o.affected.clinicalSigns.get(0).isHuman = true,
                RC_WRONG_DATA, R.string.str_val_human_not_checked_clinical_sign, 1, R.id.btnAddClinicalSign);
        fails(o -> o.affected.grossPathologies.get(0).isHuman = true,
                RC_WRONG_DATA, R.string.str_val_human_not_checked_lesion, 1, R.id.btnAddGrossPathology);
        // The sample's only affected species is 1, so a sign for species 4 refers to a species not
        // present.
        fails(o -> o.affected.clinicalSigns.get(0).animalSpecies = "4",
                RC_WRONG_DATA, R.string.str_val_species_not_present_clinical_sign, 1, R.id.btnAddClinicalSign);
        fails(o -> o.affected.grossPathologies.get(0).animalSpecies = "4",
                RC_WRONG_DATA, R.string.str_val_species_not_present_lesion, 1, R.id.btnAddGrossPathology);
    }

    /**
     * Each rule gets a fresh sample and a fresh validator. The expected message is the resolved
     * string resource, not its id.
     */
    private static void fails(Consumer<Outbreak> change, int retCode, int message, int tab, int field) {
        Outbreak outbreak = sample();
        change.accept(outbreak);
        OutbreakValidator validator = new OutbreakValidator();
        assertFalse(validator.validate(App.getInstance(), outbreak));
        assertEquals(asList(retCode, App.getInstance().getString(message), tab, field),
                asList(validator.retCode, validator.message, validator.tabPosition, validator.fieldId));
    }

    /**
     * A complete outbreak of the legacy model: avian influenza in chickens at Mukono, with a clinical
     * sign, a lesion of no particular species, a laboratory test, a treatment, two control measures
     * and a photo.
     */
    public static Outbreak sample() {
        // The doubled backslash in the Java string puts a JSON newline escape into the comment
        // text. The lesion has no animalSpecies, which is what the species rules rely on.
        return Outbreak.fromJSON("{uid:'UG-2011-0042', lastSavedOn:'2011-09-02', generalInfo:{latitude:0.35, longitude:32.58,"
                + " localityName:'Mukono', observationDate:'2011-08-30', reportingDate:'2011-09-01', surveillanceType:2,"
                + " infectionSource:3, generalComments:'Ducks & chickens\\nfound dead'},"
                + " diagnosis:{disease:1, status:3, diagnosisSource:2, subtypes:'H5, N1'},"
                + " affected:{humans:false, species:[{animalSpecies:1, animalFamily:1, animalType:1, productionSystem:1, atRisk:120,"
                + " cases:14, deaths:9}], clinicalSigns:[{clinicalSign:2, animalSpecies:1}], grossPathologies:[{grossPathology:1}]},"
                + " tests:[{samples:[1, 3], species:1, samplingDate:'2011-09-01', resultDate:'2011-09-03', result:1, testType:2,"
                + " country:'UG', laboratory:1}], treatments:[3], controlMeasures:[1, 2], images:[{fileName:'pen.jpg'}]}");
    }

    static Date date(int year, int month, int day) {
        // Calendar months start at 0, so the month argument is reduced by one.
        return new GregorianCalendar(year, month - 1, day).getTime();
    }
}
