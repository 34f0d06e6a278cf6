/*
 * Declares Room operations on the animal_type table: a bulk upsert, a delete by entity and one
 * observable list query.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.AnimalTypes;

@Dao
public interface AnimalTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAnimalTypes(AnimalTypes... types);

    @Delete
    void deleteAnimalTypes(AnimalTypes types);

    /**
     * Always returns name_es as name and keeps every row, including empty or NULL names.
     */
    @Query("SELECT id, name_es as name FROM animal_type")
    LiveData<List<AnimalType>> selectAnimalTypes();
}
