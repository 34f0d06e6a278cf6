package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;

@Dao
public interface CustomAdminUnitTwoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCustomAdminUnitTwoDao(List<CustomAdminUnitTwo> list);

    /**
     * Both filters must hold: only units of this workspace whose parent equals the given parent
     * are returned.
     */
    @Query("SELECT * FROM custom_admin_unit_two where workspaceId = :workspace AND parent= :parent")
    LiveData<List<CustomAdminUnitTwo>> selectCustomAdminUnitTwo(int workspace, int parent);

}
