/*
 * Tests the legacy outbreak store: saving sample outbreaks, listing them by status through
 * OutBreaksEventsListAdapter, reading one back with its attachments, failed saves, and reference
 * lookups. Every test starts from empty outbreak and attachment tables. The helpers build
 * outbreaks from OutbreakValidatorTest.sample, render the adapter with
 * OutbreakListAdapterTest.show, and read a row's two texts and its icon resource.
 */
package org.belrarix.empresi.mobile.android;

import static java.util.Arrays.asList;
import static org.belrarix.empresi.mobile.android.OutbreakValidatorTest.date;
import static org.belrarix.empresi.mobile.android.OutbreakValidatorTest.sample;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.belrarix.empresi.mobile.android.adapters.OutBreaksEventsListAdapter;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.services.*;
import org.belrarix.empresi.mobile.model.dt.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

/** The legacy outbreak store, its temp files, and the events list that shows its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LegacyStoreTest {
    private DatabaseManager db;

    @Before
    public void emptyStore() {
        // The store is one file for the whole test run, so each test starts from no outbreak.
        db = App.getDatabaseManager();
        // Attachments live in their own table, so they are cleared along with the outbreak rows.
        db.getSqlDb().delete("ei_outbreak", null, null);
        db.getSqlDb().delete("ei_attachment", null, null);
    }

    @Test
    public void draftsSentAndNotificationsAreListedApartNewestFirst() {
        // Drafts list the newest save first, so Mukono precedes Entebbe. Jinja has a sent date and
        // appears only under S; Gulu is a notification and appears only under N.
        save("Mukono", "3", date(2011, 9, 2), null, false);
        save("Entebbe", "2", date(2011, 8, 1), null, false);
        save("Jinja", "1", date(2011, 8, 1), date(2011, 9, 5), false);
        save("Gulu", "99", date(2011, 8, 1), null, true);

        List<Integer> taps = new ArrayList<>();
        RecyclerView drafts = events("D", taps);
        assertEquals(2, drafts.getAdapter().getItemCount());
        assertEquals(asList("Tentative Influenza - Avian in Mukono", "Last saved on 02 Sep, 2011", R.drawable.ic_tentative), row(drafts, 0));
        assertEquals(asList("Denied Influenza - Avian in Entebbe", "Last saved on 01 Aug, 2011", R.drawable.ic_denied), row(drafts, 1));
        // The tap callback receives the adapter position, 1 for the Entebbe row.
        drafts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(asList(1), taps);
        RecyclerView sent = events("S", null);
        assertEquals(1, sent.getAdapter().getItemCount());
        // Sent rows add the sent date to the second line.
        assertEquals(asList("Confirmed Influenza - Avian in Jinja", "Last saved on 01 Aug, 2011, last sent on 05 Sep, 2011",
                R.drawable.ic_confirmed), row(sent, 0));
        // a notification without a sent date is no draft; an unknown status has no label
        RecyclerView notifications = events("N", null);
        assertEquals(1, notifications.getAdapter().getItemCount());
        assertEquals(" Influenza - Avian in Gulu", row(notifications, 0).get(0));
    }

    /**
     * The test expects temp files named by the outbreak's photos to be kept with it, and
     * downloadAttachments to write them back into the temp directory.
     */
    @Test
    public void storedOutbreakReadsBackWithItsAttachmentsUntilDeleted() throws Exception {
        Outbreak outbreak = sample();
        Photo missing = new Photo();
        missing.fileName = "missing.jpg";
        outbreak.images.add(missing);
        // These bytes, written before saving, are what the download is expected to hand back.
        write(FileService.getTempFile("pen.jpg"), new byte[] {1, 2, 3});
        assertTrue(db.saveOutbreak(outbreak));
        String id = firstId("D");

        Outbreak stored = db.findOutbreakById(id);
        // The JSON comparison covers the whole outbreak; the listed values spot-check a double,
        // dates, an int and a list of ids after the round trip.
        assertEquals(outbreak.toJSON(), stored.toJSON());
        assertEquals(asList(0.35, date(2011, 9, 1), 14, asList("1", "3"), date(2011, 9, 3), 2), asList(stored.generalInfo.latitude,
                stored.generalInfo.reportingDate, stored.affected.species.get(0).cases, stored.tests.get(0).samples,
                stored.tests.get(0).resultDate, stored.images.size()));

        File sub = FileService.getTempFile("sub");
        sub.mkdir();
        write(new File(sub, "x.txt"), new byte[] {9});
        // cleanTempDir removes nested directories as well as files, leaving the temp directory
        // empty.
        FileService.cleanTempDir();
        assertEquals(0, FileService.getDirAsFile(FileService.TMPFILE_PATH).list().length);
        db.downloadAttachments(id);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(FileService.getTempFile("pen.jpg").toPath()));
        // A photo whose file was absent at save time has nothing to restore.
        assertFalse(FileService.getTempFile("missing.jpg").exists());

        // Deleting the outbreak also drops its attachments, so the later download writes nothing.
        db.deleteOutbreakById(id);
        assertNull(db.findOutbreakById(id));
        FileService.cleanTempDir();
        db.downloadAttachments(id);
        assertFalse(FileService.getTempFile("pen.jpg").exists());
    }

    @Test
    public void failedSaveStoresNothing() throws Exception {
        Outbreak outbreak = sample();
        // Listing the same photo twice makes the save fail, and neither table keeps a row, so the
        // save is all or nothing.
        outbreak.images.add(outbreak.images.get(0));
        write(FileService.getTempFile("pen.jpg"), new byte[] {1});
        assertFalse(db.saveOutbreak(outbreak));
        Cursor rows = db.getSqlDb().rawQuery("select (select count(*) from ei_outbreak), (select count(*) from ei_attachment)", null);
        rows.moveToFirst();
        assertEquals(asList(0, 0), asList(rows.getInt(0), rows.getInt(1)));
        rows.close();
    }

    @Test
    public void referenceLookups() {
        // Disease 1's subtypes come back in this order; a disease without subtypes gives an empty
        // array, and a null id gives null.
        assertArrayEquals(new String[] {"H5", "H7", "H9", "N1", "N2", "N6", "N8", "N9"}, db.findSubtypes("1"));
        assertEquals(0, db.findSubtypes("3").length);
        assertNull(db.findSubtypes(null));
        assertEquals(asList("CDW", "D"), asList(db.findAnimalTypes("2"), db.findAnimalTypes("1")));
        // Unknown and null ids both yield the default passed as the third argument.
        assertEquals(asList("Goat", "Accra Veterinary Laboratory, Accra", "-", "-"), asList(
                db.getDescription(DatabaseManager.T_SPECIES, "5", "-"), db.getDescription(DatabaseManager.T_LABORATORY, "3", "-"),
                db.getDescription(DatabaseManager.T_SPECIES, "77", "-"), db.getDescription(DatabaseManager.T_SPECIES, null, "-")));
    }

    /**
     * Each call saves a separate outbreak built from the sample, with its own locality, status,
     * dates and notification flag.
     */
    private void save(String locality, String status, Date savedOn, Date sentOn, boolean notification) {
        Outbreak outbreak = sample();
        outbreak.generalInfo.localityName = locality;
        outbreak.diagnosis.status = status;
        outbreak.lastSavedOn = savedOn;
        outbreak.sentDate = sentOn;
        outbreak.isNotification = notification;
        assertTrue(db.saveOutbreak(outbreak));
    }

    private String firstId(String status) {
        Cursor c = db.findOutbreaksByStatus(status);
        c.moveToFirst();
        String id = c.getString(c.getColumnIndex("_id"));
        c.close();
        return id;
    }

    private RecyclerView events(String status, List<Integer> taps) {
        // The tap lambda adds to taps, so only lists that are never tapped may pass null.
        OutBreaksEventsListAdapter adapter = new OutBreaksEventsListAdapter(status, position -> taps.add(position));
        adapter.setmCursor(db.findOutbreaksByStatus(status));
        return OutbreakListAdapterTest.show(adapter);
    }

    /** The two lines of an events row and its icon's resource. */
    private static List<Object> row(RecyclerView list, int position) {
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        return asList(((TextView) row.findViewById(R.id.text1)).getText().toString(), ((TextView) row.findViewById(R.id.text2))
                .getText().toString(), shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
    }

    private static void write(File file, byte[] content) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
    }
}
