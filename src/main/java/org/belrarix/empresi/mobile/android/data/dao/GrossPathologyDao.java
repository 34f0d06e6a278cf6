package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.GrossPathologies;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;

/**
 * Room DAO for gross_pathologies, which keeps one name column per language; each select maps one
 * language column onto a common name field.
 */
@Dao
public interface GrossPathologyDao {
    /**
     * REPLACE overwrites an existing pathology with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGrossPathologies(GrossPathologies... grossPathologies);

    /**
     * Room matches only on the primary key, so the name fields of the argument are ignored.
     */
    @Delete
    void deleteGrossPathology(GrossPathologies grossPathology);

    /**
     * Rows whose name for this language is empty, SQL NULL or the literal text 'null' are left
     * out, so every listed pathology has a name to show and sort by.
     */
    @Query("SELECT id, name_en as name FROM gross_pathologies WHERE name_en != '' AND name_en != 'null'")
    LiveData<List<GrossPathology>> selectGrossPathologiesEn();

    /**
     * The same filter applies to the Arabic column. A pathology with no Arabic name is missing
     * here even if it has names in other languages.
     */
    @Query("SELECT id, name_ar as name FROM gross_pathologies WHERE name_ar != '' AND name_ar != 'null'")
    LiveData<List<GrossPathology>> selectGrossPathologiesAr();

    /**
     * This follows the English rule, on name_es.
     */
    @Query("SELECT id, name_es as name FROM gross_pathologies WHERE name_es != '' AND name_es != 'null'")
    LiveData<List<GrossPathology>> selectGrossPathologiesEs();

    /**
     * This follows the English rule, on name_fr.
     */
    @Query("SELECT id, name_fr as name FROM gross_pathologies WHERE name_fr != '' AND name_fr != 'null'")
    LiveData<List<GrossPathology>> selectGrossPathologiesFr();

    /**
     * This follows the English rule, on name_pt.
     */
    @Query("SELECT id, name_pt as name FROM gross_pathologies WHERE name_pt != '' AND name_pt != 'null'")
    LiveData<List<GrossPathology>> selectGrossPathologiesPt();
}
