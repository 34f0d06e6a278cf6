/*
 * Room data-access contract for the laboratory table: a batch upsert, a delete of one entity, and
 * an observable list of all rows that refreshes after writes.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.Laboratory;

@Dao
public interface LaboratoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLaboratories(Laboratory... laboratories);

    @Delete
    void deleteLaboratory(Laboratory laboratory);

    @Query("SELECT * FROM laboratory")
    LiveData<List<Laboratory>> selectLaboratories();
}
