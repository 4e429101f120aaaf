/*
 * Tests arraybolucu.arraybol, which is expected to cut a list of longs, in order, into arrays of
 * the given size, with only the last array shorter.
 */
package com.seltevio.java.array;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import org.junit.Test;

public class arraybolucuTest {

    static ArrayList<Long> liste(int adet) {
        ArrayList<Long> o = new ArrayList<>();
        for (long i = 0; i < adet; i++) {
            o.add(i);
        }
        return o;
    }

    @Test
    public void sonParcaKisaKalir() {
        // 111 values in chunks of 50 give arrays of 50, 50 and 11, so chunk 1 starts at value 50
        // and chunk 2 holds 100 to 110.
        ArrayList<long[]> parcalar = arraybolucu.arraybol(liste(111), 50);
        assertEquals(3, parcalar.size());
        assertEquals(50, parcalar.get(1).length);
        assertEquals(50L, parcalar.get(1)[0]);
        assertArrayEquals(new long[]{100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110}, parcalar.get(2));
    }

    @Test
    public void tamBolunenListe() {
        ArrayList<long[]> parcalar = arraybolucu.arraybol(liste(6), 3);
        assertEquals(2, parcalar.size());
        assertArrayEquals(new long[]{3, 4, 5}, parcalar.get(1));
    }
}
