/*
 * Deletes extra rows that share a key value through server 1's data source and leaves one row per
 * value. Duplicate_sil counts the rows for each given entry_id in a fixed table; Duplicate_sil2
 * groups any table by a column to find the repeated values. Both then delete count-1 of those
 * rows.
 */
package com.seltevio.java.dbtools.v2;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.ArrayListHandler;

public class Db_duplicate_sil {

    public static void Duplicate_sil(Long... numbers) throws SQLException {
        DataSource ds = Db_datasource.getDataSource(1);
        QueryRunner qr = new QueryRunner(ds);
        ArrayListHandler arrayListHandler = new ArrayListHandler();
        for (Long n : numbers) {
            List<Object[]> result = qr.query("SELECT count(*) FROM sozluk.eksi_sozluk WHERE entry_id = " + n, arrayListHandler);
            if (!result.isEmpty()) {
                // count(*) arrives as a Long. With 3 rows for an id, adet is 3 and the delete
                // below removes 2, leaving 1. With no ORDER BY, the server picks which row stays.
                long adet = (Long) result.get(0)[0];
                System.out.println(n + " " + adet);
                if (adet > 1) {
                    try {
                        qr.update("DELETE FROM sozluk.eksi_sozluk WHERE entry_id = " + n + " LIMIT " + (adet - 1));
                    } catch (SQLException ex) {
                        Logger.getLogger(Db_duplicate_sil.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }

    public static void Duplicate_sil2(String database, String table, String column) throws SQLException {
        DataSource ds = Db_datasource.getDataSource(1);
        QueryRunner qr = new QueryRunner(ds);
        ArrayListHandler arrayListHandler = new ArrayListHandler();
        List<Object[]> duplicates = qr.query("SELECT count(*),"+ column +" FROM `" + database + "`.`" + table + "` GROUP BY 2 HAVING count(*) > 1",arrayListHandler);
        for (Object[] row : duplicates) {
            System.out.println(row[0]+" "+row[1]);
            // row[0] is the group's count and row[1] is the column value, which the cast requires
            // to come back as a BigInteger. A value seen 4 times gets LIMIT 3.
            qr.update("DELETE FROM `" + database + "`.`" + table + "` WHERE `"+ column +"` = "+(BigInteger)row[1]+" LIMIT "+((Long)row[0]-1));
        }
    }

    public static void main(String[] args) throws SQLException {
        Duplicate_sil2("sozluk","itu_sozluk","entry_id");
    }
}
