/*
 * Holds one outbreak report as a plain mutable record. It has scalar fields for location, farm,
 * dates and flags, lookup objects for place, country and classification, and lists of linked
 * records such as diagnoses, lab tests, affected humans and animals, control measures, treatments
 * and images. Every field is public and also reachable through a getter and setter pair, so code
 * may use either path and both see the same value. Identity is the int id alone: equals and
 * hashCode read nothing else, so lists and hash sets treat two instances with the same id as one
 * outbreak even if every other field differs.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.List;
import java.util.Map;

public class Outbreak {
    /**
     * A long kept apart from id. The first full constructor fills it from an int argument, the
     * second leaves it at 0, and neither equals nor hashCode reads it.
     */
    public long localId;
    /**
     * The only field that equality and hashing use. The no-argument constructor leaves it at 0, so
     * instances that have not been given an id all compare equal to each other.
     */
    public int id;
    public String uid;
    /**
     * A raw Map with no type arguments, so keys and values come back as Object and callers must
     * cast what they read.
     */
    public Map actions;

    /**
     * Coordinates are kept as text; nothing in this class parses or range-checks them.
     */
    public String latitude;
    public String longitude;
    public String comments;
    public String farmName;
    public String farmContact;
    public String eventSource;
    public String epidemiologyComments;
    public String localityDescription;
    /**
     * These flags default to false and change only through the full constructors or their setters.
     */
    public boolean available;
    public boolean confidential;
    public boolean deleted;
    public boolean tracking;
    /**
     * The date and timestamp fields are plain strings with no parsing or format check here, so
     * comparing or ordering them depends on the format the producer wrote.
     */
    public String observationDate;
    public String reportingDate;
    public String created;
    public String modified;
    public CreatedBy createdBy;
    public ModifiedBy modifiedBy;
    public Country country;
    public int workspace;
    public String state;
    public SurveillanceType surveillanceType;
    public LocalityQuality localityQuality;
    public LocalitySource localitySource;
    /**
     * Each list field is null, not empty, unless a constructor or setter supplies one, so readers
     * must check for null before iterating.
     */
    public List<InfectionSource> infectionSources;
    public List<DiagnosisSet> diagnosisSets;
    public List<LaboratorytestSet> laboratoryTestSet;
    public List<AffectedHumanSet> affectedHumanSet;
    public List<AffectedanimalSet> affectedAnimalSet;
    /**
     * The fixed administrative levels sit beside the custom admin units further down; the class
     * neither links nor checks one against the other.
     */
    public AdministrativeLevel1 administrativeLevel_1;
    public AdministrativeLevel2 administrativeLevel_2;
    public List<OutbreakControlMeasure> controlMeasures;
    public List<OutbreakTreatment> treatments;
    public String publicUrl;
    public List<OutbreakImage> outbreakImages;

    /**
     * urgency, onSetDate and the two custom admin units are not parameters of either full
     * constructor, so after construction they hold false or null until their setters run.
     */
    public boolean urgency;
    public String onSetDate;

    public CustomAdminUnitOne customAdminUnitOne;
    public CustomAdminUnitTwo customAdminUnitTwo;

    /**
     * Leaves every field at its Java default: 0 for the numbers, false for the flags, and null for
     * every object, string, list and map.
     */
    public Outbreak() {
    }

    /**
     * Stores each argument in the field of the same name without copying the lists or the map, so
     * later changes to a passed list show in this outbreak too. The int localId widens into the
     * long field, so this path can only set values in the int range, while setLocalId accepts the
     * full long.
     */
    public Outbreak(int localId,int id, String uid, Map actions, String latitude, String longitude, String comments, String farmName, String farmContact, String eventSource, String epidemiologyComments, String localityDescription, boolean available, boolean confidential, boolean deleted, boolean tracking, String observationDate, String reportingDate, String created, String modified, CreatedBy createdBy, ModifiedBy modifiedBy, Country country, int workspace, String state, SurveillanceType surveillanceType, LocalityQuality localityQuality, LocalitySource localitySource, List<InfectionSource> infectionSources, List<DiagnosisSet> diagnosisSets, List<LaboratorytestSet> laboratoryTestSet, List<AffectedHumanSet> affectedHumanSet, List<AffectedanimalSet> affectedAnimalSet, AdministrativeLevel1 administrativeLevel_1, AdministrativeLevel2 administrativeLevel_2, List<OutbreakControlMeasure> controlMeasures, List<OutbreakTreatment> treatments, String publicUrl, List<OutbreakImage> outbreakImages) {
        this.localId = localId;
        this.id = id;
        this.uid = uid;
        this.actions = actions;
        this.latitude = latitude;
        this.longitude = longitude;
        this.comments = comments;
        this.farmName = farmName;
        this.farmContact = farmContact;
        this.eventSource = eventSource;
        this.epidemiologyComments = epidemiologyComments;
        this.localityDescription = localityDescription;
        this.available = available;
        this.confidential = confidential;
        this.deleted = deleted;
        this.tracking = tracking;
        this.observationDate = observationDate;
        this.reportingDate = reportingDate;
        this.created = created;
        this.modified = modified;
        this.createdBy = createdBy;
        this.modifiedBy = modifiedBy;
        this.country = country;
        this.workspace = workspace;
        this.state = state;
        this.surveillanceType = surveillanceType;
        this.localityQuality = localityQuality;
        this.localitySource = localitySource;
        this.infectionSources = infectionSources;
        this.diagnosisSets = diagnosisSets;
        this.laboratoryTestSet = laboratoryTestSet;
        this.affectedHumanSet = affectedHumanSet;
        this.affectedAnimalSet = affectedAnimalSet;
        this.administrativeLevel_1 = administrativeLevel_1;
        this.administrativeLevel_2 = administrativeLevel_2;
        this.controlMeasures = controlMeasures;
        this.treatments = treatments;
        this.publicUrl = publicUrl;
        this.outbreakImages = outbreakImages;
    }

    /**
     * Same as the constructor above minus localId, which stays 0; call setLocalId afterwards when
     * a local key is needed.
     */
    public Outbreak(int id, String uid, Map actions, String latitude, String longitude, String comments, String farmName, String farmContact, String eventSource, String epidemiologyComments, String localityDescription, boolean available, boolean confidential, boolean deleted, boolean tracking, String observationDate, String reportingDate, String created, String modified, CreatedBy createdBy, ModifiedBy modifiedBy, Country country, int workspace, String state, SurveillanceType surveillanceType, LocalityQuality localityQuality, LocalitySource localitySource, List<InfectionSource> infectionSources, List<DiagnosisSet> diagnosisSets, List<LaboratorytestSet> laboratoryTestSet, List<AffectedHumanSet> affectedHumanSet, List<AffectedanimalSet> affectedAnimalSet, AdministrativeLevel1 administrativeLevel_1, AdministrativeLevel2 administrativeLevel_2, List<OutbreakControlMeasure> controlMeasures, List<OutbreakTreatment> treatments, String publicUrl, List<OutbreakImage> outbreakImages) {
        this.id = id;
        this.uid = uid;
        this.actions = actions;
        this.latitude = latitude;
        this.longitude = longitude;
        this.comments = comments;
        this.farmName = farmName;
        this.farmContact = farmContact;
        this.eventSource = eventSource;
        this.epidemiologyComments = epidemiologyComments;
        this.localityDescription = localityDescription;
        this.available = available;
        this.confidential = confidential;
        this.deleted = deleted;
        this.tracking = tracking;
        this.observationDate = observationDate;
        this.reportingDate = reportingDate;
        this.created = created;
        this.modified = modified;
        this.createdBy = createdBy;
        this.modifiedBy = modifiedBy;
        this.country = country;
        this.workspace = workspace;
        this.state = state;
        this.surveillanceType = surveillanceType;
        this.localityQuality = localityQuality;
        this.localitySource = localitySource;
        this.infectionSources = infectionSources;
        this.diagnosisSets = diagnosisSets;
        this.laboratoryTestSet = laboratoryTestSet;
        this.affectedHumanSet = affectedHumanSet;
        this.affectedAnimalSet = affectedAnimalSet;
        this.administrativeLevel_1 = administrativeLevel_1;
        this.administrativeLevel_2 = administrativeLevel_2;
        this.controlMeasures = controlMeasures;
        this.treatments = treatments;
        this.publicUrl = publicUrl;
        this.outbreakImages = outbreakImages;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the stored map itself, so edits made by the caller change this outbreak.
     */
    public Map getActions() {
        return actions;
    }

    public void setActions(Map actions) {
        this.actions = actions;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public String getFarmContact() {
        return farmContact;
    }

    public void setFarmContact(String farmContact) {
        this.farmContact = farmContact;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public String getEpidemiologyComments() {
        return epidemiologyComments;
    }

    public void setEpidemiologyComments(String epidemiologyComments) {
        this.epidemiologyComments = epidemiologyComments;
    }

    public String getLocalityDescription() {
        return localityDescription;
    }

    public void setLocalityDescription(String localityDescription) {
        this.localityDescription = localityDescription;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isConfidential() {
        return confidential;
    }

    public void setConfidential(boolean confidential) {
        this.confidential = confidential;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public String getObservationDate() {
        return observationDate;
    }

    public void setObservationDate(String observationDate) {
        this.observationDate = observationDate;
    }

    public String getReportingDate() {
        return reportingDate;
    }

    public void setReportingDate(String reportingDate) {
        this.reportingDate = reportingDate;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public ModifiedBy getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(ModifiedBy modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public int getWorkspace() {
        return workspace;
    }

    public void setWorkspace(int workspace) {
        this.workspace = workspace;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public SurveillanceType getSurveillanceType() {
        return surveillanceType;
    }

    public void setSurveillanceType(SurveillanceType surveillanceType) {
        this.surveillanceType = surveillanceType;
    }

    public LocalityQuality getLocalityQuality() {
        return localityQuality;
    }

    public void setLocalityQuality(LocalityQuality localityQuality) {
        this.localityQuality = localityQuality;
    }

    public LocalitySource getLocalitySource() {
        return localitySource;
    }

    public void setLocalitySource(LocalitySource localitySource) {
        this.localitySource = localitySource;
    }

    /**
     * Returns the list held here, not a copy; every list getter below does the same.
     */
    public List<InfectionSource> getInfectionSources() {
        return infectionSources;
    }

    public void setInfectionSources(List<InfectionSource> infectionSources) {
        this.infectionSources = infectionSources;
    }

    public List<DiagnosisSet> getDiagnosisSets() {
        return diagnosisSets;
    }

    public void setDiagnosisSets(List<DiagnosisSet> diagnosisSets) {
        this.diagnosisSets = diagnosisSets;
    }

    public List<LaboratorytestSet> getLaboratoryTestSet() {
        return laboratoryTestSet;
    }

    public void setLaboratoryTestSet(List<LaboratorytestSet> laboratoryTestSet) {
        this.laboratoryTestSet = laboratoryTestSet;
    }

    public List<AffectedHumanSet> getAffectedHumanSet() {
        return affectedHumanSet;
    }

    public void setAffectedHumanSet(List<AffectedHumanSet> affectedHumanSet) {
        this.affectedHumanSet = affectedHumanSet;
    }

    public List<AffectedanimalSet> getAffectedAnimalSet() {
        return affectedAnimalSet;
    }

    public void setAffectedAnimalSet(List<AffectedanimalSet> affectedAnimalSet) {
        this.affectedAnimalSet = affectedAnimalSet;
    }

    public AdministrativeLevel1 getAdministrativeLevel_1() {
        return administrativeLevel_1;
    }

    public void setAdministrativeLevel_1(AdministrativeLevel1 administrativeLevel_1) {
        this.administrativeLevel_1 = administrativeLevel_1;
    }

    public AdministrativeLevel2 getAdministrativeLevel_2() {
        return administrativeLevel_2;
    }

    public void setAdministrativeLevel_2(AdministrativeLevel2 administrativeLevel_2) {
        this.administrativeLevel_2 = administrativeLevel_2;
    }

    /**
     * Adding to or removing from this list relies on OutbreakControlMeasure.equals, which matches
     * entries by their control measure, so a freshly built link for a measure already listed is
     * found by contains and remove.
     */
    public List<OutbreakControlMeasure> getControlMeasures() {
        return controlMeasures;
    }

    public void setControlMeasures(List<OutbreakControlMeasure> controlMeasures) {
        this.controlMeasures = controlMeasures;
    }

    /**
     * Matching works as for control measures: OutbreakTreatment.equals compares only the
     * treatment, so a new link finds the listed one.
     */
    public List<OutbreakTreatment> getTreatments() {
        return treatments;
    }

    public void setTreatments(List<OutbreakTreatment> treatments) {
        this.treatments = treatments;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public List<OutbreakImage> getOutbreakImages() {
        return outbreakImages;
    }

    public void setOutbreakImages(List<OutbreakImage> outbreakImages) {
        this.outbreakImages = outbreakImages;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public boolean isUrgency() {
        return urgency;
    }

    public void setUrgency(boolean urgency) {
        this.urgency = urgency;
    }

    public String getOnSetDate() {
        return onSetDate;
    }

    public void setOnSetDate(String onSetDate) {
        this.onSetDate = onSetDate;
    }

    public CustomAdminUnitOne getCustomAdminUnitOne() {
        return customAdminUnitOne;
    }

    public void setCustomAdminUnitOne(CustomAdminUnitOne customAdminUnitOne) {
        this.customAdminUnitOne = customAdminUnitOne;
    }

    public CustomAdminUnitTwo getCustomAdminUnitTwo() {
        return customAdminUnitTwo;
    }

    public void setCustomAdminUnitTwo(CustomAdminUnitTwo customAdminUnitTwo) {
        this.customAdminUnitTwo = customAdminUnitTwo;
    }

    @Override
    public boolean equals(Object obj) {
        // Starts false so that every path that does not prove a match returns false.
        boolean equals = false;
        try {
            // A non-Outbreak argument makes this cast throw ClassCastException, which is caught
            // below. A null argument casts without error and is rejected by the null check
            // instead.
            Outbreak mOutbreak = (Outbreak) obj;
            // Only the ids are compared, e.g. two instances with id 42 are equal even when their
            // uid, localId or farm name differ.
            if(mOutbreak != null && this.id == mOutbreak.getId())
                equals = true;
        }catch (Exception e){
            // Any exception from the cast means the argument is not an Outbreak, so the result is
            // false.
            equals = false;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Returns id directly so that equal outbreaks, which share an id, always share a hash
        // code; e.g. id 42 hashes to 42.
        return id;
    }
}
