/*
 * Integration tests of the dbtools helpers on a live MariaDB: connecting per server number,
 * inserting rows, running statements, reading one column, and binding Java values to a prepared
 * statement. Tests that write first empty the table, and servers 1 and 2 are mixed in one test, so
 * both must reach the same data.
 */
package com.seltevio.java.dbtools;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import org.junit.Test;
import twitter4j.GeoLocation;

/**
 * Runs against the MariaDB stand-in of stubs/mysql-standin.sh.
 */
public class DbtoolsTest {

    static final String TABLO = "customer.v2_userstream_grup";

    @Test
    public void baglantiSorguCalistirir() throws Exception {
        try (Connection con = Db_con.getConnection(2); ResultSet rs = con.createStatement().executeQuery("SELECT CURRENT_USER()")) {
            rs.next();
            // Connection 2 must log in as its own account; % is the host part CURRENT_USER reports
            // for a wildcard-host account.
            assertEquals("db_user_2@%", rs.getString(1));
        }
    }

    @Test
    public void satirlarEklenirOkunurGuncellenir() throws Exception {
        Db_run_statement.run_statement2(1, "DELETE FROM " + TABLO);
        // The empty string in row 2 is expected to be stored as NULL, as the read-back shows.
        Db_insert_rows.insert_rows(1, "v2_userstream_grup", new String[]{"id", "grup"}, new String[][]{{"1", "3"}, {"2", ""}});
        // id 1 zaten var: INSERT IGNORE onu atlar, 3 eklenir
        Db_insert_rows.insert_rows(1, "v2_userstream_grup", new String[]{"id", "grup"}, new String[][]{{"1", "9"}, {"3", "4"}});

        assertEquals("[[1, 3], [2, null], [3, 4]]", Arrays.deepToString(Db_run_statement.run_statement3(1, "SELECT id, grup FROM " + TABLO + " ORDER BY id").toArray()));
        // run_statement2 returns the affected row count: only id 2 has a NULL grup, so it is 1.
        assertEquals(1, Db_run_statement.run_statement2(2, "UPDATE " + TABLO + " SET grup = 7 WHERE grup IS NULL"));
        // Only the first selected column comes back: grup values in id order.
        assertEquals("[3, 7, 4]", Db_run_statement.run_statement(1, "SELECT grup, id FROM " + TABLO + " ORDER BY id").toString());
        assertEquals("[3, 7, 4]", Db_teksutun_getir.teksutun_getir(2, TABLO, "grup", 1).toString());
    }

    /**
     * The timeout fails the test if a bad statement is retried instead of given up.
     */
    @Test(timeout = 20000)
    public void hataliSqlTekrarDenenmez() throws Exception {
        Db_run_statement.run_statement2(1, "DELETE FROM " + TABLO);
        Db_insert_rows.insert_rows(1, "v2_userstream_grup", new String[]{"id", "yok"}, new String[][]{{"1", "3"}});
        // Each failing query is expected to yield an empty list rather than throw.
        assertEquals("[]", Db_run_statement.run_statement(1, "SELECT yok FROM " + TABLO).toString());
        assertEquals("[]", Db_run_statement.run_statement3(1, "SELECT * FROM customer.yok").toString());
        assertEquals("[]", Db_teksutun_getir.teksutun_getir(1, TABLO, "yok", 0).toString());
        assertEquals("[]", Db_run_statement.run_statement(1, "SELECT id FROM " + TABLO).toString());
    }

    @Test
    public void herTipBaglanir() throws Exception {
        Timestamp zaman = Timestamp.valueOf("2020-01-02 03:04:05");
        try (Connection con = Db_con.getConnection(1); PreparedStatement pst = con.prepareStatement("SELECT ?,?,?,?,?,?,?,?,?,?,?")) {
            Db_pstdoldur.pstdoldur(pst, "a", "", null, 5, 6L, true, zaman, new Date(zaman.getTime()), new URL("http://x.example/y?z=1"),
                    new GeoLocation(41.5, 29.25), new GeoLocation[]{new GeoLocation(1, 2), new GeoLocation(3, 4)});
            ResultSet rs = pst.executeQuery();
            rs.next();
            String[] okunan = new String[11];
            for (int i = 0; i < okunan.length; i++) {
                okunan[i] = rs.getString(i + 1);
            }
            // The empty string binds as NULL like null, true as 1, both date types as the same
            // timestamp, a GeoLocation as a WKT POINT and an array as a POLYGON.
            assertEquals("[a, null, null, 5, 6, 1, 2020-01-02 03:04:05, 2020-01-02 03:04:05, http://x.example/y?z=1, POINT(41.5 29.25), POLYGON((1.0 2.0,3.0 4.0))]",
                    Arrays.toString(okunan));

            // pstdoldur2 rebinds one 1-based parameter, keeping the other bindings for the re-run.
            Db_pstdoldur.pstdoldur2(pst, 10, new GeoLocation(7, 8));
            Db_pstdoldur.pstdoldur2(pst, 6, false);
            rs = pst.executeQuery();
            rs.next();
            assertEquals("POINT(7.0 8.0) 0", rs.getString(10) + " " + rs.getString(6));
        }
    }
}
