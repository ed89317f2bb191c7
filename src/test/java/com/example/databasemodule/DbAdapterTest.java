/*
 * Checks the bookmark store on its own: records are added, listed newest first, looked up, checked
 * and deleted by their chapter and hadith numbers, and updated by row id. Each test opens its own
 * DbAdapter on the application context before it runs and closes it afterwards, so no connection
 * outlives a test.
 */
package com.example.databasemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {

    private DbAdapter db;

    @Before
    public void open() {
        db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void addFetchCheckAndDelete() {
        // addTask returns the new row's id; the list comes back newest first, so the second id
        // leads.
        long first = db.addTask(new OneRecord("01. A", "one.....", 0, 3));
        long second = db.addTask(new OneRecord("03. C", "two.....", 2, 1));
        List<OneRecord> all = db.fetchAllTasks();
        assertEquals(second, all.get(0).getId());
        assertEquals(first, all.get(1).getId());

        OneRecord one = db.fetchoneRecord(2, 1);
        assertEquals("03. C", one.getChapter());
        assertEquals("two.....", one.getHadith());
        assertTrue(db.AlreadyBookmarked(2, 1));
        assertFalse(db.AlreadyBookmarked(1, 2));

        // Deleting by chapter and hadith numbers returns the id of the removed row here, and
        // afterwards the check no longer finds it.
        assertEquals(second, db.deleteTask(2, 1));
        assertFalse(db.AlreadyBookmarked(2, 1));
        assertEquals(1, db.fetchAllTasks().size());
    }

    @Test
    public void updateChangesKnownIdOnly() {
        long id = db.addTask(new OneRecord("01. A", "one.....", 0, 0));
        // The update matches on the id given as a string and reports whether a row changed; an id
        // one past the only row matches none.
        assertTrue(db.updateTask(String.valueOf(id), new OneRecord("02. B", "two.....", 1, 4)));
        assertEquals("02. B", db.fetchoneRecord(1, 4).getChapter());
        assertFalse(db.updateTask(String.valueOf(id + 1), new OneRecord("x", "y", 5, 5)));
    }

    @Test
    public void recordWithNullTextIsRefused() {
        // A null chapter makes the insert fail, reported as -1, and nothing is stored.
        assertEquals(-1, db.addTask(new OneRecord(null, "one.....", 0, 0)));
        assertEquals(0, db.fetchAllTasks().size());
    }
}
