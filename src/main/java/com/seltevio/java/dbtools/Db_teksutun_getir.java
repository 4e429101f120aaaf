/*
 * Reads one named column from a named table as strings, retrying a failed read up to a number of
 * attempts the caller gives. The table and column names are pasted into the SELECT text as given.
 * A connection comes from Db_con.getConnection and is opened and closed on each attempt.
 */
package com.seltevio.java.dbtools;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Db_teksutun_getir {

    public static ArrayList<String> teksutun_getir(int server, String tablo, String sutun, int kackezdenesin) {

        ArrayList<String> result = new ArrayList<>();

        //tekrar sayisi
        int tekrarsayisi = 0;
        
        //bu kısımda tekrar dene durumuna girip girmemiz gerekiyor anlamak için boolean ekledim
        boolean tekrardene = false;

        do {
            // Counts attempts, including the first, for the limit in the loop condition.
            tekrarsayisi++;


            result.clear();

            tekrardene = false;
            Connection con = Db_con.getConnection(server);

            Statement st = null;
            ResultSet rs = null;

            try {

                st = con.createStatement();

                st.setFetchSize(Integer.MAX_VALUE);
                rs = st.executeQuery("SELECT " + sutun + " FROM " + tablo);

                while (rs.next()) {

                    result.add(rs.getString(1));
                }

            } catch (SQLException ex) {

                tekrardene = Db_con.tekrarDenenir(ex);
                Logger.getLogger(Db_teksutun_getir.class.getName()).log(Level.SEVERE, null, ex);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex1) {
                    Logger.getLogger(Db_teksutun_getir.class.getName()).log(Level.SEVERE, null, ex1);
                }

            } finally {

                try {

                    if (rs != null) {
                        rs.close();
                    }
                    if (st != null) {
                        st.close();
                    }
                    con.close();

                } catch (SQLException ex) {
                    Logger.getLogger(Db_teksutun_getir.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } while((kackezdenesin <= 0 || tekrarsayisi<kackezdenesin) && tekrardene);
        
        // The loop stops after kackezdenesin attempts, but never stops on count alone when that is
        // zero or less. With 3, a third failed attempt ends it because 3<3 is false, and the rows
        // read in that last attempt are returned.
        return result;
    }

}
