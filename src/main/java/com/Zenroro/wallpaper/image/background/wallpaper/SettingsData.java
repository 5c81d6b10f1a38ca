/*
 * Plain holder that Gson fills from stored JSON. MainActivity reads only jaichand41 from it, as
 * the input string for ConfigParser.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

public class SettingsData {
	public String nursery;
	public String jaichand11;
	public String jaichand12;
	public String jaichand21;
	public String jaichand22;
	public String jaichand31;
	public String jaichand32;
	public String jaichand41;
	public String jaichand42;
	public String anugya;
	public String molly;
	public String regina;
	public long move;
	public long arrest;
	public long surf;
	public long practice;
	public long milling;
}
