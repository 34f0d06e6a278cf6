/*
 * Describes one diagnosis within an outbreak: the disease, its subtypes, a clade text, the
 * diagnosis source, status and type, and a list of diagnosis bases. The outbreak is linked by int
 * id. Fields are public and also have getters and setters over the same state.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.List;

public class DiagnosisSet {
    public int id;
    public Disease disease ;
    /**
     * May hold several subtypes or be null; nothing here ties them to the chosen disease.
     */
    public List<SubtypeMacro> subtypeMacros;
    /**
     * Free text, stored as given with no format check.
     */
    public String clade;
    public DiagnosisSource diagnosis_source;
    public DiagnosisStatus diagnosis_status;
    public DiagnosisType diagnosis_type;
    public List<DiagnosisBasi> diagnosis_basis;
    /**
     * Int id of the owning outbreak; it reads 0 when never set.
     */
    public int outbreak;

    /**
     * Leaves references null and id and outbreak at 0.
     */
    public DiagnosisSet() {
    }

    /**
     * Stores every argument as given. Both lists are kept by reference, so changes the caller
     * makes to them afterwards also change this set.
     */
    public DiagnosisSet(int id, Disease disease, List<SubtypeMacro> subtypeMacros, String clade, DiagnosisSource diagnosis_source, DiagnosisStatus diagnosis_status, DiagnosisType diagnosis_type, List<DiagnosisBasi> diagnosis_basis, int outbreak) {
        this.id = id;
        this.disease = disease;
        this.subtypeMacros = subtypeMacros;
        this.clade = clade;
        this.diagnosis_source = diagnosis_source;
        this.diagnosis_status = diagnosis_status;
        this.diagnosis_type = diagnosis_type;
        this.diagnosis_basis = diagnosis_basis;
        this.outbreak = outbreak;
    }

    /**
     * Same as the full constructor but without an id argument.
     */
    public DiagnosisSet(Disease disease, List<SubtypeMacro> subtypeMacros, String clade, DiagnosisSource diagnosis_source, DiagnosisStatus diagnosis_status, DiagnosisType diagnosis_type, List<DiagnosisBasi> diagnosis_basis, int outbreak) {
        this.id = id;
        this.disease = disease;
        this.subtypeMacros = subtypeMacros;
        this.clade = clade;
        this.diagnosis_source = diagnosis_source;
        this.diagnosis_status = diagnosis_status;
        this.diagnosis_type = diagnosis_type;
        this.diagnosis_basis = diagnosis_basis;
        this.outbreak = outbreak;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Disease getDisease() {
        return disease;
    }

    public void setDisease(Disease disease) {
        this.disease = disease;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<SubtypeMacro> getSubtypeMacros() {
        return subtypeMacros;
    }

    public void setSubtypeMacros(List<SubtypeMacro> subtypeMacros) {
        this.subtypeMacros = subtypeMacros;
    }

    public String getClade() {
        return clade;
    }

    public void setClade(String clade) {
        this.clade = clade;
    }

    public DiagnosisSource getDiagnosis_source() {
        return diagnosis_source;
    }

    public void setDiagnosis_source(DiagnosisSource diagnosis_source) {
        this.diagnosis_source = diagnosis_source;
    }

    public DiagnosisStatus getDiagnosis_status() {
        return diagnosis_status;
    }

    public void setDiagnosis_status(DiagnosisStatus diagnosis_status) {
        this.diagnosis_status = diagnosis_status;
    }

    public DiagnosisType getDiagnosis_type() {
        return diagnosis_type;
    }

    public void setDiagnosis_type(DiagnosisType diagnosis_type) {
        this.diagnosis_type = diagnosis_type;
    }

    /**
     * Returns the stored list itself; it is null if none was set.
     */
    public List<DiagnosisBasi> getDiagnosis_basis() {
        return diagnosis_basis;
    }

    public void setDiagnosis_basis(List<DiagnosisBasi> diagnosis_basis) {
        this.diagnosis_basis = diagnosis_basis;
    }

    public int getOutbreak() {
        return outbreak;
    }

    public void setOutbreak(int outbreak) {
        this.outbreak = outbreak;
    }
}
