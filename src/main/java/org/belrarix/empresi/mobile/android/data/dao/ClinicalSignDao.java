/*
 * Declares Room operations on the clinical_signs table: bulk upsert, delete by entity, and one
 * observable query per language. Each query returns id with the localized column as name, ordered
 * by that name.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSigns;

@Dao
public interface ClinicalSignDao {
    /**
     * REPLACE overwrites any row with the same primary key rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertClinicalSigns(ClinicalSigns... signs);

    @Delete
    void deleteClinicalSign(ClinicalSigns sign);

    /**
     * Only rows with group_ = 1 are listed. Rows whose localized name is empty, the text 'null',
     * or SQL NULL are dropped, because a comparison with NULL is never true.
     */
    @Query("SELECT id, name_en as name FROM clinical_signs " +
            "WHERE name_en != '' AND name_en != 'null' AND group_ = 1 " +
            "ORDER BY name_en")
    LiveData<List<ClinicalSign>> selectClinicalSignsEn();

    @Query("SELECT id, name_ar as name FROM clinical_signs " +
            "WHERE name_ar != '' AND name_ar != 'null' AND group_ = 1 " +
            "ORDER BY name_ar")
    LiveData<List<ClinicalSign>> selectClinicalSignsAr();

    @Query("SELECT id, name_es as name FROM clinical_signs " +
            "WHERE name_es != '' AND name_es != 'null' AND group_ = 1 " +
            "ORDER BY name_es")
    LiveData<List<ClinicalSign>> selectClinicalSignsEs();

    @Query("SELECT id, name_fr as name FROM clinical_signs " +
            "WHERE name_fr != '' AND name_fr != 'null' AND group_ = 1 " +
            "ORDER BY name_fr")
    LiveData<List<ClinicalSign>> selectClinicalSignsFr();

    @Query("SELECT id, name_pt as name FROM clinical_signs " +
            "WHERE name_pt != '' AND name_pt != 'null' AND group_ = 1 " +
            "ORDER BY name_pt")
    LiveData<List<ClinicalSign>> selectClinicalSignsPt();
}
