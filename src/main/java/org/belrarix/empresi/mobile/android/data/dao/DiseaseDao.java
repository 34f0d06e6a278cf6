/*
 * Declares an empty Room data access interface with no queries or writes.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.room.Dao;

@Dao
public interface DiseaseDao {
}
