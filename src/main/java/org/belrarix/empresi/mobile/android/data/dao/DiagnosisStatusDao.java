/*
 * Declares the Room operations for the diagnosis_statuses table: replacing inserts of any number
 * of DiagnosisStatuses, deletion of one, and five observable per-language reads. Each read takes
 * one language column and aliases it as name, so rows fit DiagnosisStatus with only id and name.
 * Each read also drops rows whose name is empty or NULL and orders them by that name.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatus;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatuses;

@Dao
public interface DiagnosisStatusDao {
    /**
     * With REPLACE, a conflicting row is overwritten instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertDiagnosisStatus(DiagnosisStatuses... diagnosisStatuses);

    @Delete
    public void deleteDiagnosisStatus(DiagnosisStatuses diagnosisStatuses);

    @Query("SELECT id, name_en as name FROM diagnosis_statuses WHERE name_en != '' order by name_en asc")
    LiveData<List<DiagnosisStatus>> selectDiagnosisStatusEn();

    @Query("SELECT id, name_ar as name FROM diagnosis_statuses WHERE name_ar != '' order by name_ar asc")
    LiveData<List<DiagnosisStatus>> selectDiagnosisStatusAr();

    @Query("SELECT id, name_es as name FROM diagnosis_statuses WHERE name_es != '' order by name_es asc")
    LiveData<List<DiagnosisStatus>> selectDiagnosisStatusEs();

    @Query("SELECT id, name_fr as name FROM diagnosis_statuses WHERE name_fr != '' order by name_fr asc")
    LiveData<List<DiagnosisStatus>> selectDiagnosisStatusFr();

    @Query("SELECT id, name_pt as name FROM diagnosis_statuses WHERE name_pt != '' order by name_pt asc")
    LiveData<List<DiagnosisStatus>> selectDiagnosisStatusPt();
}
