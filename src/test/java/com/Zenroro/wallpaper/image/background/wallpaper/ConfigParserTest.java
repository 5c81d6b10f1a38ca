package com.Zenroro.wallpaper.image.background.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 20: one ad entry of the config. */
public class ConfigParserTest {
    @Test
    public void eightItemsGiveNumbersAndNames() {
        ConfigParser entry = new ConfigParser("5, 2, 3, 1, 0, 7, Key, t");
        assertEquals(5, entry.maxStickers);
        assertEquals(2, entry.boxerCode);
        assertEquals(3, entry.maxShut);
        assertEquals(1, entry.sellingFirst);
        assertEquals(1, entry.sellingSecond);
        assertEquals(7, entry.sellingThird);
        assertEquals("key", entry.instanceKey);
        assertEquals("t", entry.boxerTarget);
    }

    @Test
    public void otherShapesGiveZerosAndEmptyNames() {
        for (String shape : new String[] {"", "5, 2, 3, 1, 0, 7, Key", "5, x, 3, 1, 0, 7, Key, t", "5, 2, 3, , 0, 7, Key, t", "5, 2, 3, x, 0, 7, Key, t", "5, 2, 3, 1, 0, x, Key, t"}) {
            ConfigParser entry = new ConfigParser(shape);
            assertEquals(0, entry.maxStickers + entry.boxerCode + entry.maxShut + entry.sellingFirst + entry.sellingSecond + entry.sellingThird);
            assertEquals("", entry.instanceKey + entry.boxerTarget);
        }
    }
}
