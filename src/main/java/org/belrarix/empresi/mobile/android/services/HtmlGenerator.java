/*
 * Builds an HTML page that summarises one outbreak report for display. It comes in two forms:
 * convertToHtml reads the dt Outbreak model and turns stored codes into text through
 * DatabaseManager.getEntityDescription, while convertToHtmlOutbreak reads the data-models
 * Outbreak, whose linked objects already carry names. Both first switch the context's resources to
 * the requested language and then append sections to one StringBuffer in a fixed order. Each
 * section is opened by sectionHeader (a bold title plus a two-column table) and closed by
 * sectionFooter. Values pass through htmlrow and getString, which escape and format them. The
 * helpers read mContext, so a convert call must set it before any of them run.
 */
package org.belrarix.empresi.mobile.android.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obleria.droidlfv2.utils.FormatUtils;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.application.AppPreferences;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.OutbreakControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.OutbreakTreatment;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;
import org.belrarix.empresi.mobile.model.dt.ClinicalSign;
import org.belrarix.empresi.mobile.model.dt.GrossPathology;
import org.belrarix.empresi.mobile.model.dt.LaboratoryTest;
import org.belrarix.empresi.mobile.model.dt.Outbreak;
import org.belrarix.empresi.mobile.model.dt.SpeciesAffected;

/**
 * mContext and prefs are overwritten by every convert call and read afterwards by the helpers, so
 * conversions interleaved on one instance share them.
 */
@SuppressWarnings("all")
public class HtmlGenerator {
	
	private static final String LOG_TAG = "HtmlGenerator";
 	
	/**
	 * Taken once when the object is built; convertToHtml and getStringList use it to turn stored
	 * codes into descriptions for a given language.
	 */
	private DatabaseManager db = App.getDatabaseManager();
		
	/**
	 * Refreshed from App at the start of each conversion; convertToHtml reads fullName and role
	 * from it when the report names no originator.
	 */
	private AppPreferences prefs = null;
	
	/**
	 * Set first in each convert call; getString and the list helpers dereference it, so calling
	 * them before any conversion throws NullPointerException.
	 */
	Context mContext;
	
    /**
     * Renders the dt model in six sections: data entry, general, diagnosis, affected species,
     * laboratory tests and other information. Only uid, originator, humans, clinicalSigns and
     * grossPathologies are null-checked, so outbreak, generalInfo, diagnosis, affected, species,
     * tests and images must all be non-null.
     */
    public String convertToHtml(Outbreak outbreak, String language, Context context) {

    	this.mContext = context;
    	// Must run before any getString on resources so that every label comes out in the
    	// requested language; an empty language keeps the current locale.
    	changeLang(language, context);
    	
        context.getResources();
        String strTmp = "Data Entry Information";
        Log.d(LOG_TAG, "The hack translated string in " + language + " is: " + strTmp);

    	prefs = App.getInstance().preferences;
    	
    	StringBuffer ret = new StringBuffer();
    	ret.append("<html><body bgcolor=\"#2196F3\">");
    	
        //section1
    	sectionHeader(ret,  context.getResources().getString(R.string.str_ove_data_entry_info));
    	// The UID row appears only for a non-empty uid, and it is drawn with htmlrowUid, which
    	// uses its own text colour.
    	if (outbreak.uid != null && !outbreak.uid.equals("")) {
        	htmlrowUid(ret, context.getResources().getString(R.string.str_gen_uid), outbreak.uid);
		}
        // Whatever type these fields have, getString shows null as the na string and formats a
        // Date with FormatUtils.
        htmlrow(ret, context.getResources().getString(R.string.last_saved_on), outbreak.lastSavedOn);
        htmlrow(ret, context.getResources().getString(R.string.last_sent_on), outbreak.sentDate);
        htmlrow(ret, context.getResources().getString(R.string.str_ove_sent_through), outbreak.sentChannel);
        sectionFooter(ret);
    	
        //section2
    	sectionHeader(ret,  context.getResources().getString(R.string.str_ove_general_information));
    	String originator = "";
        try {
        	// A stored originator is URL-decoded and followed by the diagnosis source description
        	// in parentheses. Otherwise the decoded preference fullName is used, or the outbreak's
        	// userInfo.fullName if that is empty, followed by the preference role. Example:
        	// "A%20B" with source description "S" gives "A B (S)".
        	if(outbreak.originator != null && !outbreak.originator.equals("")) {
	        	originator = URLDecoder.decode(outbreak.originator, "UTF-8");
	        	String diagnosis_source = db.getEntityDescription("diagnosis_source", outbreak.diagnosis.diagnosisSource, context.getResources().getString(R.string.na), language);
	        	originator = originator.concat(" (").concat(diagnosis_source).concat(")").trim();
        	} else {
	        	originator = URLDecoder.decode(prefs.fullName, "UTF-8");
	        	if(originator.equals(""))
	        		originator = URLDecoder.decode(outbreak.userInfo.fullName, "UTF-8");
	        	String role = URLDecoder.decode(prefs.role, "UTF-8");
	        	originator = originator.concat(" (").concat(role).concat(")").trim();
        	}
        	
        	// keep only the first parenthesised qualifier
        	int numOf = countOccurrences(originator, '(');
        	// Example: "A (B) (S)" holds two '(' characters, so it is cut at the last '(' and
        	// trimmed, giving "A (B)".
        	if (numOf > 1) {
        		int index = originator.lastIndexOf('(');
        		originator = originator.substring(0, index).trim();	
			}
        	
        } catch (Exception e) {
        	// A malformed % escape, or a null name or role passed to URLDecoder, lands here; the
        	// raw stored originator is shown, and if it is null too it shows as the na string.
        	originator = outbreak.originator;
            e.printStackTrace();
        }
        htmlrow(ret, context.getResources().getString(R.string.str_gen_originator), originator);
        
        htmlrow(ret, context.getString(R.string.str_gen_locality_name),outbreak.generalInfo.localityName);
        htmlrow(ret, context.getResources().getString(R.string.str_gen_latitude), outbreak.generalInfo.latitude);
        htmlrow(ret, context.getResources().getString(R.string.str_gen_longitude), outbreak.generalInfo.longitude);
        
        htmlrow(ret, context.getResources().getString(R.string.str_ove_reporting_date), outbreak.generalInfo.reportingDate);
        htmlrow(ret, context.getResources().getString(R.string.str_ove_observation_date), outbreak.generalInfo.observationDate);
        
              
        // Each lookup passes a table key, the stored code, a localized fallback string and the
        // language; the result is escaped later by getString.
        htmlrow(ret, context.getResources().getString(R.string.survType), db.getEntityDescription("survType", outbreak.generalInfo.surveillanceType, context.getResources().getString(R.string.str_ove_not_specified), language));
        htmlrow(ret, context.getResources().getString(R.string.str_ove_infection_source), db.getEntityDescription("infection_source", outbreak.generalInfo.infectionSource, context.getResources().getString(R.string.str_ove_not_specified), language));
        htmlrow(ret, context.getResources().getString(R.string.str_ove_general_comments), outbreak.generalInfo.generalComments);
        sectionFooter(ret);
        
        //section3
        sectionHeader(ret,  context.getResources().getString(R.string.str_ove_diagnosis_information));
        
        htmlrow(ret, context.getResources().getString(R.string.str_ove_status), db.getEntityDescription("diagStatus", outbreak.diagnosis.status, context.getResources().getString(R.string.na), language));
        htmlrow(ret, context.getResources().getString(R.string.str_dis_disease), db.getEntityDescription("disease", outbreak.diagnosis.disease, context.getResources().getString(R.string.na), language));
        htmlrow(ret, context.getResources().getString(R.string.str_ove_subtypes), outbreak.diagnosis.subtypes);
        htmlrow(ret, context.getResources().getString(R.string.str_ove_diagnosis_source), db.getEntityDescription("diagnosis_source", outbreak.diagnosis.diagnosisSource, context.getResources().getString(R.string.na), language));
        
        sectionFooter(ret);
        
        //section 4: Affected species
        sectionHeader(ret,  context.getResources().getString(R.string.str_ove_affected_species));
        
        // humans is a Boolean, so it shows as yes or no. The case and death counts are added only
        // when it is TRUE; a null value shows the na string and hides the counts.
        htmlrow(ret, context.getResources().getString(R.string.str_spe_humans_affected), outbreak.affected.humans);
        if (outbreak.affected.humans != null && outbreak.affected.humans) {
        	htmlrow(ret, context.getResources().getString(R.string.str_ove_humans_cases), outbreak.affected.humansAffected);
            htmlrow(ret, context.getResources().getString(R.string.str_ove_humans_deaths), outbreak.affected.humanDeaths);
		}
        
        listheaderBold(ret, context.getResources().getString(R.string.str_ove_species_details));
        
        // j gives each species row its stripe (even rows get the first colour, odd rows the
        // second) and, after the loop, shows whether any row was written at all.
        int j = 0;
        for (SpeciesAffected sa : outbreak.affected.species) {
        	String color = "#dae9f5";
        	if (j % 2 != 0)
        		color = "#f0f0f0";
        	++j;
        	ret.append("<tr bgcolor=" + "\"" + color + "\"><td colspan=\"2\">");
        	// The summary is escaped before convertBr runs; in the other order the inserted <br/>
        	// tags would be escaped as well and show as text.
        	ret.append(convertBr(TextUtils.htmlEncode(SummaryProvider.getSummary(sa))));
        	// String.valueOf turns a null description into the text "null" before escaping, since
        	// htmlEncode would fail on null.
        	ret.append("  Prod. Sys: " + TextUtils.htmlEncode(String.valueOf(db.getEntityDescription("prod_sys", sa.productionSystem, context.getResources().getString(R.string.na), language))) + "<br/>");
        	// The quantitative info is appended without escaping, so it goes into the page as
        	// markup.
        	ret.append(ListItemProvider.getAffectedQuantitativeInfo(sa));
       		ret.append("</td></tr>");
        }
        if (j == 0) {
            ret.append("<tr><td colspan=\"2\" bgcolor=\"#dae9f5\">" + context.getResources().getString(R.string.str_ove_no_species_inserted) +"</td></tr>");		
    	}
        
        // Unlike species, these two lists get their header only when they have entries, and there
        // is no "none" row when they are empty.
        if (outbreak.affected.clinicalSigns != null && outbreak.affected.clinicalSigns.size() > 0) {
            listheaderBold(ret, context.getResources().getString(R.string.str_dis_clinical_sign));
            int i = 0;
            for (ClinicalSign cs : outbreak.affected.clinicalSigns) {
        		String color = (i % 2 == 0) ? "#dae9f5" : "#f0f0f0";
        		ret.append("<tr bgcolor=" + "\"" + color + "\"><td colspan=\"2\">");
                ret.append(convertBr(TextUtils.htmlEncode(SummaryProvider.getSummary(cs))));
                ret.append("</td></tr>");
                i++;
            }
        }
        
        if (outbreak.affected.grossPathologies != null && outbreak.affected.grossPathologies.size() > 0) {
            listheaderBold(ret, context.getResources().getString(R.string.str_dis_lesion));
            int i = 0;
            for (GrossPathology gp : outbreak.affected.grossPathologies) {
		        String color = (i % 2 == 0) ? "#dae9f5" : "#f0f0f0";
		        ret.append("<tr bgcolor=" + "\"" + color + "\"><td colspan=\"2\">");
                ret.append(convertBr(TextUtils.htmlEncode(SummaryProvider.getSummary(gp))));
                ret.append("</td></tr>");
                i++;
            }
        }
        sectionFooter(ret);
        
        //section5
        sectionHeader(ret,  context.getResources().getString(R.string.str_lab_laboratory_tests));
        htmlrow(ret, context.getResources().getString(R.string.str_lab_disease_tested), db.getEntityDescription("disease", outbreak.diagnosis.disease, context.getResources().getString(R.string.na), language));
        listheaderBold(ret, context.getResources().getString(R.string.str_lab_test_details));
        // This counter serves both the row stripes and the empty check below, the same way j does
        // for species.
        int i = 0;
        for (LaboratoryTest lt : outbreak.tests) {
        	String color = (i % 2 == 0) ? "#dae9f5" : "#f0f0f0";
       		ret.append("<tr bgcolor=" + "\"" + color + "\"><td colspan=\"2\">");
           
        	ret.append(convertBr(TextUtils.htmlEncode(SummaryProvider.getSummary(lt))));
           ret.append("</td></tr>");
            ++i;
        }
        if (i == 0) {
        	ret.append("<tr><td colspan=\"2\" bgcolor=\"#dae9f5\">" + context.getResources().getString(R.string.str_ove_no_tests_inserted) +"</td></tr>");		
		}
        sectionFooter(ret);
        
        sectionHeader(ret,  context.getResources().getString(R.string.str_ove_other_information));

        // The treatment and control-measure code lists become escaped <li> items in getStringList;
        // htmlrowMarkup inserts them unchanged, because htmlrow would escape the tags a second
        // time.
        htmlrowMarkup(ret, context.getResources().getString(R.string.str_ctm_treatments), getStringList(outbreak.treatments, "treatment", context.getResources().getString(R.string.na)));
        htmlrowMarkup(ret, context.getResources().getString(R.string.str_ctm_control_measures), getStringList(outbreak.controlMeasures, "c_measure", context.getResources().getString(R.string.na)));
        // images must be non-null; an empty list shows 0.
        htmlrow(ret, context.getResources().getString(R.string.str_ove_number_photos), outbreak.images.size());
        
        sectionFooter(ret);
        
        ret.append("</body></html>");
        return ret.toString();
    }

	/**
	 * Renders the data-models Outbreak. Every read is guarded by outbreak != null, so a null
	 * outbreak still gives a full page: empty originator, na and not-specified rows, no diagnosis
	 * section and empty species and test tables. Urgent reports get a different page background.
	 */
	public String convertToHtmlOutbreak(org.belrarix.empresi.mobile.android.data.models.Outbreak outbreak, String language, Context context){
		this.mContext = context;
		changeLang(language, context);

		context.getResources();
		String strTmp = "Data Entry Information";
		Log.d(LOG_TAG, "The hack translated string in " + language + " is: " + strTmp);

		String originator = "";
		// Example: first name "A" and last name "B" give "A, B". A null part appears as "null"
		// through string concatenation, and with no creator the originator stays "".
		if (outbreak != null && outbreak.getCreatedBy() != null) {
			originator = outbreak.getCreatedBy().getFirst_name() + ", " + outbreak.getCreatedBy().getLast_name();
		}

		prefs = App.getInstance().preferences;

		StringBuffer ret = new StringBuffer();

		if (outbreak != null && outbreak.isUrgency()) {
			ret.append("<html><body bgcolor=\"#EBADA9\">");
		} else {
			ret.append("<html><body bgcolor=\"#2196F3\">");
		}

		//General information
		sectionHeader(ret,  context.getResources().getString(R.string.str_ove_general_information));

		/*outbreak id, uid and emergency flag*/
		String outbreakId = null;
		if (outbreak != null){
			// The id is shown only when positive; otherwise outbreakId stays null and the row
			// shows the na string.
			if(outbreak.getId() > 0){
				outbreakId = Integer.toString(outbreak.getId());
			}
			htmlrow(ret, context.getResources().getString(R.string.outbreak_id), outbreakId);

			htmlrow(ret, context.getResources().getString(R.string.str_gen_uid), outbreak.getUid() != null ? outbreak.getUid() : context.getString(R.string.na));
			htmlrow(ret, context.getResources().getString(R.string.str_gen_emergency_report),
					outbreak.isUrgency() ? context.getString(R.string.yes) : context.getString(R.string.no));
		}


		htmlrow(ret, context.getResources().getString(R.string.str_gen_originator), originator);

		htmlrow(ret, context.getString(R.string.str_gen_locality_name), outbreak != null ? outbreak.getLocalityDescription() : null);
		htmlrow(ret, context.getResources().getString(R.string.str_gen_latitude),  outbreak != null ? outbreak.latitude : null);
		htmlrow(ret, context.getResources().getString(R.string.str_gen_longitude), outbreak != null ? outbreak.longitude : null);

		// Each admin unit row is written only when that unit is set.
		if (outbreak != null && outbreak.getCustomAdminUnitOne() != null){
			htmlrow(ret, context.getResources().getString(R.string.str_gen_country_admin_one), outbreak.getCustomAdminUnitOne() != null ? outbreak.getCustomAdminUnitOne().getName() : context.getResources().getString(R.string.str_ove_not_specified));
		}
		if (outbreak != null && outbreak.getCustomAdminUnitTwo() != null){
			htmlrow(ret, context.getResources().getString(R.string.str_gen_country_admin_two), outbreak.getCustomAdminUnitTwo() != null ? outbreak.getCustomAdminUnitTwo().getName() : context.getResources().getString(R.string.str_ove_not_specified));
		}


		htmlrow(ret, context.getResources().getString(R.string.str_ove_on_set_data),  outbreak != null ? outbreak.getOnSetDate(): null);

		htmlrow(ret, context.getResources().getString(R.string.str_ove_observation_date), outbreak != null ? outbreak.getObservationDate() : null);
		htmlrow(ret, context.getResources().getString(R.string.str_ove_reporting_date), outbreak != null ? outbreak.getReportingDate() : null);



		if (outbreak != null) {
			htmlrow(ret, context.getResources().getString(R.string.survType), outbreak.getSurveillanceType() != null ? outbreak.getSurveillanceType().getName() : context.getResources().getString(R.string.str_ove_not_specified));
		} else {
			htmlrow(ret, context.getResources().getString(R.string.survType), context.getResources().getString(R.string.str_ove_not_specified));

		}

		// Only the first infection source is shown, even when the list holds several.
		if (outbreak != null && (outbreak.getInfectionSources() != null && !outbreak.getInfectionSources().isEmpty())) {
			htmlrow(ret, context.getResources().getString(R.string.str_ove_infection_source), outbreak.getInfectionSources().get(0).name);
		} else {
			htmlrow(ret, context.getResources().getString(R.string.str_ove_infection_source), context.getResources().getString(R.string.str_ove_not_specified));
		}

		htmlrow(ret, context.getResources().getString(R.string.str_ove_general_comments), outbreak != null ? outbreak.getComments() : context.getResources().getString(R.string.str_ove_not_specified));

		sectionFooter(ret);

		//Diagnosis Tab
		if (outbreak != null && (outbreak.getDiagnosisSets() != null && !outbreak.getDiagnosisSets().isEmpty()) && (outbreak.getDiagnosisSets().get(0) != null)) {
			// This section is written only when the first diagnosis set exists; otherwise both its
			// header and its footer are left out. Only that first set is read.
			sectionHeader(ret,  context.getResources().getString(R.string.str_ove_diagnosis_information));
			htmlrow(ret, context.getResources().getString(R.string.str_ove_status), (outbreak.getDiagnosisSets().get(0).diagnosis_status != null ? outbreak.getDiagnosisSets().get(0).diagnosis_status.name : "-"));
			htmlrow(ret, context.getResources().getString(R.string.str_dis_disease), (outbreak.getDiagnosisSets().get(0).disease != null ? outbreak.getDiagnosisSets().get(0).disease.getName() : "-"));

			// Subtype names are joined by a comma with no space; example: names "a" and "b" give
			// "a,b". The subtypes row is left out when the list is null or empty.
			if (outbreak.getDiagnosisSets().get(0).getSubtypeMacros() != null && !outbreak.getDiagnosisSets().get(0).getSubtypeMacros().isEmpty()){
				String subtypes = "";
				for (SubtypeMacro subtypeMacro: outbreak.getDiagnosisSets().get(0).getSubtypeMacros() ) {
					if (subtypes.isEmpty()){
						subtypes = subtypes + subtypeMacro.getName();
					} else {
						subtypes = subtypes + "," + subtypeMacro.getName();
					}
				}

				htmlrow(ret, context.getResources().getString(R.string.str_ove_subtypes), subtypes);
			}

			if (outbreak.getDiagnosisSets().get(0).getDiagnosis_source() != null){
				htmlrow(ret, context.getResources().getString(R.string.str_ove_diagnosis_source), outbreak.getDiagnosisSets().get(0).getDiagnosis_source().getName());

			}
			sectionFooter(ret);
		}

		//section 4: Affected species
		sectionHeader(ret,  context.getResources().getString(R.string.str_ove_affected_species));

		// Cases and deaths come only from the first affected-human entry; with no entries the row
		// says no and the counts are left out.
		if (outbreak != null && (outbreak.getAffectedHumanSet() != null && outbreak.getAffectedHumanSet().size() > 0)) {
			htmlrow(ret, context.getResources().getString(R.string.str_spe_humans_affected), context.getString(R.string.yes));
			htmlrow(ret, context.getResources().getString(R.string.str_ove_humans_cases), outbreak.getAffectedHumanSet().get(0).number );
			htmlrow(ret, context.getResources().getString(R.string.str_ove_humans_deaths), outbreak.getAffectedHumanSet().get(0).deaths);
		} else {
			htmlrow(ret, context.getResources().getString(R.string.str_spe_humans_affected), context.getString(R.string.no));
		}

		listheaderBold(ret, context.getResources().getString(R.string.str_ove_species_details));

		// Species rows, clinical signs and lesions are written only when there is at least one
		// affected-animal entry; otherwise the species details header stands alone with no "none"
		// row.
		if (outbreak != null && (outbreak.getAffectedAnimalSet() != null && outbreak.getAffectedAnimalSet().size() > 0)) {
			int k = 0;
			for (org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet sa : outbreak.getAffectedAnimalSet()) {
				String color = (k % 2 == 0) ? "#dae9f5" : "#f0f0f0";
				ret.append("<tr bgcolor=" + "\"" + color + "\"><td colspan=\"2\">");
				ret.append(convertBr(TextUtils.htmlEncode(SummaryProvider.getSummaryAffectedAnimals(sa))));

				// The level-one and level-two names are joined with no separator; example: "a" and
				// "b" give "ab". When both are missing the na string is shown.
				String ps = sa.getProductionSystemL1() != null ? sa.getProductionSystemL1().getName() : "";
				ps += sa.getProductionSystemL2() != null ? sa.getProductionSystemL2().getName() : "";
				ret.append("  Prod. Sys: " + (!ps.isEmpty() ? TextUtils.htmlEncode(ps) : context.getResources().getString(R.string.na)) + "<br/>");
				// This markup is appended without escaping, as in convertToHtml.
				ret.append(ListItemProvider.getAffectedQuantitativeInfoNew(sa, context));
				ret.append("</td></tr>");
				k++;
			}

			if (k == 0) {
				ret.append("<tr><td colspan=\"2\" bgcolor=\"#dae9f5\">" + context.getResources().getString(R.string.str_ove_no_species_inserted) +"</td></tr>");
			}

			//clinicalSign
			listheaderBold(ret, context.getResources().getString(R.string.str_dis_clinical_sign));
			// Clinical signs are collected from every animal entry, each labelled with its species
			// name. The stripe counter restarts at each entry, so each entry's first row gets the
			// first colour.
			for (org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet sa : outbreak.getAffectedAnimalSet()) {
				if(sa.getClinical_signs() != null && sa.getClinical_signs().size() > 0) {
					int i = 0;
					for (org.belrarix.empresi.mobile.android.data.models.ClinicalSign cs : sa.getClinical_signs()) {
						String color = (i % 2 == 0) ? "#dae9f5" : "#f0f0f0";
						ret.append("<tr bgcolor=" + "\"" + color + "\"><td colspan=\"2\">");
						Log.d(LOG_TAG, "Clinical signs: " + cs.getName());
						ret.append(convertBr(TextUtils.htmlEncode(cs.getName() + " - " + (sa.getSpecies() != null ? sa.getSpecies().getName() : "")) ));
						ret.append("</td></tr>");
						i++;
					}
				}
			}

			//gross lesion
			listheaderBold(ret, context.getResources().getString(R.string.str_dis_lesion));
			// Lesions follow the same pattern as the clinical signs above: all animal entries are
			// walked, each row is labelled with its species, and the stripes restart per entry.
			for (org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet sa : outbreak.getAffectedAnimalSet()) {
				if (sa.getGrossPathologies() != null && sa.getGrossPathologies().size() > 0) {
					int i = 0;
					for (org.belrarix.empresi.mobile.android.data.models.GrossPathology gp : sa.getGrossPathologies()) {
						String color = (i % 2 == 0) ? "#dae9f5" : "#f0f0f0";
						ret.append("<tr bgcolor=" + "\"" + color + "\"><td colspan=\"2\">");
						ret.append(convertBr(TextUtils.htmlEncode(gp.getName() + " - " + (sa.getSpecies() != null ? sa.getSpecies().getName() : ""))));
						ret.append("</td></tr>");
						i++;
					}
				}
			}
		}

		sectionFooter(ret);

		//Laboratory Tests
		sectionHeader(ret,  context.getResources().getString(R.string.str_lab_laboratory_tests));

		// Without diagnosis sets, the tests section holds no rows at all, not even the "no tests"
		// row. When diagnosis sets exist, an empty or null test list gives that row instead.
		if (outbreak != null && (outbreak.getDiagnosisSets() != null && !outbreak.getDiagnosisSets().isEmpty())){
			htmlrow(ret, context.getResources().getString(R.string.str_lab_disease_tested), outbreak.getDiagnosisSets().get(0).getDisease() != null ? outbreak.getDiagnosisSets().get(0).getDisease().getName() : "-");
			listheaderBold(ret, context.getResources().getString(R.string.str_lab_test_details));

			int n = 0;
			if(outbreak.getLaboratoryTestSet() != null && !outbreak.getLaboratoryTestSet().isEmpty()){
				for (LaboratorytestSet lt : outbreak.getLaboratoryTestSet()) {
					String color = (n % 2 == 0) ? "#dae9f5" : "#f0f0f0";
					ret.append("<tr bgcolor=" + "\"" + color + "\"><td colspan=\"2\">");

					ret.append(convertBr(TextUtils.htmlEncode(SummaryProvider.getLaboratoryTestSetSummary(lt, context))));
					ret.append("</td></tr>");
					++n;
				}
			}

			if (n == 0) {
				ret.append("<tr><td colspan=\"2\" bgcolor=\"#dae9f5\">" + context.getResources().getString(R.string.str_ove_no_tests_inserted) +"</td></tr>");
			}
		}



		sectionFooter(ret);

		sectionHeader(ret,  context.getResources().getString(R.string.str_ove_other_information));

		// Here the list helpers read names straight from the linked treatment and control-measure
		// objects instead of looking up codes.
		if (outbreak != null) {
			htmlrowMarkup(ret, context.getResources().getString(R.string.str_ctm_treatments), getTreatmentStringList(outbreak.treatments, "treatment", context.getResources().getString(R.string.na)));
			htmlrowMarkup(ret, context.getResources().getString(R.string.str_ctm_control_measures), getControlMeasureStringList(outbreak.controlMeasures, "c_measure", context.getResources().getString(R.string.na)));
		} else {
			htmlrow(ret, context.getResources().getString(R.string.str_ctm_treatments),context.getResources().getString(R.string.na));
			htmlrow(ret, context.getResources().getString(R.string.str_ctm_control_measures), context.getResources().getString(R.string.na));
		}


		// Both a null list and an empty list show the na string, not a count of 0.
		if (outbreak != null && outbreak.getOutbreakImages() != null && ! outbreak.getOutbreakImages().isEmpty()) {
			htmlrow(ret, context.getResources().getString(R.string.str_ove_number_photos), outbreak.getOutbreakImages().size());
		} else {
			htmlrow(ret, context.getResources().getString(R.string.str_ove_number_photos), context.getResources().getString(R.string.na));
		}

		sectionFooter(ret);

		ret.append("</body></html>");
		return ret.toString();
	}

    /**
     * Sets the JVM default locale and updates the context's resource configuration, which affects
     * every later resource lookup through those resources. lang must not be null; an empty string
     * leaves everything unchanged.
     */
    private void changeLang(String lang, Context context)
    {
        if (lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config,  context.getResources().getDisplayMetrics());
    }
    
    /**
     * Reads the language back from the resource locale, which follows what changeLang set. Each
     * code is looked up with "" as the fallback, escaped and wrapped in <li>. A null or empty list
     * returns def as plain, unescaped text.
     */
    private String getStringList(List<String> entities, String entity, String def) {
    	if (entities == null || entities.size() == 0) {
			return def;
		}
    	String language = mContext.getResources().getConfiguration().locale.getLanguage();
    	
    	StringBuffer buff = new StringBuffer();
    	for (String id : entities) {
    		String item = db.getEntityDescription(entity, id, "", language);
    		buff.append("<li>" + TextUtils.htmlEncode(String.valueOf(item)) + "</li>");
		}
    	return convertBr(buff.toString());
    }

	/**
	 * Each entry must have a non-null treatment; a null name becomes the text "null" through
	 * String.valueOf before it is escaped.
	 */
	private String getTreatmentStringList(List<OutbreakTreatment> treatments, String entity, String def) {
		if (treatments == null || treatments.size() == 0) {
			return def;
		}
		String language =  mContext.getResources().getConfiguration().locale.getLanguage();

		StringBuffer buff = new StringBuffer();
		for (OutbreakTreatment ot: treatments) {
			buff.append("<li>" + TextUtils.htmlEncode(String.valueOf(ot.getTreatment().getName())) + "</li>");
		}
		return convertBr(buff.toString());
	}

	/**
	 * Same as the treatment list, but reads the public control_measure field, which must be
	 * non-null for every entry.
	 */
	private String getControlMeasureStringList(List<OutbreakControlMeasure> measures, String entity, String def) {
		if (measures == null || measures.size() == 0) {
			return def;
		}
		String language =  mContext.getResources().getConfiguration().locale.getLanguage();

		StringBuffer buff = new StringBuffer();
		for (OutbreakControlMeasure ot: measures) {
			buff.append("<li>" + TextUtils.htmlEncode(String.valueOf(ot.control_measure.getName())) + "</li>");
		}
		return convertBr(buff.toString());
	}
    
    /**
     * The title is inserted without escaping and the label column is fixed at 30% of the width.
     * Every call must be matched by sectionFooter, or the following content ends up inside this
     * table.
     */
    private void sectionHeader(StringBuffer ret, String description) {
        ret.append("<b>");
        ret.append(description);
        ret.append("</b>");
        ret.append("<table width=\"100%\">");
        ret.append("<col width=\"30%\"/>");
        ret.append("<col/>");
    }
    
    private void sectionFooter(StringBuffer ret) {
        ret.append("</table>");
    }
    
    /**
     * The label is inserted as given; only the value is escaped and formatted, by getString.
     */
    private void htmlrow(StringBuffer ret, String description, Object value) {
        ret.append("<tr>");
        ret.append("<td bgcolor=\"#e0e0e0\">");
        ret.append(description);
        ret.append("</td>");
        ret.append("<td bgcolor=\"#f0f0f0\">");
        ret.append(getString(value));
        ret.append("</td>");
        ret.append("</tr>");
    }
    
    /**
     * The markup is inserted unchanged, so the caller must escape any text inside it.
     */
    private void htmlrowMarkup(StringBuffer ret, String description, String markup) {
        ret.append("<tr>");
        ret.append("<td bgcolor=\"#e0e0e0\">");
        ret.append(description);
        ret.append("</td>");
        ret.append("<td bgcolor=\"#f0f0f0\">");
        ret.append(markup);
        ret.append("</td>");
        ret.append("</tr>");
    }
    
    private void listheader(StringBuffer ret, String description) {
    	ret.append("<tr>");
    	ret.append("<td align=\"center\" colspan=\"2\" bgcolor=\"#e0e0e0\">");
    	ret.append(description);
    	ret.append("</td>");
    	ret.append("</tr>");
    }
    
    /**
     * Adds a bold, centred row that spans both columns of the table that is currently open; it is
     * used to head each list.
     */
    private void listheaderBold(StringBuffer ret, String description) {
    	ret.append("<tr>");
    	ret.append("<td align=\"center\" colspan=\"2\" bgcolor=\"#e0e0e0\">");
    	ret.append("<b>");
    	ret.append(description);
    	ret.append("</b>");
    	ret.append("</td>");
    	ret.append("</tr>");
    }
    
    /**
     * Same two-cell layout as htmlrow, but both cells use the same background and a coloured text
     * style.
     */
    private void htmlrowUid(StringBuffer ret, String description, String value) {
    	ret.append("<tr>");
    	ret.append("<td bgcolor=\"#f0f0f0\" style=\"color:#2196F3\">");
    	ret.append(description);
    	ret.append("</td>");
    	ret.append("<td bgcolor=\"#f0f0f0\"style=\"color:#2196F3\">");
    	ret.append(getString(value));
    	ret.append("</td>");
    	ret.append("</tr>");
    }
    
    /**
     * null is checked first, so it never reaches the type tests. Example: Boolean.TRUE gives the
     * yes string, and "a<b\nc" gives "a&lt;b<br/>c". Numbers and other types go through toString
     * without escaping.
     */
    private String getString(Object value) {
    	if ( value == null ) {
			value = mContext.getResources().getString(R.string.na);
		} else if (value instanceof Boolean) {
    		value = ((Boolean)value).booleanValue() ? App.getInstance().getString(R.string.yes) : mContext.getResources().getString(R.string.no);
    	} else if (value instanceof Date) {
            value = FormatUtils.format_MDY((Date) value);
        } else if (value instanceof String) {
            value = convertBr(TextUtils.htmlEncode((String)value));
        }
        return value.toString();
    }
    
    /**
     * Only "\n" is replaced, so the "\r" of a "\r\n" line ending stays in the text.
     */
    private String convertBr(String str) {
    	return str.replace("\n", "<br/>");
    }
    
    private String encodeSpecialChars(String str){
    	return str.equalsIgnoreCase("%2C") ? str.replace(str, " ") : "";
    }
    
    /**
     * Example: "A (B) (S)" with '(' returns 2. findIn must not be null.
     */
    private int countOccurrences(String findIn, char findVal) {
        int count = 0;
        for(int i = 0; i < findIn.length(); i++) {
            if(findIn.charAt(i) == findVal)
                ++count;
        }
        return count;
    }
    
    private String convertToHex(String uid) {
		String hex = "";
		if ( uid != null && !uid.equals("")) {
			uid = uid.substring(4);
            hex = Long.toHexString(Long.valueOf(uid));
		}
		
		return hex;
	}

}
