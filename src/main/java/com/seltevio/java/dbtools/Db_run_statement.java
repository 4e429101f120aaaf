/*
 * Runs SQL text against the server chosen by number and returns one of three things: the first
 * column of each row as strings, every column of each row as objects, or an update count. Both
 * query methods share one shape. Each attempt opens a fresh connection and reads all rows. On a
 * SQLException it sleeps a second and, if Db_con.tekrarDenenir allows, starts over with a cleared
 * result. The update method makes a single attempt.
 */
package com.seltevio.java.dbtools;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Db_run_statement {

    /**
     * Returns only the first column of each row as a string. A SQLException is retried every second
     * without limit, except an error in the SQL or the data (SQLSTATE class 22, 23 or 42, such as a
     * malformed query): that one is logged and the rows read before it are returned.
     */
    public static ArrayList<String> run_statement(int db, String sql) {

        ArrayList<String> result = new ArrayList<>();

        //bu kısımda tekrar dene durumuna girip girmemiz gerekiyor anlamak için boolean ekledim
        boolean tekrardene = false;

        do {

            // Cleared on every attempt so that rows read before a retried failure are not
            // duplicated by the next pass.
            result.clear();

            tekrardene = false;
            // Db_con.getConnection itself waits and retries until it connects, so the loop here
            // covers failures after a connection is made.
            Connection con = Db_con.getConnection(db);

            Statement st = null;
            ResultSet rs = null;

            try {

                st = con.createStatement();

                st.setFetchSize(Integer.MAX_VALUE);
                rs = st.executeQuery(sql);

                while (rs.next()) {

                    result.add(rs.getString(1));
                }

            } catch (SQLException ex) {

                tekrardene = Db_con.tekrarDenenir(ex);
                Logger.getLogger(Db_run_statement.class.getName()).log(Level.SEVERE, null, ex);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex1) {
                    Logger.getLogger(Db_run_statement.class.getName()).log(Level.SEVERE, null, ex1);
                }

            } finally {

                // Closed in reverse order of opening, before any retry opens a new connection, so
                // nothing is reused across attempts.
                try {

                    if (rs != null) {
                        rs.close();
                    }
                    if (st != null) {
                        st.close();
                    }
                    con.close();

                } catch (SQLException ex) {
                    Logger.getLogger(Db_run_statement.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } while (tekrardene);

        return result;
    }

    /**
     * Same retry rules as run_statement, but each row comes back as an Object array holding every
     * column in select order, with each value as getObject returns it.
     */
    public static ArrayList<Object[]> run_statement3(int db, String sql) {
    
        ArrayList<Object[]> result = new ArrayList<>();

        //bu kısımda tekrar dene durumuna girip girmemiz gerekiyor anlamak için boolean ekledim
        boolean tekrardene = false;

        do {

            result.clear();

            tekrardene = false;
            Connection con = Db_con.getConnection(db);

            Statement st = null;
            ResultSet rs = null;

            try {

                st = con.createStatement();
                
                

                st.setFetchSize(Integer.MAX_VALUE);
                rs = st.executeQuery(sql);
                
                ResultSetMetaData metaData = rs.getMetaData();
                
                // Read once from the metadata, so every row array has the same length.
                int columnCount = metaData.getColumnCount();
                
                
                while (rs.next()) {
                    
                    Object[] row = new Object[columnCount];
                    
                    for (int i = 0; i < columnCount; i++) {
                        // JDBC columns start at 1, so array slot i holds column i+1.
                        row[i]=rs.getObject(i+1);
                    }

                    result.add(row );
                    
                }

            } catch (SQLException ex) {

                tekrardene = Db_con.tekrarDenenir(ex);
                Logger.getLogger(Db_run_statement.class.getName()).log(Level.SEVERE, null, ex);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex1) {
                    Logger.getLogger(Db_run_statement.class.getName()).log(Level.SEVERE, null, ex1);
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
                    Logger.getLogger(Db_run_statement.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } while (tekrardene);

        return result;
    }
    
    
    /**
     * Runs one update statement with no retry of its own and returns the affected row count. A
     * SQLException is passed to the caller after the statement and connection are closed.
     */
    public static int run_statement2(int db, String sql) throws SQLException {

        int result = -1;

        Connection con = Db_con.getConnection(db);

        Statement st = null;

        try {

            st = con.createStatement();

            result = st.executeUpdate(sql);

        } finally {

            try {

                if (st != null) {
                    st.close();
                }
                con.close();

            } catch (SQLException ex) {
                Logger.getLogger(Db_run_statement.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        return result;
    }

    public static void main(String args[]) {

        //grubu bos olan satirlari 5000'erli gruplara ayiriyoruz
        for (int i = 1; i < 200; i++) {
            try {
                // Each pass gives group i to up to 5000 rows that still have no group. For 12000
                // such rows, passes 1 to 3 report 5000, 5000 and 2000, and every later pass
                // reports 0.
                int run_statement2 = run_statement2(1,
                        "UPDATE customer.v2_userstream_grup set grup = " + i + " WHERE grup is null limit 5000");
                System.out.println(i + " " + run_statement2);
            } catch (SQLException ex) {
                Logger.getLogger(Db_run_statement.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
