/*
 * Declares the Room operations on the diseases_all_languages table: a replacing batch insert, a
 * delete by entity, and five per-language queries. Each query exposes one name column as name,
 * together with zoonotic and short_name.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.data.models.DiseaseAllLanguages;

@Dao
public interface DiseaseAllLanguagesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDiseases(DiseaseAllLanguages... Diseases);

    @Delete
    void deleteDisease(DiseaseAllLanguages Diseases);


    /**
     * Leaves out rows whose English name is empty, and also rows where it is NULL, since a
     * comparison with NULL is never true. No ORDER BY is given, so SQLite decides the row order.
     */
    @Query("SELECT id, nameEn as name, zoonotic, short_name FROM diseases_all_languages where nameEn != ''")
    LiveData<List<Disease>> selectDiseasesEn();

    @Query("SELECT id, nameAr as name, zoonotic, short_name FROM diseases_all_languages WHERE nameAr != ''")
    LiveData<List<Disease>> selectDiseasesAr();

    @Query("SELECT id, nameEs as name, zoonotic, short_name FROM diseases_all_languages WHERE nameEs != ''")
    LiveData<List<Disease>> selectDiseasesEs();

    @Query("SELECT id, nameFr as name, zoonotic, short_name FROM diseases_all_languages WHERE nameFr != ''")
    LiveData<List<Disease>> selectDiseasesFr();

    /**
     * Also drops rows holding the literal text 'null', a check the other four languages do not
     * make.
     */
    @Query("SELECT id, namePt as name, zoonotic, short_name FROM diseases_all_languages WHERE namePt != '' and namePt != 'null'")
    LiveData<List<Disease>> selectDiseasesPt();


}
