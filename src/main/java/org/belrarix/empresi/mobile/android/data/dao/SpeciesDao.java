/*
 * Declares access to the species table and to its links in species_assoc_subclass_1. Species rows
 * are written in full as SpeciesAll but read as the narrower Species projection. That projection
 * comes either with every language name or, per language, with one name column renamed common_name
 * and filtered by class_id. The animal-type queries join the link table to sub_class_tree and
 * return the linked ids for one species.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.data.models.SpeciesAll;

@Dao
public interface SpeciesDao {

    /**
     * Insert-or-replace: a row whose primary key already exists is overwritten by the new
     * SpeciesAll.
     */
    @Insert(onConflict = REPLACE)
    void insertSpecies(SpeciesAll ... species);

    /**
     * Deletion matches on the primary key of the entity, so only that field of the argument needs
     * to be set.
     */
    @Delete
    void deleteSpecies(SpeciesAll species);

    /**
     * Returns every species with all five language name columns side by side and no filtering.
     */
    @Query("SELECT scientific_name, name_en, name_ar, name_pt, name_fr, name_es,  scientific_code, family FROM species")
    LiveData<List<Species>> selectSpecies();

    /**
     * classId selects the rows and the English name is exposed under the alias common_name; a
     * class with no species gives an empty list.
     */
    @Query("SELECT scientific_name, name_en as common_name, scientific_code, family FROM species WHERE class_id=:classId")
    LiveData<List<Species>> selectSpeciesByClassIdEn(int classId);

    @Query("SELECT scientific_name, name_ar as common_name, scientific_code, family FROM species WHERE class_id=:classId")
    LiveData<List<Species>> selectSpeciesByClassIdAr(int classId);

    @Query("SELECT scientific_name, name_fr as common_name, scientific_code, family FROM species WHERE class_id=:classId")
    LiveData<List<Species>> selectSpeciesByClassIdFr(int classId);

    @Query("SELECT scientific_name, name_es as common_name, scientific_code, family FROM species WHERE class_id=:classId")
    LiveData<List<Species>> selectSpeciesByClassIdEs(int classId);

    @Query("SELECT scientific_name, name_pt as common_name, scientific_code, family FROM species WHERE class_id=:classId")
    LiveData<List<Species>> selectSpeciesByClassIdPt(int classId);

    /**
     * The inner join keeps only link rows whose assoc_subclass_1_id exists in sub_class_tree;
     * species_id is compared with the int argument species_scientific_name, and only the id column
     * is returned.
     */
    @Query("SELECT assoc_subclass_1_id as id FROM species_assoc_subclass_1 INNER JOIN sub_class_tree" +
                    " ON sub_class_tree.sub_class_tree_id = assoc_subclass_1_id "+
            "WHERE species_id = :species_scientific_name")
    LiveData<List<AnimalType>> selectSpeciesAnimalTypesEn(int species_scientific_name);

    /**
     * The SQL text is identical to the En query, so this method returns the same ids; only the
     * method name differs.
     */
    @Query("SELECT assoc_subclass_1_id as id FROM species_assoc_subclass_1 INNER JOIN sub_class_tree" +
            " ON sub_class_tree.sub_class_tree_id = assoc_subclass_1_id "+
            "WHERE species_id = :species_scientific_name")
    LiveData<List<AnimalType>> selectSpeciesAnimalTypesAr(int species_scientific_name);

    @Query("SELECT assoc_subclass_1_id as id FROM species_assoc_subclass_1 INNER JOIN sub_class_tree" +
            " ON sub_class_tree.sub_class_tree_id = assoc_subclass_1_id "+
            "WHERE species_id = :species_scientific_name")
    LiveData<List<AnimalType>> selectSpeciesAnimalTypesFr(int species_scientific_name);

    @Query("SELECT assoc_subclass_1_id as id FROM species_assoc_subclass_1 INNER JOIN sub_class_tree" +
            " ON sub_class_tree.sub_class_tree_id = assoc_subclass_1_id "+
            "WHERE species_id = :species_scientific_name")
    LiveData<List<AnimalType>> selectSpeciesAnimalTypesEs(int species_scientific_name);

    @Query("SELECT assoc_subclass_1_id as id FROM species_assoc_subclass_1 INNER JOIN sub_class_tree" +
            " ON sub_class_tree.sub_class_tree_id = assoc_subclass_1_id "+
            "WHERE species_id = :species_scientific_name")
    LiveData<List<AnimalType>> selectSpeciesAnimalTypesPt(int species_scientific_name);
}
