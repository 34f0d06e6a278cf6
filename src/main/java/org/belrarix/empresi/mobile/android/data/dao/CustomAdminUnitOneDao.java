/*
 * Declares the Room access object that stores custom_admin_unit_one rows, replacing conflicts, and
 * observes the rows of one workspace.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;

@Dao
public interface CustomAdminUnitOneDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCustomAdminUnitOneDao(List<CustomAdminUnitOne> list);

    /**
     * Only rows with exactly this workspaceId are returned, in an order the query does not fix.
     */
    @Query("SELECT * FROM custom_admin_unit_one where workspaceId = :workspace")
    LiveData<List<CustomAdminUnitOne>> selectCustomAdminUnitOne(int workspace);

}
