/*
 * Checks ConfigParser on one comma-separated entry: eight items map to six numbers and two names,
 * and any other shape leaves every number 0 and both names empty.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** One ad entry of the config. */
public class ConfigParserTest {
    @Test
    public void eightItemsGiveNumbersAndNames() {
        // Items map in order. The fifth item, 0, comes out as reload 1. The network name is
        // lowercased ("Key" becomes "key"), while the unit id is kept as given.
        ConfigParser entry = new ConfigParser("5, 2, 3, 1, 0, 7, Key, t");
        assertEquals(5, entry.maxDailyEncounters);
        assertEquals(2, entry.delay);
        assertEquals(3, entry.maxDailyClicks);
        assertEquals(1, entry.itemsThreshold);
        assertEquals(1, entry.reload);
        assertEquals(7, entry.maxClicks);
        assertEquals("key", entry.network);
        assertEquals("t", entry.adUnitId);
    }

    @Test
    public void otherShapesGiveZerosAndEmptyNames() {
        // The shapes tried are: empty input, seven items, and a non-numeric or blank item in the
        // second, fourth or sixth place.
        for (String shape : new String[] {"", "5, 2, 3, 1, 0, 7, Key", "5, x, 3, 1, 0, 7, Key, t", "5, 2, 3, , 0, 7, Key, t", "5, 2, 3, x, 0, 7, Key, t", "5, 2, 3, 1, 0, x, Key, t"}) {
            ConfigParser entry = new ConfigParser(shape);
            assertEquals(0, entry.maxDailyEncounters + entry.delay + entry.maxDailyClicks + entry.itemsThreshold + entry.reload + entry.maxClicks);
            assertEquals("", entry.network + entry.adUnitId);
        }
    }
}
