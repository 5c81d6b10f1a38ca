/*
 * Holds a SettingsData together with a long duration.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

public class CountdownSettings {
	public SettingsData settings;
	public long duration;
}
