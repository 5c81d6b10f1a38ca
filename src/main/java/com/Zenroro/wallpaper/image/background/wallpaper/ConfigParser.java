package com.Zenroro.wallpaper.image.background.wallpaper;

/**
 * Parses a comma-separated list of at least eight items. Any other shape leaves every number at 0
 * and both strings empty.
 */
public class ConfigParser {
	long maxStickers;
	long boxerCode;
	long maxShut;
	long sellingFirst;
	long sellingSecond;
	long sellingThird;
	String instanceKey;
	String boxerTarget;

	public ConfigParser(String string) {
		String[] items = string.split(",");
		// Items 0 to 5 must be whole numbers. For example, "5, 2, 3, 1, 0, 7, Key, t" gives
		// maxStickers 5, sellingSecond 1 and instanceKey "key".
		if (items.length > 7) {
			if (isNumeric(items[0].replace(" ", "")) && isNumeric(items[1].replace(" ", ""))
					&& isNumeric(items[2].replace(" ", "")) && isNumeric(items[3].replace(" ", "")) && isNumeric(items[4].replace(" ", ""))
					&& isNumeric(items[5].replace(" ", ""))) {
				maxStickers = Long.parseLong(items[0].replace(" ", ""));
				boxerCode = Long.parseLong(items[1].replace(" ", ""));
				maxShut = Long.parseLong(items[2].replace(" ", ""));
				sellingFirst = Long.parseLong(items[3].replace(" ", ""));
				sellingSecond = Long.parseLong(items[4].replace(" ", ""));
				// Raised to at least 1, so 0 or a negative value is never kept.
				if (sellingSecond < 1)
					sellingSecond = 1;
				sellingThird = Long.parseLong(items[5].replace(" ", ""));
				instanceKey = items[6].replace(" ", "").toLowerCase();
				boxerTarget = items[7].replace(" ", "");
			} else {
				maxStickers = 0;
				boxerCode = 0;
				maxShut = 0;
				sellingFirst = 0;
				sellingSecond = 0;
				sellingThird = 0;
				instanceKey = "";
				boxerTarget = "";
			}
		} else {
			maxStickers = 0;
			boxerCode = 0;
			maxShut = 0;
			sellingFirst = 0;
			sellingSecond = 0;
			sellingThird = 0;
			instanceKey = "";
			boxerTarget = "";
		}
	}

	/**
	 * Accepts only what Long.parseLong accepts: an optional sign and digits within long range.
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
