/*
 * Declares access to the sample_types table: a batch insert-or-replace, a delete by entity, and
 * one observable query per language that exposes the matching name column as name.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.data.models.SampleTypes;

@Dao
public interface SampleTypeDao {
    @Insert(onConflict = REPLACE)
    void insertASampleTypes(SampleTypes ... sampleTypes);

    @Delete
    void deleteSampleType(SampleTypes sampleTypes);

    @Query("SELECT id, name_en as name FROM sample_types")
    LiveData<List<SampleType>> selectSampleTypesEn();

    /**
     * The != '' filter drops rows whose name in that language is empty, and also rows where it is
     * NULL, since NULL != '' is not true in SQL; the English query has no such filter.
     */
    @Query("SELECT id, name_ar as name FROM sample_types WHERE name_ar != ''")
    LiveData<List<SampleType>> selectSampleTypesAr();

    @Query("SELECT id, name_es as name FROM sample_types WHERE name_es != ''")
    LiveData<List<SampleType>> selectSampleTypesEs();

    @Query("SELECT id, name_fr as name FROM sample_types WHERE name_fr != ''")
    LiveData<List<SampleType>> selectSampleTypesFr();

    @Query("SELECT id, name_pt as name FROM sample_types WHERE name_pt != ''")
    LiveData<List<SampleType>> selectSampleTypesPt();
}
