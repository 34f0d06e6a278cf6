package org.belrarix.empresi.mobile.android.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.Outbreak;

@Dao
public interface OutbreakDao {

    /**
     * Highest local_id as LiveData. It emits null when the table is empty, because LIMIT 1 then
     * finds no row.
     */
    @Query("SELECT local_id FROM outbreaks ORDER BY local_id DESC LIMIT 1")
    LiveData<Integer> selectOutbreakLocalId();


    /**
     * Blocking form of the same query. An empty table gives 0.
     */
    @Query("SELECT local_id FROM outbreaks ORDER BY local_id DESC LIMIT 1")
    int selectLastOutbreakId();

    @Insert
    long insertDraftOutbreak(Outbreak outbreak);

    @Insert
    void bulkInsertDrafts(List<Outbreak> outbreaks);

    /**
     * Drafts are rows in state 'draft' that are not soft-deleted; deleted is used as a 0/1 flag,
     * not as a row removal.
     */
    @Query("SELECT * FROM outbreaks WHERE state = 'draft' AND deleted = 0")
    List<Outbreak> selectDrafts();


    /**
     * Returns the number of rows updated; 0 means no row had a matching primary key.
     */
    @Update
    int updateOutbreak(Outbreak outbreak);

    @Query("SELECT * FROM outbreaks WHERE local_id = :localId")
    LiveData<Outbreak> selectOutbreak(long localId);

    @Query("SELECT * FROM outbreaks WHERE id = :outbreakId")
    LiveData<Outbreak> selectOutbreakByOutbreakId(long outbreakId);

    @Query("SELECT COUNT(*) FROM outbreaks")
    Integer selectOutbreakCount();


    /**
     * Outbreaks in the given state, created by the user whose id is owner, in the given workspace.
     */
    @Query("SELECT * FROM outbreaks WHERE state = :state AND create_by_id = :owner AND workspace = :workspaceId ORDER BY id ASC")
    LiveData<List<Outbreak>> selectOutbreaksByStatus(String state, String owner, int workspaceId);


    /**
     * Same filter as selectOutbreaksByStatus, narrowed to rows where text occurs in the uid, farm
     * name, farm contact, locality description or comments. text is wrapped in % wildcards, so an
     * empty text matches every row with one of those columns non-null. Any % or _ in text acts as
     * a wildcard.
     */
    @Query("SELECT * FROM outbreaks WHERE state = :state AND create_by_id = :owner AND workspace = :workspaceId AND (uid LIKE '%' || :text || '%' OR farm_name LIKE '%' || :text || '%' OR farm_contact LIKE '%' || :text || '%' OR localityDescription LIKE '%' || :text || '%' OR comments LIKE '%' || :text || '%') ORDER BY id ASC")
    LiveData<List<Outbreak>> searchEvents(String text, String state, String owner, int workspaceId);

    @Delete
    void deleteSelectedOutbreak(Outbreak outbreak);

    @Query("SELECT * FROM outbreaks WHERE state = :state")
    List<Outbreak> getExistingReturnOutbreaks(String state);

    /**
     * Local id of the row holding the given server id, or 0 when none does.
     */
    @Query("SELECT local_id FROM outbreaks WHERE id = :localId")
    int selectOutbreakWithId(int localId);

    /**
     * Stores outbreaks fetched from the server in one transaction. A row that already holds the
     * same server id is updated in place and keeps its local id; any other outbreak is inserted.
     * Unlike bulkInsertDrafts, an outbreak already stored does not abort the batch.
     */
    @Transaction
    default void insertOrUpdateOutbreaks(List<Outbreak> outbreaks) {
        for (Outbreak outbreak : outbreaks) {
            int localId = selectOutbreakWithId(outbreak.id);
            if (localId != 0) {
                outbreak.localId = localId;
                updateOutbreak(outbreak);
            } else {
                insertDraftOutbreak(outbreak);
            }
        }
    }

}
