/*
 * Declares the Room operations for the diagnosis_sources table: a replacing varargs insert, a
 * delete of one entity, and one observable query for each of five languages (English, Arabic,
 * Spanish, French, Portuguese). Each query reads that language's name column and renames it to
 * name, so all five fill the same DiagnosisSource shape with id and zoonotic. Each also skips rows
 * whose name is the empty string and sorts by it.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.DiagnosisSource;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSources;

@Dao
public interface DiagnosisSourcesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertDiagnosisSource(DiagnosisSources... diagnosisSources);

    @Delete
    public void deleteDiagnosisSource(DiagnosisSources diagnosisSources);

    /**
     * Rows whose name_en is NULL are dropped as well, because NULL != '' evaluates to NULL in SQL
     * and fails the WHERE.
     */
    @Query("SELECT id, name_en as name, zoonotic FROM diagnosis_sources WHERE name_en != ''  order by name_en asc")
    LiveData<List<DiagnosisSource>> selectDiagnosisSourcesEn();

    @Query("SELECT id, name_ar as name, zoonotic FROM diagnosis_sources WHERE name_ar != '' order by name_ar asc")
    LiveData<List<DiagnosisSource>> selectDiagnosisSourcesAR();

    @Query("SELECT id, name_es as name, zoonotic FROM diagnosis_sources  WHERE name_es != '' order by name_es asc")
    LiveData<List<DiagnosisSource>> selectDiagnosisSourcesES();

    @Query("SELECT id, name_fr as name, zoonotic FROM diagnosis_sources WHERE name_fr != '' order by name_fr asc")
    LiveData<List<DiagnosisSource>> selectDiagnosisSourcesFr();

    @Query("SELECT id, name_pt as name, zoonotic FROM diagnosis_sources WHERE name_pt != '' order by name_pt asc")
    LiveData<List<DiagnosisSource>> selectDiagnosisSourcesPt();
}
