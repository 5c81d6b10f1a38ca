/*
 * Turns one comma-separated string into eight settings: six whole numbers, a lower-cased network
 * name and an ad unit id. Spaces are removed from every item before use. If the input has fewer
 * than eight items, or any of the first six is not a whole number, all numbers are zero and both
 * strings are empty.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

public class ConfigParser {
	long maxDailyEncounters;
	long delay;
	long maxDailyClicks;
	long itemsThreshold;
	long reload;
	long maxClicks;
	String network;
	String adUnitId;

	public ConfigParser(String string) {
		String[] items = string.split(",");
		// Items 0 to 5 must be whole numbers. For example, "5, 2, 3, 1, 0, 7, Key, t" gives
		// maxDailyEncounters 5, reload 1 and network "key".
		if (items.length > 7) {
			// Spaces are stripped before the check, so " 12 " passes, and any items after index 7
			// are ignored; split drops trailing empty items, so "1,2,3,4,5,6,net," has only seven.
			if (isNumeric(items[0].replace(" ", "")) && isNumeric(items[1].replace(" ", ""))
					&& isNumeric(items[2].replace(" ", "")) && isNumeric(items[3].replace(" ", "")) && isNumeric(items[4].replace(" ", ""))
					&& isNumeric(items[5].replace(" ", ""))) {
				maxDailyEncounters = Long.parseLong(items[0].replace(" ", ""));
				delay = Long.parseLong(items[1].replace(" ", ""));
				maxDailyClicks = Long.parseLong(items[2].replace(" ", ""));
				itemsThreshold = Long.parseLong(items[3].replace(" ", ""));
				reload = Long.parseLong(items[4].replace(" ", ""));
				// Only a successful parse raises reload to at least 1; both fallback branches
				// leave it at 0.
				if (reload < 1)
					reload = 1;
				maxClicks = Long.parseLong(items[5].replace(" ", ""));
				network = items[6].replace(" ", "").toLowerCase();
				adUnitId = items[7].replace(" ", "");
			} else {
				maxDailyEncounters = 0;
				delay = 0;
				maxDailyClicks = 0;
				itemsThreshold = 0;
				reload = 0;
				maxClicks = 0;
				network = "";
				adUnitId = "";
			}
		} else {
			maxDailyEncounters = 0;
			delay = 0;
			maxDailyClicks = 0;
			itemsThreshold = 0;
			reload = 0;
			maxClicks = 0;
			network = "";
			adUnitId = "";
		}
	}

	/**
	 * Any value Long.parseLong accepts counts, including a leading minus sign; an empty string or
	 * a value past the long range gives false.
	 */
	public boolean isNumeric(String str) {
		try {
			Long.parseLong(str);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}
