package com.seltevio.java.dbtools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Db_insert_rows {

    /**
     * insert için gerekli ?,?,? vb. oluşturur
     *
     * @param s dizi uzunlugunu öğrenmek icin !!!!! dikkat 2 boyuttu, sadece ilk satira bakilir
     * @return virgülle ayrılmış soru işaretleri
     */
    static String soruisaretleri(String[][] s) {

        // Only the first row's length is used, so every row must have that many values. A row of 3
        // gives "?,?,?", and an empty array gives "".
        String result = "";

        for (String[] tek : s) {
            for (int j = 0; j < tek.length; j++) {
                result += "?,";
            }

            break;
        }

        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    /*
     * Generic olarak tablolara veriyi insert et
     *
     */
    public static void insert_rows(int db, String table, String[] column, String[][] values) {

        //column isimlerini döndürüyoruz virgülle ayrılmış olarak
        String cols = "";

        // The trailing comma is cut afterwards, so column must hold at least one name. An empty
        // array would make that substring throw.
        for (String col : column) {

            cols += col + ",";
        }

        //son virgülü temizliyoruz
        cols = cols.substring(0, cols.length() - 1);
        System.out.println(cols);

        //bu kısımda tekrar dene durumuna girip girmemiz gerekiyor anlamak için boolean ekledim
        boolean tekrardene = false;

        do {
            tekrardene = false;
            Connection con = Db_con.getConnection(db);

            PreparedStatement pst = null;

            try {

                // Auto-commit is off so that the whole batch becomes visible at the single commit
                // below.
                con.setAutoCommit(false);

                // The table and column names are joined into the SQL text and only the values are
                // bound. The target is always the customer schema, and INSERT IGNORE skips rows
                // that clash with existing keys.
                pst = con.prepareStatement("INSERT IGNORE INTO customer." + table + "(" + cols + ") VALUES(" + soruisaretleri(values) + ")");

                for (String[] value : values) {
                    //pstler dolduruluyor

                    Db_pstdoldur.pstdoldur(pst, (Object[]) value);

                    pst.addBatch();
                }

                pst.executeBatch();

                con.commit();

            } catch (SQLException ex) {

                // After a SQLException the whole batch is rebuilt on a new connection after one
                // second, with no limit on attempts, unless Db_con.tekrarDenenir says that it would
                // fail again.
                tekrardene = Db_con.tekrarDenenir(ex);
                Logger.getLogger(Db_insert_rows.class.getName()).log(Level.SEVERE, null, ex);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex1) {
                    Logger.getLogger(Db_insert_rows.class.getName()).log(Level.SEVERE, null, ex1);
                }

            } catch (ClassNotFoundException ex) {
                // A ClassNotFoundException raised while binding values is only logged. The loop
                // ends without commit.
                Logger.getLogger(Db_insert_rows.class.getName()).log(Level.SEVERE, null, ex);
            } finally {

                try {
                    if (pst != null) {
                        pst.close();
                    }
                    con.close();
                } catch (SQLException ex) {
                    Logger.getLogger(Db_insert_rows.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } while (tekrardene);

    }
}
