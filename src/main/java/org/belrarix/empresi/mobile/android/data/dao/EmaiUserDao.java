/*
 * Declares Room operations on emai_user: a replacing insert, a delete of every row, and reads of
 * the row with the highest id, both directly and as LiveData.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.belrarix.empresi.mobile.android.data.models.EmaiUser;

@Dao
public interface EmaiUserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEmaiUser(EmaiUser user);

    @Query("DELETE FROM emai_user")
    void deleteAllEmaiUserEntries();

    @Query("select * FROM emai_user order by id desc limit 1")
    EmaiUser selectEmaiUser();

    /**
     * Matches the given email or the highest-id row, so more than one row can qualify; the result
     * holds a single EmaiUser.
     */
    @Query("select * FROM emai_user where email = :email or id = (select max(id) from emai_user)")
    LiveData<EmaiUser> selectThisEmaiUser(String email);

    @Query("select * FROM emai_user order by id desc limit 1")
    LiveData<EmaiUser> selectEmaiUserLiveData();
}
