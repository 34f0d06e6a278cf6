package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.Outbreak;

@Dao
public interface OutbreakDao {

    /**
     * Highest local_id as LiveData. It emits null when the table is empty, because LIMIT 1 then
     * finds no row.
     */
    @Query("SELECT local_id FROM outbreak ORDER BY local_id DESC LIMIT 1")
    LiveData<Integer> selectOutbreakLocalId();


    /**
     * Blocking form of the same query. Its int return cannot hold a missing row, so an empty table
     * is an error case for callers, not 0.
     */
    @Query("SELECT local_id FROM outbreak ORDER BY local_id DESC LIMIT 1")
    int selectLastOutbreakId();

    @Insert
    long insertDraftOutbreak(Outbreak outbreak);

    @Insert
    void bulkInsertDrafts(List<Outbreak> outbreaks);

    /**
     * Drafts are rows still waiting to sync and not soft-deleted; deleted is used as a 0/1 flag,
     * not as a row removal.
     */
    @Query("SELECT * FROM outbreak WHERE pending_sync = 1 AND deleted = 0")
    List<Outbreak> selectDrafts();


    /**
     * Returns the number of rows updated; 0 means no row had a matching primary key.
     */
    @Update
    int updateOutbreak(Outbreak outbreak);

    @Query("SELECT * FROM outbreak WHERE local_id = :localId")
    LiveData<Outbreak> selectOutbreak(long localId);

    @Query("SELECT * FROM outbreak WHERE id = :outbreakId")
    LiveData<Outbreak> selectOutbreakByOutbreakId(long outbreakId);

    @Query("SELECT COUNT(*) FROM outbreak")
    Integer selectOutbreakCount();


    /**
     * Dates are compared as text, so from and to must share the stored date_event_begin format for
     * the range to hold; both ends are inclusive.
     */
    @Query("SELECT * FROM outbreak WHERE date_event_begin >= :from AND date_event_begin <= :to AND deleted = :deletedStatus ORDER BY id ASC")
    LiveData<List<Outbreak>> selectOutbreaksByStatus(String from, String to, int deletedStatus);


    /**
     * text is wrapped in % wildcards on four columns, so an empty text matches every row whose
     * columns are non-null. Any % or _ in text acts as a wildcard.
     */
    @Query("SELECT * FROM outbreak WHERE date_event_begin >= :from AND date_event_begin <= :to AND deleted = :deletedStatus AND (first_name LIKE '%' || :text || '%' OR last_name LIKE '%' || :text || '%' OR reference_number LIKE '%' || :text || '%' OR notifiers_organisation LIKE '%' || :text || '%')")
    LiveData<List<Outbreak>> searchEvents(String text, String from, String to, int deletedStatus);

    @Delete
    void deleteSelectedOutbreak(Outbreak outbreak);

    @Query("SELECT * FROM outbreak WHERE id = :outbreakId")
    List<Outbreak> getExistingReturnOutbreaks(String outbreakId);

    @Query("SELECT local_id FROM outbreak WHERE id = :localId")
    int selectOutbreakWithId(int localId);

}
