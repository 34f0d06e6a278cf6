/*
 * Declares the Room data access contract for the treatments table. Treatments rows are inserted or
 * deleted as whole objects, and each read returns observable Treatment items built from the id
 * plus a single name column renamed to name.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.Treatment;
import org.belrarix.empresi.mobile.android.data.models.Treatments;

@Dao
public interface TreatmentDao {

    /**
     * REPLACE swaps out an existing row with the same id instead of throwing a constraint error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTreatment(Treatments... treatments);

    @Delete
    void deleteTreatment(Treatments treatments);


    @Query("SELECT id, name_en as name FROM treatments")
    LiveData<List<Treatment>> selectTreatmentEn();

    /**
     * Rows whose name_ar is '' or NULL are excluded, because NULL != '' does not evaluate to true.
     */
    @Query("SELECT id, name_ar as name FROM treatments WHERE name_ar != '' ")
    LiveData<List<Treatment>> selectTreatmentAr();

    @Query("SELECT id, name_es as name FROM treatments WHERE name_es != '' ")
    LiveData<List<Treatment>> selectTreatmentEs();

    @Query("SELECT id, name_fr as name FROM treatments WHERE name_fr != '' ")
    LiveData<List<Treatment>> selectTreatmentFr();

    @Query("SELECT id, name_pt as name FROM treatments WHERE name_pt != '' ")
    LiveData<List<Treatment>> selectTreatmentPt();

}
