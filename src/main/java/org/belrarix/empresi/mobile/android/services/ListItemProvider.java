/*
 * Builds display texts for list rows from outbreak data. getLineListItem takes one of five type
 * constants plus an object of the matching class. It looks up readable names through the shared
 * DatabaseManager, some of them in the device language, and fills a TwoLineListItem, or a
 * five-line TestSampleListItem for lab tests. The two quantitative helpers join the counts of a
 * species record into a comma-separated summary and fall back to a "no information" text. All
 * members are static.
 */
package org.belrarix.empresi.mobile.android.services;

import android.content.Context;

import com.obleria.droidlfv2.model.TestSampleListItem;
import com.obleria.droidlfv2.model.TwoLineListItem;
import com.obleria.droidlfv2.utils.FormatUtils;

import java.util.Iterator;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.model.dt.ClinicalSign;
import org.belrarix.empresi.mobile.model.dt.GrossPathology;
import org.belrarix.empresi.mobile.model.dt.LaboratoryTest;
import org.belrarix.empresi.mobile.model.dt.SpeciesAffected;

/**
 * A ListItemProvider class that retrieves the data for the 
 * TwoLineListItem from the database
 */
public class ListItemProvider {
	
	/**
	 * Each constant selects a branch in getLineListItem; data must be of the class that branch
	 * casts to, or a ClassCastException is thrown, and an unknown type returns an empty item.
	 */
	public final static int SPECIES_AFFECTED = 0;
	public final static int LAB_TEST = 1;
	public final static int CLINICAL_SIGN = 2;
	public final static int GROSS_PATHOLOGY = 3;
	public final static int SAMPLES = 4;
	
	/**
	 * Read once at class initialization, so App must already provide its database manager when
	 * this class is first used.
	 */
	private static DatabaseManager db = App.getDatabaseManager();

	/**
	 * Retrieve the data for the TwoLineListItem 
	 * @param itemType The type can be one of the following: SPECIES_AFFECTED, LAB_TEST,
	 * 												CLINICAL_SIGN, GROSS_PATHOLOGY, SAMPLES
	 * @param data The item from the database (ex: it can be a SpeciesAffected or LabTest
	 * 									   depending on the itemType.
	 * @return The list item filled with the texts for the given data
	 */
	public static TwoLineListItem getLineListItem(int itemType, Object data){
		String line1, line2, line3, line4, line5;
		TwoLineListItem item = new TwoLineListItem();

        // Language code such as "en", passed to the getEntityDescription lookups; the
        // getDescription species lookups do not take it.
        String locale = App.getInstance().getResources().getConfiguration().locale.getLanguage();

		switch (itemType) {
		case SPECIES_AFFECTED:
			SpeciesAffected sa = (SpeciesAffected)data;

            String s1 = db.getDescription("ei_species", sa.animalSpecies, "");
            String s2 = db.getEntityDescription("animal_family", sa.animalFamily, "", locale);
            String s3 = db.getEntityDescription("animal_type", sa.animalType, "", locale);
			
			// Renders as "species (type)", for example "Cattle (Domestic)".
			item.textLine1 = String.format("%s (%s)", s1, s3);
			item.textLine2 = getAffectedQuantitativeInfo(sa);
			break;
		case LAB_TEST:
			
			LaboratorytestSet tr= (LaboratorytestSet)data;
			
			line1 = null;
			line2 = null;
			line3 = null;
			line4 = null;
			line5 = null;
			
			String resultDate=tr.getResultDate();
			String testType="";
			if(tr.getTestType()!=null){
				testType=tr.getTestType().getName();
			}
			// Only the first species is shown; an empty species list throws
			// IndexOutOfBoundsException.
			String species=tr.getSpecies().get(0).getName();
			String sample="";
			Iterator<SampleType> it=tr.getSampleType().iterator();
			// Names are joined with ", " and the trailing separator is cut, so "Blood, Serum, "
			// becomes "Blood, Serum".
			while(it.hasNext()){
				SampleType t=it.next();
				sample=sample+t.getName()+", ";
			}
			if(!sample.equals("")){
				sample=sample.substring(0,sample.length()-2);
			}
			
			// Test sample item
			item = new TestSampleListItem();
			
			// Sample lines are set only when at least one sample name exists and test lines only
			// when a test type exists; otherwise they stay null, while the species line is always
			// filled.
			if(!sample.equals("")){
				line1=String.format(App.getInstance().getString(R.string.str_sam_samples)+": %s", tr.getSamplingDate());
				line2=String.format("%s", sample);
			}
			
			if(!testType.equals("")){
				// The result name is left blank when the test has no result.
				line3=String.format("Tests: %s: %s", resultDate, tr.getTestResult() != null ? tr.getTestResult().getName() : "");
				line4=String.format("%s", testType);
			}

			line5=String.format("%s",species);
			
			item.textLine1=line1;
			item.textLine2=line2;
			
			((TestSampleListItem)item).textLine3=line3;
			((TestSampleListItem)item).textLine4=line4;
			((TestSampleListItem)item).textLine5=line5;
			
			break;
		case CLINICAL_SIGN:
			ClinicalSign cs = (ClinicalSign)data;
			
			line1 = db.getEntityDescription("clinicalSign", cs.clinicalSign, "", locale);
			line1 = String.format("%s:", line1);
			
			// The second line falls back from the species name to the human label, then to the "no
			// species or human specified" text.
			if (cs.animalSpecies != null)
				line2 = db.getDescription("ei_species", cs.animalSpecies, "");
			else if (cs.isHuman) 
				line2 = App.getInstance().getString(R.string.str_spe_human);
			else 
				line2 = App.getInstance().getString(R.string.str_spe_no_species_human_specified);
			
			// Both lines get fixed punctuation: a colon after the sign and a trailing space after
			// the species.
			line2 = String.format("%s ", line2);
			
			item.textLine1 = line1;
			item.textLine2 = line2;
			break;
		case GROSS_PATHOLOGY:
			GrossPathology gp = (GrossPathology)data;
			
			// Same text pattern as clinical signs, using the gross pathology lookup.
			line1 = db.getEntityDescription("grossPathology", gp.grossPathology, "", locale);
			line1 = String.format("%s:", line1);
			
			if (gp.animalSpecies != null)
			line2 = db.getDescription("ei_species", gp.animalSpecies, "");
		else if (gp.isHuman) 
			line2 = App.getInstance().getString(R.string.str_spe_human);
		else 
			line2 = App.getInstance().getString(R.string.str_spe_no_species_human_specified);
						
			line2 = String.format("%s ", line2);
			
			item.textLine1 = line1;
			item.textLine2 = line2;
			break;
		case SAMPLES:
			LaboratoryTest lt = (LaboratoryTest)data;
			
			line1 = "";
			
			// Sample descriptions are joined with ", " and the trailing separator is removed; with
			// no samples line1 stays empty.
			for(int i = 0; i < lt.samples.size(); i++){
				String sam = db.getEntityDescription("sample", lt.samples.get(i), "", locale);			
				line1 += sam + ", ";
			}
			
			if (line1.endsWith(", "))
				line1 = line1.substring(0, line1.length() - 2);
						
			// Unlike the other species lookups, this one passes the "no species specified" text as
			// its third argument instead of an empty string.
			line2 = db.getDescription("ei_species", lt.species, App.getInstance().getString(R.string.str_spe_no_species_specified));
				
			// The first line holds the sampling date formatted by format_MDY, then a newline and
			// the sample list.
			item.textLine1 = String.format("%s\n%s",FormatUtils.format_MDY(lt.samplingDate), line1);
			item.textLine2 = String.format("%s", line2);
			break;
		}
		
		return item;
	}
	
	/**
	 * Compose a string with the quantitative information regarding the species affected
	 * @param sa Species affected
	 * @return The quantitative information
	 */
	public static String getAffectedQuantitativeInfo(SpeciesAffected sa){
		// Each non-null count is appended as "label: n, " and the last two characters are cut;
		// with at-risk 10 and cases 3 the result reads "<at-risk label>: 10, <cases label>: 3".
		StringBuilder sb = new StringBuilder();
		
		if (sa.atRisk != null)
			sb.append(String.format(App.getInstance().getString(R.string.str_spe_animal_at_risk) + ": %d, ", sa.atRisk));
		
		if (sa.cases != null)
			sb.append(String.format(App.getInstance().getString(R.string.str_spe_animal_cases) + ": %d, ", sa.cases));
		
		if (sa.deaths != null)
			sb.append(String.format(App.getInstance().getString(R.string.str_spe_animal_deaths) + ": %d, ", sa.deaths));

		if (sa.destroyed != null)
			sb.append(String.format(App.getInstance().getString(R.string.str_spe_animal_destroyed) + ": %d, ", sa.destroyed));

		if (sa.slaughtered != null)
			sb.append(String.format(App.getInstance().getString(R.string.str_spe_animal_slaughtered) + ": %d, ", sa.slaughtered));
		
		if (sa.vaccinated != null)
			sb.append(String.format(App.getInstance().getString(R.string.str_spe_animal_vaccinated) + ": %d, ", sa.vaccinated));
		
		// The fallback text also gets ", " so the shared trim removes exactly two characters, and
		// the builder is never shorter than that.
		if (sb.length() == 0)
			sb.append(App.getInstance().getString(R.string.str_spe_no_quantitative_info) + ", ");
		
		return sb.substring(0, sb.length() - 2);
	}
	
	/**
	 * Compose a string with the quantitative information regarding the species affected
	 * @param sa Species affected
	 * @param ctx Context used to read the string resources
	 * @return The quantitative information
	 */
	public static String getAffectedQuantitativeInfoNew(AffectedanimalSet sa, Context ctx){
		// Same as getAffectedQuantitativeInfo, but it also skips negative counts (deaths of -1 is
		// left out) and reads strings from ctx instead of the App instance.
		StringBuilder sb = new StringBuilder();
		
		if (sa.getAt_risk() != null && sa.getAt_risk()>=0)
			sb.append(String.format(ctx.getString(R.string.str_spe_animal_at_risk) + ": %d, ", sa.getAt_risk()));
		
		if (sa.getCases() != null && sa.getCases()>=0)
			sb.append(String.format(ctx.getString(R.string.str_spe_animal_cases) + ": %d, ", sa.getCases()));
		
		if (sa.getDeaths() != null && sa.getDeaths()>=0)
			sb.append(String.format(ctx.getString(R.string.str_spe_animal_deaths) + ": %d, ", sa.getDeaths()));

		if (sa.getDestroyed() != null  && sa.getDestroyed()>=0)
			sb.append(String.format(ctx.getString(R.string.str_spe_animal_destroyed) + ": %d, ", sa.getDestroyed()));

		if (sa.getSlaughtered() != null && sa.getSlaughtered()>=0)
			sb.append(String.format(ctx.getString(R.string.str_spe_animal_slaughtered) + ": %d, ", sa.getSlaughtered()));
		
		if (sa.getVaccinated() != null && sa.getVaccinated()>=0)
			sb.append(String.format(ctx.getString(R.string.str_spe_animal_vaccinated) + ": %d, ", sa.getVaccinated()));
		
		if (sb.length() == 0)
			sb.append(ctx.getString(R.string.str_spe_no_quantitative_info) + ", ");
		
		return sb.substring(0, sb.length() - 2);
	}
	
}
