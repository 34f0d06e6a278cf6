/*
 * Declares the Room operations on the test_result table: a batch insert that replaces clashing
 * rows, a delete of one row, and one read per language. Each read maps its language column to
 * name, returning TestResult pairs as LiveData.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.TestResult;
import org.belrarix.empresi.mobile.android.data.models.TestResults;

@Dao
public interface TestResultDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTestResults(TestResults... testResults);

    @Delete
    void deleteTestResult(TestResults testResult);

    /**
     * A row passes only when name_pt is non-empty text. An SQL NULL fails the != test and is
     * excluded too.
     */
    @Query("SELECT id,name_pt as name FROM test_result WHERE name_pt != ''")
    LiveData<List<TestResult>> selectTestResultPt();

    /**
     * There is no WHERE here, so the English list includes every row, even those whose name_en is
     * empty or NULL.
     */
    @Query("SELECT id,name_en as name FROM test_result")
    LiveData<List<TestResult>> selectTestResultEn();

    @Query("SELECT id,name_ar as name FROM test_result WHERE name_ar != ''")
    LiveData<List<TestResult>> selectTestResultAr();

    @Query("SELECT id,name_es as name FROM test_result WHERE name_es != ''")
    LiveData<List<TestResult>> selectTestResultEs();

    @Query("SELECT id,name_fr as name FROM test_result WHERE name_fr != ''")
    LiveData<List<TestResult>> selectTestResultFr();

}
