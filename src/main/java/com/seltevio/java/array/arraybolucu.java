/*
 * Splits a list of Long values into consecutive long arrays of a fixed size, keeping their order,
 * with a shorter last array for any remainder.
 */
package com.seltevio.java.array;

import java.util.ArrayList;

public class arraybolucu {

    /**
     * 
     * diziyi verdigin sayi kadar ufak parcalara bolup bir dizi dizi olarak
     * döndürecek :D
     *
     * o = bolunecek liste, kucuk = parca boyutu
     */
    public static ArrayList<long[]> arraybol(ArrayList<Long> o, int kucuk) {
        int buyuk = o.size();
        // Number of full chunks. A chunk size of zero throws ArithmeticException here, and an
        // empty list gives zero chunks and an empty result.
        int kacdefa = buyuk / kucuk;

        //sayi tam bolunuyorsa
        if ((buyuk % kucuk) == 0) {
            ArrayList<long[]> result = new ArrayList<>();
            for (int i = 0; i < kacdefa; i++) {
                long[] kucukarray = new long[kucuk];

                for (int j = 0; j < kucuk; j++) {

                    // Element j of chunk i sits at i*kucuk+j in the source, so chunks never
                    // overlap. A null element throws when it is unboxed into the long array.
                    kucukarray[j] = o.get(i * kucuk + j);
                }
                result.add(kucukarray);
            }
            return result;
        } else {
            //sonda fazladan kalan varsa bir daha loopluyoruzkalan kadar diziye ekliyoruz

            ArrayList<long[]> result = new ArrayList<>();
            for (int i = 0; i < kacdefa; i++) {
                long[] kucukarray = new long[kucuk];

                for (int j = 0; j < kucuk; j++) {

                    kucukarray[j] = o.get(i * kucuk + j);
                }
                result.add(kucukarray);
            }

            // The remainder chunk starts right after the last full one: for 111 values in chunks
            // of 50, that is index 100, with length 11.
            long[] kucukarray = new long[buyuk % kucuk];

            for (int j = 0; j < kucukarray.length; j++) {

                kucukarray[j] = o.get((kucuk * kacdefa) + j);
            }
            result.add(kucukarray);

            return result;
        }
    }

    public static void main(String[] s) {
        ArrayList<Long> a = new ArrayList<Long>();
        for (int i = 0; i < 111; i++) {
            a.add(new Long(i));
        }

        ArrayList<long[]> arraybol = arraybol(a, 50);

        for (long[] x : arraybol) {
            System.out.println(x.length);
        }
    }
}
