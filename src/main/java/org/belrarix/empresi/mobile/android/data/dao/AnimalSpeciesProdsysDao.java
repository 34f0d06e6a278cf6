/*
 * Declares Room operations for links between species and production systems: single and bulk
 * upserts, and update and delete of AnimalSpeciesProdsystems rows. It also declares one observable
 * query per language. Each query joins prodsystem with outbreak_animal_species_prodsystem to list
 * the production systems linked to one species id, with the localized column renamed to name.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsys;
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsystems;

@Dao
public interface AnimalSpeciesProdsysDao {
    /**
     * Both insert overloads share a name. Java picks this single form for one argument and the
     * varargs form for zero or several.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAnimalSpeciesProdsys(AnimalSpeciesProdsystems speciesProdsys);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAnimalSpeciesProdsys(AnimalSpeciesProdsystems... speciesProdsys);

    /**
     * The idSpecies filter sits in the ON clause, which for an INNER JOIN has the same effect as
     * WHERE. GROUP BY on id and name collapses duplicate link rows, so a production system linked
     * twice to the same species appears once. Results are sorted by the localized name; empty,
     * 'null' and SQL NULL names are dropped.
     */
    @Query("SELECT t1.id, t1.name_en as name FROM prodsystem t1 INNER JOIN " +
            "outbreak_animal_species_prodsystem t2 ON t1.id=t2.id_prodsystems AND t2.id_species = :idSpecies " +
            "WHERE t1.name_en != '' AND t1.name_en != 'null' " +
            " GROUP BY t1.id, t1.name_en ORDER BY t1.name_en")
    LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysEn(int idSpecies);

    @Query("SELECT t1.id, t1.name_ar as name FROM prodsystem t1 INNER JOIN " +
            "outbreak_animal_species_prodsystem t2 ON t1.id=t2.id_prodsystems AND t2.id_species = :idSpecies " +
            "WHERE t1.name_ar != '' AND t1.name_ar != 'null' " +
            "GROUP BY t1.id, t1.name_ar ORDER BY t1.name_ar")
    LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysAr(int idSpecies);

    @Query("SELECT t1.id, t1.name_es as name FROM prodsystem t1 INNER JOIN " +
            "outbreak_animal_species_prodsystem t2 ON t1.id=t2.id_prodsystems AND t2.id_species = :idSpecies " +
            "WHERE t1.name_es != '' AND t1.name_es != 'null' " +
            "GROUP BY t1.id, t1.name_es ORDER BY t1.name_es")
    LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysEs(int idSpecies);

    @Query("SELECT t1.id, t1.name_fr as name FROM prodsystem t1 INNER JOIN " +
            "outbreak_animal_species_prodsystem t2 ON t1.id=t2.id_prodsystems AND t2.id_species = :idSpecies " +
            "WHERE t1.name_fr != '' AND t1.name_fr != 'null' " +
            "GROUP BY t1.id, t1.name_fr ORDER BY t1.name_fr")
    LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysFr(int idSpecies);

    @Query("SELECT t1.id, t1.name_pt as name FROM prodsystem t1 INNER JOIN " +
            "outbreak_animal_species_prodsystem t2 ON t1.id=t2.id_prodsystems AND t2.id_species = :idSpecies " +
            "WHERE t1.name_pt != '' AND t1.name_pt != 'null' " +
            "GROUP BY t1.id, t1.name_pt ORDER BY t1.name_pt")
    LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysPt(int idSpecies);

    @Update
    void updateAnimalSpeciesProdsys(AnimalSpeciesProdsystems speciesProdsys);

    @Delete
    void deleteAnimalSpeciesProdsys(AnimalSpeciesProdsystems speciesProdsys);
}
