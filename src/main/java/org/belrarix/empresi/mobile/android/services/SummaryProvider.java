/*
 * Builds short display strings for laboratory tests, affected species, clinical signs and gross
 * pathology entries. Model objects that hold codes are turned into text through the shared
 * database manager, with a lookup language chosen from the device locale. Data-layer set objects
 * already hold their related entities, so their names are read directly. Every method is static,
 * returns one string, and shares only the db field.
 */
package org.belrarix.empresi.mobile.android.services;

import android.content.Context;

import com.obleria.droidlfv2.utils.FormatUtils;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.model.dt.ClinicalSign;
import org.belrarix.empresi.mobile.model.dt.GrossPathology;
import org.belrarix.empresi.mobile.model.dt.LaboratoryTest;
import org.belrarix.empresi.mobile.model.dt.SpeciesAffected;

public class SummaryProvider{

    /**
     * Fetched once when the class is first loaded, so App must already supply a database manager
     * by then; every code-to-text lookup below goes through it.
     */
    static private DatabaseManager db = App.getDatabaseManager();

    public static String getSummary(LaboratoryTest test){

        StringBuffer sb = new StringBuffer();
        String lang = App.getInstance().getResources().getConfiguration().locale.getLanguage();
        String language = "en";

        // Only en, fr and es reach the lookups; any other device language, such as "de", falls
        // back to "en".
        if (!lang.equals("en")){
            if (lang.equals("fr"))
                language = "fr";
            else if (lang.equals("es"))
                language = "es";
        }

        // Each line reads "label: description"; "n/a" is the fallback text when a code has no
        // matching entry.
        sb.append(App.getInstance().getString(R.string.str_ove_result_date2) + " "+FormatUtils.format_MDY(test.resultDate));
        sb.append("\n" + App.getInstance().getString(R.string.str_lab_test_result) + ": " + db.getEntityDescription("test_result", test.result, "n/a", language));
        sb.append("\n" + App.getInstance().getString(R.string.str_lab_test_type) + ": " + db.getEntityDescription("test_type", test.testType, "n/a", language));
        // Species descriptions are looked up without a language argument, unlike the result, type
        // and country.
        sb.append("\n" + App.getInstance().getString(R.string.str_spe_species) + ": " + db.getDescription("ei_species", test.species, "n/a"));
        sb.append("\n" + App.getInstance().getString(R.string.str_ove_country) + ": " + db.getEntityDescription("country", test.country, "n/a", language));

        String labName;
        // With no laboratory code, the free-text name of an unlisted lab is used; blank or
        // whitespace-only text shows the localised "not available" string.
        if (test.laboratory == null) {
            labName = test.notListedLab;
            if (labName == null || labName.trim().equals(""))
                labName = App.getInstance().getString(R.string.na);
        }
        else
            labName = db.getDescription("ei_laboratory", test.laboratory, App.getInstance().getString(R.string.na));
        sb.append("\n" + App.getInstance().getString(R.string.str_lab_laboratory) + ": " + labName);

        return sb.toString();
    }

    /**
     * Names come straight from the related objects rather than from database lookups, so no
     * language is chosen; a missing result or type shows "not available".
     */
    public static String getLaboratoryTestSetSummary(LaboratorytestSet test, Context context) {

        StringBuffer sb = new StringBuffer();
        // The result date is appended as returned, without the month-day-year formatting used in
        // getSummary.
        sb.append(context.getString(R.string.str_ove_result_date2) + " " + test.getResultDate());
        sb.append("\n" + context.getString(R.string.str_lab_test_result) + ": " + (test.getTestResult() != null ? test.getTestResult().getName() : context.getString(R.string.na)));
        sb.append("\n" + context.getString(R.string.str_lab_test_type) + ": " + (test.getTestType() != null ? test.getTestType().getName() : context.getString(R.string.na)));
        // Only the first species is shown; a test without species shows "not available".
        sb.append("\n" + context.getString(R.string.str_spe_species) + ": " + (test.getSpecies() != null && !test.getSpecies().isEmpty() ? test.getSpecies().get(0).getName() : context.getString(R.string.na)));

        // Country is taken from the laboratory's country; "-" is shown when the laboratory or its
        // country is missing.
        String country = "-";
        if (test.getLaboratory() != null && test.getLaboratory().getCountry() != null) country = test.getLaboratory().getCountry().getName();
        sb.append("\n" + context.getString(R.string.str_ove_country) + ": " + country);

        String labName;
        // The branch tests the raw laboratory field but reads the name through the getter; an
        // empty name results if the field is set and the getter returns null.
        if (test.laboratory == null) {
            labName = test.otherLaboratory;
            if (labName == null || labName.trim().equals("")) {
                labName = context.getString(R.string.na);
            }
        } else
            labName = (test.getLaboratory() != null ? test.getLaboratory().getName() : "");

        sb.append("\n" + context.getString(R.string.str_lab_laboratory) + ": " + labName);
        return sb.toString();
    }


    public static String getSummary(SpeciesAffected sa){

        String lang = App.getInstance().getResources().getConfiguration().locale.getLanguage();
        String language = "en";

        if (!lang.equals("en")){
            if (lang.equals("fr"))
                language = "fr";
            else if (lang.equals("es"))
                language = "es";
        }

        // Empty-string defaults let a missing species be detected below; a missing family only
        // leaves the text starting with " - ".
        String type = db.getEntityDescription("animal_family", sa.animalFamily, "", language);
        String species = db.getDescription("ei_species", sa.animalSpecies, "");

        // A species description alone decides the outcome: family "Birds" and species "Duck" give
        // "Birds - Duck", while no species gives the no-species message whatever the family.
        if (species == null || species.equals("") )
            return App.getInstance().getString(R.string.str_ove_no_species);
        else
            return type +" - "+species;
    }


    /**
     * Same "type - species" format as getSummary(SpeciesAffected), built from names the set's
     * related objects already hold.
     */
    public static String getAffectedSpeciesSummary(AffectedanimalSet sa){

        String lang = App.getInstance().getResources().getConfiguration().locale.getLanguage();
        if (lang.equals("en") || lang.equals("fr") || lang.equals("es"));

        String type;
        type = sa.getAnimalType().getName();

        String species = sa.getSpecies().getName();
        if(species == null || species.equals("") )
            return App.getInstance().getString(R.string.str_ove_no_species);
        else
            return type+" - "+species;
    }


    public static String getSummaryAffectedAnimals(AffectedanimalSet sa){

        String lang = App.getInstance().getResources().getConfiguration().locale.getLanguage();
        if (lang.equals("en") || lang.equals("fr") || lang.equals("es")) ;

        // Null animal type or species count as empty here, and the result ends with a trailing
        // space, e.g. "Cattle - Cow ".
        String type = "";
        if(sa.getAnimalType() != null)
        type = sa.getAnimalType().getName();

        String species = "";
        if(sa.getSpecies() != null)
            species = sa.getSpecies().getName();
        if(species == null || species.equals("") )
            return App.getInstance().getString(R.string.str_ove_no_species);
        else
            return type+" - "+species+" ";
    }

    public static String getSummary(ClinicalSign cs){

        String lang = App.getInstance().getResources().getConfiguration().locale.getLanguage();
        String language = "en";

        if (!lang.equals("en")){
            if (lang.equals("fr"))
                language = "fr";
            else if (lang.equals("es"))
                language = "es";
        }

        String type = db.getEntityDescription("clinicalSign", cs.clinicalSign, "", language);
        String species = db.getDescription("ei_species", cs.animalSpecies, "");

        // Human cases replace the looked-up species with the localised human label, so that lookup
        // result goes unused.
        if (cs.isHuman)
            return type + " - " + App.getInstance().getString(R.string.str_spe_human);
        else
            return type+" - "+species;
    }

    public static String getSummary(GrossPathology gp){

        String lang = App.getInstance().getResources().getConfiguration().locale.getLanguage();
        String language = "en";

        if (!lang.equals("en")){
	        if (lang.equals("fr"))
		        language = "fr";
	        else if (lang.equals("es"))
		        language = "es";
        }

        // Mirrors the clinical sign summary, looking up the gross pathology code and species with
        // empty-string defaults.
        String type = db.getEntityDescription("grossPathology", gp.grossPathology, "", language);
        String species = db.getDescription("ei_species", gp.animalSpecies, "");

        if (gp.isHuman)
            return type + " - " + App.getInstance().getString(R.string.str_spe_human);
        else
            return type+" - "+species;
    }
}
