/*
 * Splits a table's rows into numbered groups by writing a group number into a given column. Each
 * method resets that column to 0, counts the rows, then repeats UPDATE ... WHERE column = 0 LIMIT
 * n with the next number, so the server's row order decides the membership. grupla starts from a
 * target size, grupla2 from a group count, and grupla3 from an exact size. An SQLException is
 * logged and stops the JVM.
 */
package com.seltevio.java.dbtools.v2;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.ArrayListHandler;

public class Db_tabloyu_grupla {

    public static void grupla(int server, String tablo, int grupboyutu, String column) {
        DataSource ds = Db_datasource.getDataSource(server);
        QueryRunner qr = new QueryRunner(ds);
        ArrayListHandler arrayListHandler = new ArrayListHandler();
        try {
            qr.update("UPDATE " + tablo + " SET " + column + " = 0");

            long totalrow = (Long) qr.query("SELECT count(*) FROM " + tablo, arrayListHandler).get(0)[0];
            // Runs total/size+1 passes of total/(total/size+1) rows: 1000 rows, size 300 gives 4
            // groups of 250. Rounding can leave rows untagged; the last update puts them in group 1.
            // A size of 0 throws ArithmeticException, which is not caught.
            for (int i = 1; i <= totalrow / grupboyutu + 1; i++) {
                qr.update("UPDATE " + tablo + " SET " + column + " = " + i + " WHERE " + column + " = 0 LIMIT " + totalrow / (totalrow / grupboyutu + 1));
            }
            qr.update("UPDATE "+tablo+" SET "+column+" = 1" + " WHERE "+column+" = 0");
        } catch (SQLException ex) {
            Logger.getLogger(Db_tabloyu_grupla.class.getName()).log(Level.SEVERE, null, ex);
            // Ends the whole JVM with status 1, so the failure shows in the exit status.
            System.exit(1);
        }
    }

    public static void grupla2(int server, String tablo, int grupadedi, String column) {
        DataSource ds = Db_datasource.getDataSource(server);
        QueryRunner qr = new QueryRunner(ds);
        ArrayListHandler arrayListHandler = new ArrayListHandler();
        try {
            qr.update("UPDATE " + tablo + " SET " + column + " = 0");

            long totalrow = (Long) qr.query("SELECT count(*) FROM " + tablo, arrayListHandler).get(0)[0];
            // Rounds the size up so that every row gets a group. For example, 1000 rows in 3
            // groups gives ceil(333.33) = 334, so groups 1 and 2 hold 334 rows and group 3 holds
            // 332.
            int grupboyutu = new Double(Math.ceil(new Double(totalrow) / new Double(grupadedi))).intValue();
            for (int i = 1; i <= grupadedi; i++) {
                qr.update("UPDATE " + tablo + " SET " + column + " = " + i + " WHERE " + column + " = 0 LIMIT " + grupboyutu);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Db_tabloyu_grupla.class.getName()).log(Level.SEVERE, null, ex);
            System.exit(1);
        }
    }

    public static void grupla3(int server, String tablo, int kesingrupboyutu, String column) {
        DataSource ds = Db_datasource.getDataSource(server);
        QueryRunner qr = new QueryRunner(ds);
        ArrayListHandler arrayListHandler = new ArrayListHandler();
        try {
            qr.update("UPDATE " + tablo + " SET " + column + " = 0");

            long totalrow = (Long) qr.query("SELECT count(*) FROM " + tablo, arrayListHandler).get(0)[0];
            boolean devam = true;
            int k = 0;
            do {
                int update = qr.update("update " + tablo + " SET " + column + " = " + ++k + " WHERE " + column + " = 0 LIMIT " + kesingrupboyutu);
                // Stops after the first short update. For example, 1000 rows with size 300 give
                // groups 1 to 3 of 300 and group 4 of 100. With 900 rows, the fourth update tags 0
                // rows, so no row gets 4.
                if (update < kesingrupboyutu) {
                    devam = false;
                }
            } while (devam);
        } catch (SQLException ex) {
            Logger.getLogger(Db_tabloyu_grupla.class.getName()).log(Level.SEVERE, null, ex);
            System.exit(1);
        }
    }
}
