/*
 * Records one laboratory test for an outbreak. It holds the test type and result, the laboratory
 * or a free-text other laboratory, the disease, lists of sample types and species, and the
 * sampling and result dates as text. Fields are public and also have getters and setters over the
 * same state. The outbreak is linked by int id.
 */
package org.belrarix.empresi.mobile.android.data.models;

import java.util.List;

public class LaboratorytestSet {

    public int id;
    public int outbreak;
    public TestResult testResult;
    public TestType testType;
    public Laboratory laboratory;
    /**
     * A list; it can be null, and nothing here creates an empty one.
     */
    public List<SampleType> sampleType;
    public Disease disease;
    /**
     * Both dates are plain Strings; nothing here parses them or checks that the result date is not
     * before the sampling date.
     */
    public String resultDate;
    public String samplingDate;
    public List<Species> species;
    /**
     * Text kept next to the laboratory object; nothing here requires that only one of the two is
     * set.
     */
    public String otherLaboratory;

    /**
     * Stores each argument as given. The sampleType and species lists are kept by reference, so
     * later changes to the caller's lists change this test too.
     */
    public LaboratorytestSet(int id, int outbreak, TestResult testResult, TestType testType, Laboratory laboratory, List<SampleType> sampleType, Disease disease, String resultDate, String samplingDate, List<Species> species, String otherLaboratory) {
        this.id = id;
        this.outbreak = outbreak;
        this.testResult = testResult;
        this.testType = testType;
        this.laboratory = laboratory;
        this.sampleType = sampleType;
        this.disease = disease;
        this.resultDate = resultDate;
        this.samplingDate = samplingDate;
        this.species = species;
        this.otherLaboratory = otherLaboratory;
    }

    /**
     * Same as the full constructor but without an id argument.
     */
    public LaboratorytestSet(int outbreak, TestResult testResult, TestType testType, Laboratory laboratory, List<SampleType> sampleType, Disease disease, String resultDate, String samplingDate, List<Species> species, String otherLaboratory) {
        this.id = id;
        this.outbreak = outbreak;
        this.testResult = testResult;
        this.testType = testType;
        this.laboratory = laboratory;
        this.sampleType = sampleType;
        this.disease = disease;
        this.resultDate = resultDate;
        this.samplingDate = samplingDate;
        this.species = species;
        this.otherLaboratory = otherLaboratory;
    }

    /**
     * Leaves every reference null and id and outbreak at 0.
     */
    public LaboratorytestSet() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOutbreak() {
        return outbreak;
    }

    public void setOutbreak(int outbreak) {
        this.outbreak = outbreak;
    }

    public TestResult getTestResult() {
        return testResult;
    }

    public void setTestResult(TestResult testResult) {
        this.testResult = testResult;
    }

    public TestType getTestType() {
        return testType;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }

    public Laboratory getLaboratory() {
        return laboratory;
    }

    public void setLaboratory(Laboratory laboratory) {
        this.laboratory = laboratory;
    }

    public List<SampleType> getSampleType() {
        return sampleType;
    }

    public void setSampleType(List<SampleType> sampleType) {
        this.sampleType = sampleType;
    }

    public Disease getDisease() {
        return disease;
    }

    public void setDisease(Disease disease) {
        this.disease = disease;
    }

    public String getResultDate() {
        return resultDate;
    }

    public void setResultDate(String resultDate) {
        this.resultDate = resultDate;
    }

    public String getSamplingDate() {
        return samplingDate;
    }

    public void setSamplingDate(String samplingDate) {
        this.samplingDate = samplingDate;
    }

    /**
     * Returns the stored list itself, so edits through it change this test.
     */
    public List<Species> getSpecies() {
        return species;
    }

    public void setSpecies(List<Species> species) {
        this.species = species;
    }

    public String getOtherLaboratory() {
        return otherLaboratory;
    }

    public void setOtherLaboratory(String otherLaboratory) {
        this.otherLaboratory = otherLaboratory;
    }


}
