package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.gson.JsonObject;
import com.snail.DoSimCard.host.AppHost;
import com.snail.DoSimCard.host.AppRunner;
import com.snail.statistics.SnailStatistics;
import com.snail.statistics.db.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The statistics module's events, called as its caller would, against the statistics
 * collector and the IP lookup of the stand-in (MiscApi); unsent rows wait in statistics.db.
 */
@RunWith(AppRunner.class)
public class StatisticsTest {
    private StandInServer server;
    private Context context;
    private String event;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        context = AppHost.app();
        event = "e" + System.nanoTime();
        // the module's state as a new process has it
        SnailStatistics.mAddressId = "";
        SnailStatistics.needAddressId = true;
        SnailStatistics.useragent = null;
        SnailStatistics.lists.clear();
        SnailStatistics.sSaveSendData = false;
        Field instance = DBManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void serverUp() {
        server.misc().statisticsAvailable(true);
    }

    /**
     * An event committed before the user agent is set up waits for the place of the IP
     * lookup, then goes out with the user agent that names it (110000 = 北京市).
     */
    @Test
    public void eventWithUserAgent() {
        SnailStatistics.commitOneEvent(context, "http://stat.example/event?name=" + event, null, "ch01");
        assertEquals(1, SnailStatistics.lists.size());
        SnailStatistics.initUserAgent(context, false, "osid01", "partner01", "4.0.3");
        AppHost.waitFor("the event", () -> rows().size() == 1);

        JsonObject row = rows().get(0);
        assertEquals("GET", row.get("method").getAsString());
        String agent = row.get("userAgent").getAsString();
        assertTrue(agent, agent.endsWith("|110000"));
        assertTrue(agent, agent.contains("|osid01|") && agent.contains("|partner01|ch01|4.0.3|"));
        assertEquals("110000", SnailStatistics.mAddressId);
        assertTrue(SnailStatistics.lists.isEmpty());
    }

    /**
     * An event queued in statistics.db and sent: the collector gets it, and the sent row
     * leaves the queue (kept among the sent rows, as the caller asked).
     */
    @Test
    public void queuedEventSentAndDeleted() {
        SnailStatistics.sSaveSendData = true;
        SnailStatistics.commitOneEvent(context, true, "http://stat.example/queued?name=" + event + "&level=3");
        AppHost.waitFor("the event", () -> rows().size() == 1);
        assertEquals("POST", rows().get(0).get("method").getAsString());
        assertEquals("3", rows().get(0).getAsJsonObject("params").get("level").getAsString());
        AppHost.waitFor("the row moved to the sent rows", () -> stored(0) && "1".equals(query("SELECT COUNT(*) FROM sendstatistics")));
    }

    /**
     * An event the collector refuses is kept in statistics.db; a resend that fails keeps it,
     * one that succeeds (HTTP 200) deletes it. A stored POST row goes out with its form values.
     */
    @Test
    public void unsentRowsResentAndDeleted() {
        server.misc().statisticsAvailable(false);
        SnailStatistics.commitOneEvent(context, "http://stat.example/event?name=" + event, "110000", "ch01");
        AppHost.waitFor("the row kept", () -> stored(1));

        SnailStatistics.commitAllData(context);
        AppHost.waitFor("the row back to unsent", () -> "1".equals(query("SELECT COUNT(*) FROM statistics WHERE statues = 0")));
        assertEquals(0, rows().size());

        server.misc().statisticsAvailable(true);
        SnailStatistics.inserTest(context, "http://stat.example/form?name=" + event + "&step=2");
        AppHost.waitFor("the form row kept", () -> stored(2));
        SnailStatistics.commitAllData(context);
        AppHost.waitFor("the rows deleted", () -> stored(0));

        assertEquals(2, rows().size());
        JsonObject form = rows().stream().filter(r -> r.get("method").getAsString().equals("POST")).findFirst().get();
        assertEquals("/form", form.get("path").getAsString());
        assertEquals("2", form.getAsJsonObject("params").get("step").getAsString());
    }

    /** The collector's rows of this test's event. */
    private List<JsonObject> rows() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : server.misc().statisticsRows()) {
            if (r.get("params").toString().contains(event)) out.add(r);
        }
        return out;
    }

    /** Whether statistics.db holds this many pending rows. */
    private boolean stored(int rows) {
        return String.valueOf(rows).equals(query("SELECT COUNT(*) FROM statistics"));
    }

    /** The first value of a query on statistics.db, or null before the module made its tables. */
    private String query(String sql) {
        if (!context.getDatabasePath("statistics.db").exists()) return null;
        try (SQLiteDatabase db = database(); Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (SQLiteException e) {
            return null;
        }
    }

    private SQLiteDatabase database() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath("statistics.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }
}
