/*
 * Declares the Room operations on the surveillance_types table: a batch insert that replaces
 * clashing rows, a delete of one row, and one read per language. Each read aliases that language's
 * name column to name, so all five return the same id-and-name SurveillanceType shape as
 * observable LiveData.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.SurveillanceType;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceTypes;

@Dao
public interface SurveillanceTypesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSurveillanceType(SurveillanceTypes... surveillanceTypes);

    @Delete
    void deleteSurveillanceType(SurveillanceTypes surveillanceType);



    /**
     * The WHERE drops rows whose name is empty or holds the literal text 'null'. A SQL NULL name
     * also fails the != comparison, so those rows are dropped too, and each language list holds
     * only rows with a usable name.
     */
    @Query("SELECT id, name_pt as name FROM surveillance_types  WHERE name_pt != '' AND name_pt != 'null' ")
    LiveData<List<SurveillanceType>> selectSurveillanceTypesPt();

    @Query("SELECT id, name_en as name FROM surveillance_types  WHERE name_en != '' AND name_en != 'null' ")
    LiveData<List<SurveillanceType>> selectSurveillanceTypesEn();

    @Query("SELECT id, name_ar as name FROM surveillance_types  WHERE name_ar != '' AND name_ar != 'null' ")
    LiveData<List<SurveillanceType>> selectSurveillanceTypesAr();

    @Query("SELECT id, name_es as name FROM surveillance_types  WHERE name_es != '' AND name_es != 'null' ")
    LiveData<List<SurveillanceType>> selectSurveillanceTypesEs();

    @Query("SELECT id, name_fr as name FROM surveillance_types  WHERE name_fr != '' AND name_fr != 'null' ")
    LiveData<List<SurveillanceType>> selectSurveillanceTypesFr();



}
