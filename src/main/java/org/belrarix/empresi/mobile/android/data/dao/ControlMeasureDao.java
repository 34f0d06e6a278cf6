/*
 * Declares the Room data access object for control_measures: a bulk insert that replaces
 * conflicting rows, a delete by entity, and one observable query per name column. Each query
 * returns the id and that column's text aliased as name.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.ControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.ControlMeasures;

@Dao
public interface ControlMeasureDao {

    /**
     * A conflicting row is replaced instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertControlMeasures(ControlMeasures... controlMeasures);

    @Delete
    void deleteControlMeasure(ControlMeasures controlMeasure);

    /**
     * Unlike the other four queries, this one has no WHERE clause, so empty or NULL name_en rows
     * are returned too; none of the five fixes an order.
     */
    @Query("SELECT id, name_en as name FROM control_measures")
    LiveData<List<ControlMeasure>> selectControlMeasuresEn();

    @Query("SELECT id, name_ar as name FROM control_measures WHERE name_ar != ''")
    LiveData<List<ControlMeasure>> selectControlMeasuresAr();

    @Query("SELECT id, name_es as name FROM control_measures WHERE name_es != ''")
    LiveData<List<ControlMeasure>> selectControlMeasuresEs();

    @Query("SELECT id, name_fr as name FROM control_measures WHERE name_fr != ''")
    LiveData<List<ControlMeasure>> selectControlMeasuresFr();

    @Query("SELECT id, name_pt as name FROM control_measures WHERE name_pt != ''")
    LiveData<List<ControlMeasure>> selectControlMeasuresPt();

}
