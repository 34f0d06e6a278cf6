package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.InfectionSource;
import org.belrarix.empresi.mobile.android.data.models.InfectionSources;

/**
 * DAO for infection_sources, which keeps one name column per language; each select maps one
 * language column onto a common name field.
 */
@Dao
public interface InfectionSourcesDao {

    /**
     * A row with an existing id is replaced, so a repeated sync overwrites rather than fails.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInfectionSource(InfectionSources... infectionSources);

    /**
     * Room deletes by the entity's primary key, so only that key of the passed object matters. A
     * key with no row deletes nothing.
     */
    @Delete
    void deleteInfectionSource(InfectionSources infectionSource);

    /**
     * Rows whose name for this language is empty or the literal text 'null' are left out, and so
     * are rows where it is SQL NULL.
     */
    @Query("SELECT id, name_en as name FROM infection_sources  WHERE name_en != '' AND name_en != 'null'")
    LiveData<List<InfectionSource>> selectInfectionSourceEn();

    /**
     * This uses the same filter as the English select, applied to this language's column. A row
     * can appear in one language's list and be missing from another.
     */
    @Query("SELECT id, name_ar as name FROM infection_sources  WHERE name_ar != '' AND name_ar != 'null'")
    LiveData<List<InfectionSource>> selectInfectionSourceAr();

    @Query("SELECT id, name_es as name FROM infection_sources  WHERE name_es != '' AND name_es != 'null' ")
    LiveData<List<InfectionSource>> selectInfectionSourceEs();

    @Query("SELECT id, name_fr as name FROM infection_sources  WHERE name_fr != '' AND name_fr != 'null'")
    LiveData<List<InfectionSource>> selectInfectionSourceFr();

    @Query("SELECT id, name_pt as name FROM infection_sources  WHERE name_pt != '' AND name_pt != 'null'")
    LiveData<List<InfectionSource>> selectInfectionSourcePt();
}
