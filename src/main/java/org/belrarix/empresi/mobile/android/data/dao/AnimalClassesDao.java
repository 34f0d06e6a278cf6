/*
 * Declares the Room data-access operations on the animal_classes table: a bulk upsert, a delete by
 * entity, and one observable query per language column. Each select returns id with the localized
 * column renamed to name and drops rows whose name is empty or the literal text 'null'. The caller
 * picks the method that matches the display language.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AnimalClass;
import org.belrarix.empresi.mobile.android.data.models.AnimalClasses;

@Dao
public interface AnimalClassesDao {
    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing on the
     * conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAnimalClasses(AnimalClasses... classes);

    @Delete
    void deleteAnimalClass(AnimalClasses _class);

    @Query("SELECT id, name_en as name FROM animal_classes WHERE name_en != '' AND name_en != 'null'")
    LiveData<List<AnimalClass>> selectAnimalClassesEn();

    @Query("SELECT id, name_ar as name FROM animal_classes WHERE  name_ar != '' AND name_ar != 'null' ")
    LiveData<List<AnimalClass>> selectAnimalClassesAr();

    @Query("SELECT id, name_es as name FROM animal_classes WHERE  name_es != '' AND name_es != 'null' ")
    LiveData<List<AnimalClass>> selectAnimalClassesEs();

    @Query("SELECT id, name_fr as name FROM animal_classes WHERE  name_fr != '' AND name_fr != 'null' ")
    LiveData<List<AnimalClass>> selectAnimalClassesFr();

    @Query("SELECT id, name_pt as name FROM animal_classes WHERE  name_pt != '' AND name_pt != 'null' ")
    LiveData<List<AnimalClass>> selectAnimalClassesPt();
}
