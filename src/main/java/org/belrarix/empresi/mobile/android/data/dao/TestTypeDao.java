/*
 * Defines the Room data access contract for the test_type table. Whole TestTypes rows are written
 * or removed, while each read returns an observable list of TestType holding just the id and one
 * name column aliased as name.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.TestType;
import org.belrarix.empresi.mobile.android.data.models.TestTypes;

@Dao
public interface TestTypeDao
{

    /**
     * REPLACE overwrites a row whose id already exists instead of failing, so writing id 4 twice
     * keeps the second object's names.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTestTypes(TestTypes... testTypes);

    @Delete
    void deleteTestType(TestTypes testTypes);


    @Query("SELECT id, name_en as name FROM test_type")
    LiveData<List<TestType>> selectTestTypesEn();

    /**
     * In SQL, NULL != '' is not true, so these filtered reads drop rows whose name is empty and
     * rows where it is NULL.
     */
    @Query("SELECT id, name_ar as name FROM test_type WHERE name_ar != ''")
    LiveData<List<TestType>> selectTestTypesAr();

    @Query("SELECT id, name_es as name FROM test_type WHERe name_es != ''")
    LiveData<List<TestType>> selectTestTypesEs();

    @Query("SELECT id, name_fr as name FROM test_type WHERe name_fr != ''")
    LiveData<List<TestType>> selectTestTypesFr();

    @Query("SELECT id, name_pt as name FROM test_type WHERe name_pt != ''")
    LiveData<List<TestType>> selectTestTypesPt();
}
