/*
 * Checks an outbreak record against a fixed sequence of rules and stops at the first failure. On
 * failure it returns false and records in public fields the result code, a localized message, a
 * tab position and the view id of the field at fault, so a caller can point the user there.
 * Coordinates, locality, dates, diagnosis and affected species or humans are checked in that
 * order, then clinical signs and lesions are checked against the listed species. On success it
 * returns true with retCode RC_OK.
 */
package org.belrarix.empresi.mobile.android.services;

import android.content.Context;

import com.obleria.droidlfv2.utils.StringUtils;

import java.util.Date;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.model.dt.ClinicalSign;
import org.belrarix.empresi.mobile.model.dt.GrossPathology;
import org.belrarix.empresi.mobile.model.dt.Outbreak;
import org.belrarix.empresi.mobile.model.dt.SpeciesAffected;

public class OutbreakValidator {

	public static final int RC_OK = 0;
	public static final int RC_MISSING_MANDATORY_FIELD = 1;
	public static final int RC_WRONG_DATA = 2;
	
	/**
	 * These fields hold the outcome of the latest validate call only.
	 */
	public int retCode;
	public String message, tabHeader;
	public int tabPosition;
	public int fieldId;
	
	/**
	 * generalInfo, diagnosis and affected must be non-null, as must the clinicalSigns and
	 * grossPathologies lists, which are iterated unconditionally; the reset below clears any
	 * earlier result.
	 */
	public boolean validate(Context context, Outbreak ob){
		set(RC_OK, null, 0, 0);
		
		if(ob.generalInfo.latitude==null){
			set(RC_MISSING_MANDATORY_FIELD, context.getResources().getString(R.string.str_val_insert_latitude), 0, R.id.txtLatitude);
			return false;
		}
		
		// Bounds are inclusive: 90 passes and 90.5 fails.
		if(ob.generalInfo.latitude<-90 || ob.generalInfo.latitude>90){
			set(RC_WRONG_DATA, context.getResources().getString(R.string.str_val_latitude_out_range), 0,R.id.txtLatitude);
			return false;
		}
		
		if(ob.generalInfo.longitude==null){
			set(RC_MISSING_MANDATORY_FIELD, context.getResources().getString(R.string.str_val_insert_longitude), 0, R.id.txtLongitude);
			return false;
		}
		
		if(ob.generalInfo.longitude<-180 || ob.generalInfo.longitude>180){
			set(RC_WRONG_DATA, context.getResources().getString(R.string.str_val_longitude_out_range), 0,R.id.txtLongitude);
			return false;
		}
		
		if(StringUtils.isEmpty(ob.generalInfo.localityName)){
			set(RC_MISSING_MANDATORY_FIELD, context.getResources().getString(R.string.str_val_insert_locality),0, R.id.txtLocalityName);
			return false;
		}
		
		if(ob.generalInfo.reportingDate==null){
			set(RC_MISSING_MANDATORY_FIELD, context.getResources().getString(R.string.str_val_insert_report_date), 0, R.id.dtReportingDate);
			return false;
		}
		
		// The comparison includes the time of day, so a reporting time later today counts as
		// future.
		Date today = new Date();
		if(ob.generalInfo.reportingDate.after(today)){
			set(RC_WRONG_DATA, context.getResources().getString(R.string.str_val_report_date_future), 0, R.id.dtReportingDate);
			return false;
		}
		
		// The observation date is optional; when set it must not be after the reporting date, and
		// the error points at the observation date field.
		if(ob.generalInfo.observationDate!=null && ob.generalInfo.reportingDate.before(ob.generalInfo.observationDate)){
			set(RC_WRONG_DATA, context.getResources().getString(R.string.str_val_report_date_before_onset), 0, R.id.dtObservationDate);
			return false;
		}
		
		// Tab positions used here: 0 for general information, 1 for affected species, 2 for
		// diagnosis.
		if(StringUtils.isEmpty(ob.diagnosis.disease)){
			set(RC_MISSING_MANDATORY_FIELD, context.getResources().getString(R.string.str_val_insert_disease), 2, R.id.cmbDisease);
			return false;
		}
		
		if(StringUtils.isEmpty(ob.diagnosis.status)){
			set(RC_MISSING_MANDATORY_FIELD, context.getResources().getString(R.string.str_val_insert_diag_status), 2, R.id.cmbDiagStatus);
			return false;
		}
		
		// The diagnosis source field is in the general information section.
		if(StringUtils.isEmpty(ob.diagnosis.diagnosisSource)){
			set(RC_MISSING_MANDATORY_FIELD, context.getResources().getString(R.string.str_val_insert_diag_source), 0, R.id.cmbDiagnosisSource);
			return false;
		}
		
		// A null humans flag counts as unchecked, so either humans must be checked or at least one
		// species listed.
		if((ob.affected.humans == null|| !ob.affected.humans) && (ob.affected.species==null || ob.affected.species.size()==0)){
			set(RC_MISSING_MANDATORY_FIELD, context.getResources().getString(R.string.str_val_insert_species_or_human), 1, R.id.btnAddSpecies);
			return false;
		}
		
		// With humans unchecked, any clinical sign marked human fails.
		if(ob.affected.humans == null || !ob.affected.humans){
			for (ClinicalSign cs : ob.affected.clinicalSigns) {
				if(cs.isHuman){
					set(RC_WRONG_DATA, context.getResources().getString(R.string.str_val_human_not_checked_clinical_sign), 1, R.id.btnAddClinicalSign);
					return false;
				}
			}
		}
		
		if(ob.affected.humans == null || !ob.affected.humans){
			for (GrossPathology gp : ob.affected.grossPathologies) {
				if(gp.isHuman){
					set(RC_WRONG_DATA, context.getResources().getString(R.string.str_val_human_not_checked_lesion), 1, R.id.btnAddGrossPathology);
					return false;
				}
			}
		}
		
		// Reset for each sign: with no species listed every sign passes, otherwise a sign passes
		// if it has no species or matches a listed one; listed [A] with sign species B fails.
		boolean present = false;
		
		for (ClinicalSign cs : ob.affected.clinicalSigns) {
			present = (ob.affected.species==null || ob.affected.species.size()<=0);
			if(!present)
			for (SpeciesAffected sa : ob.affected.species) {
				// equals is called on the listed species value, so each listed entry needs a
				// non-null animalSpecies.
				if(cs.animalSpecies==null || sa.animalSpecies.equals(cs.animalSpecies)){
					present=true;
					break;
				}
			}
			if(!present){
				set(RC_WRONG_DATA, context.getResources().getString(R.string.str_val_species_not_present_clinical_sign), 1, R.id.btnAddClinicalSign);
				return false;
			}
		}
		
		for (GrossPathology gp : ob.affected.grossPathologies) {
			// Same rule as for clinical signs.
			present = (ob.affected.species==null || ob.affected.species.size()<=0);
			if(!present)
			for (SpeciesAffected sa : ob.affected.species) {
				if(gp.animalSpecies==null || sa.animalSpecies.equals(gp.animalSpecies)){
					present=true;
					break;
				}
			}
			if(!present){
				set(RC_WRONG_DATA, context.getResources().getString(R.string.str_val_species_not_present_lesion), 1, R.id.btnAddGrossPathology);
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Records the failure details read by the caller after validate returns.
	 */
	private void set(int errorCode, String message, int tabPosition, int fieldId){
		this.retCode=errorCode;
		this.message=message;
		this.tabPosition=tabPosition;
		this.fieldId=fieldId;
	}
}
