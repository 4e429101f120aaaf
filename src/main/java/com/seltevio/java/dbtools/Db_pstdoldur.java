package com.seltevio.java.dbtools;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

import twitter4j.GeoLocation;

/**
 * Binds Java values to PreparedStatement parameters, choosing the setter by each value's runtime
 * class.
 */
public class Db_pstdoldur {

    /*
     * Olasi bütün pst doldurma işlemlerini yapmaya calisicaz
     */
    public static void pstdoldur(PreparedStatement pst, Object... obj) throws SQLException, ClassNotFoundException {
        //sıra
        int sira = 0;

        // Parameters are numbered from 1 in argument order. A type matches only by exact class, so
        // a subclass such as java.sql.Date fails the java.util.Date check. An unmatched value
        // prints a message and leaves its parameter unset. sira still advances, so later positions
        // stay aligned.
        for (Object o : obj) {

            sira++;

            //eger null ise direk bunu olustur
            if (o == null) {
                // Both null and the empty string are stored as SQL NULL.
                pst.setNull(sira, Types.NULL);
                continue;
            }

            //classı
            Class oclass = o.getClass();

            //tıpı string
            if (oclass.equals(Class.forName("java.lang.String"))) {

                //eger stringin içi "" ise null yaz
                if (((String) o).equals("")) {

                    pst.setNull(sira, Types.NULL);
                    continue;

                } else {

                    pst.setString(sira, (String) o);
                    continue;
                }
            } //tipi integer ise bunu doldur
            else if (oclass.equals(Class.forName("java.lang.Integer"))) {

                pst.setInt(sira, (Integer) o);
                continue;
            } //tipi Timestamp ise bunu doldur
            else if (oclass.equals(Class.forName("java.sql.Timestamp"))) {

                pst.setTimestamp(sira, (Timestamp) o);
                continue;
            } //tipi long ise "BIGINT" bunu doldur
            else if (oclass.equals(Class.forName("java.lang.Long"))) {

                pst.setLong(sira, (Long) o);
                continue;
            } //tipi boolean ise 0 veya 1
            else if (oclass.equals(Class.forName("java.lang.Boolean"))) {

                // Booleans are written as the integers 1 or 0.
                int value = ((Boolean) o) ? 1 : 0;

                pst.setInt(sira, value);
                continue;
            } //java.util.Date ise timestamp olarak doldur
            else if (oclass.equals(Class.forName("java.util.Date"))) {

                // The Date becomes a Timestamp with the same milliseconds.
                Timestamp sqlDate = new Timestamp(((Date) o).getTime());

                pst.setTimestamp(sira, sqlDate);
                continue;
            } //java.net.URL hali ile set edilemediginden dolayi string olarak set ediyoruz
            else if (oclass.equals(Class.forName("java.net.URL"))) {
                pst.setString(sira, ((URL) o).toExternalForm());
                continue;
            } else if (oclass.equals(Class.forName("twitter4j.GeoLocation"))) {

                //Geolocation objesini dönüştürüp String bir point yaratıyoruz
                GeoLocation coordinate = (GeoLocation) o;

                // Latitude comes first, then longitude; for example 41.0 and 29.0 give "POINT(41.0
                // 29.0)".
                pst.setString(sira, "POINT(" + coordinate.getLatitude() + " " + coordinate.getLongitude() + ")");
                continue;
            } //geolocation list geliyorsa bunu olustur
            else if (oclass.equals(GeoLocation[].class)) {

                // The points are written in the given order, and the first point is not repeated
                // to close the ring. For example, two points give "POLYGON((1.0 2.0,3.0 4.0))".
                String polygon = "POLYGON((";

                //bütün ordinanatlara erisiyoruz
                GeoLocation[] coords = (GeoLocation[]) o;
                //koordinatlari yaziyoruz stringe
                for (GeoLocation geoLocation : coords) {
                    polygon += geoLocation.getLatitude() + " " + geoLocation.getLongitude() + ",";
                }
                //son virgulu siliyoruz
                polygon = polygon.substring(0, polygon.length() - 1);
                //sonrada parantezleri kapatıyoruz
                polygon += "))";

                //Stringi set ediyoruz
                pst.setString(sira, polygon);
                continue;
            } else {
                System.out.println("eksik tip ");
            }

        }

    }

    //bu fonksiyon ancak bir yere tek bir parametre girilecekse kullanılabilir.
    public static void pstdoldur2(PreparedStatement pst, int sira, Object o) throws SQLException, ClassNotFoundException {
        // This uses the same rules as pstdoldur for a single value at position sira. GeoLocation
        // arrays are not handled here and fall to the unmatched branch.
        //eger null ise direk bunu olustur
        if (o == null) {
            pst.setNull(sira, Types.NULL);
            return;
        }

        //classı
        Class oclass = o.getClass();

        //tıpı string
        if (oclass.equals(Class.forName("java.lang.String"))) {

            //eger stringin içi "" ise null yaz
            if (((String) o).equals("")) {

                pst.setNull(sira, Types.NULL);
                return;

            } else {

                pst.setString(sira, (String) o);
                return;
            }
        } //tipi integer ise bunu doldur
        else if (oclass.equals(Class.forName("java.lang.Integer"))) {

            pst.setInt(sira, (Integer) o);
            return;
        } //tipi Timestamp ise bunu doldur
        else if (oclass.equals(Class.forName("java.sql.Timestamp"))) {

            pst.setTimestamp(sira, (Timestamp) o);
            return;
        } //tipi long ise "BIGINT" bunu doldur
        else if (oclass.equals(Class.forName("java.lang.Long"))) {

            pst.setLong(sira, (Long) o);
            return;
        } //tipi boolean ise 0 veya 1 
        else if (oclass.equals(Class.forName("java.lang.Boolean"))) {

            int value = ((Boolean) o) ? 1 : 0;

            pst.setInt(sira, value);
            return;
        } //java.util.Date ise timestamp olarak doldur
        else if (oclass.equals(Class.forName("java.util.Date"))) {

            Timestamp sqlDate = new Timestamp(((Date) o).getTime());

            pst.setTimestamp(sira, sqlDate);
            return;
        } //java.net.URL hali ile set edilemediginden dolayi string olarak set ediyoruz
        else if (oclass.equals(Class.forName("java.net.URL"))) {
            pst.setString(sira, ((URL) o).toExternalForm());
            return;
        } else if (oclass.equals(Class.forName("twitter4j.GeoLocation"))) {

            //Geolocation objesini dönüştürüp String bir point yaratıyoruz
            GeoLocation geo = (GeoLocation) o;

            pst.setString(sira, "POINT(" + geo.getLatitude() + " " + geo.getLongitude() + ")");
            return;
        } else {
            System.out.println("eksik tip ");
        }
    }

}
