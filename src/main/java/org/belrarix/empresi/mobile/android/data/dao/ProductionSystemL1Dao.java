/*
 * Declares the data-access contract for the production_system_1 table: a batch insert-or-replace
 * of rows and an observable list of all rows.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;

@Dao
public interface ProductionSystemL1Dao {

    /**
     * A row whose id already exists is overwritten rather than rejected.
     */
    @Insert(onConflict = REPLACE)
    void insertProductionSystemOne(ProductionSystemL1 ... productionSystem);

    @Query("SELECT * FROM production_system_1")
    LiveData<List<ProductionSystemL1>> selectProductionSystemOnes();
}
