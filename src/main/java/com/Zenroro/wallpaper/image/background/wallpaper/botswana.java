/*
 * Lets the user browse bundled images in a Gallery, show the selected one full size, set it as the
 * system wallpaper, save a copy to Downloads or share it through a chooser, and drives ad loading
 * from settings kept in SharedPreferences. onCreate first fills the "ietf" preferences from an
 * encoded raw resource and reads its string keys into fields. It then seeds per-session counters
 * and random values, builds the views, and compares a local "duration" count with one in Firebase
 * Realtime Database to decide whether to apply local settings or download new ones. applyConfig,
 * refreshPreview and onResume read the JSON settings under "zaiden" and ask AdManager to load or
 * show ads when the daily limits and the "tribes" and "vigorous" preferences allow. Each selection
 * change starts a LoadImageTask, which decodes the full image in the background and swaps it into
 * wallpaperView, recycling the previous bitmap.
 */
package com.Zenroro.wallpaper.image.background.wallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own gallery selection and click listener. Most string fields are filled in onCreate
 * from the "ietf" store, so they are null until onCreate runs.
 */
public class botswana extends Activity
	implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	
	/**
	 * Decodes one full-size image, chosen by its index into imageResIds, off the main thread. Only
	 * one task is tracked at a time through loadTask, and a superseded task is cancelled at the
	 * decoder level through decodeOptions.
	 */
	class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {

		botswana activity;
		BitmapFactory.Options decodeOptions;

		LoadImageTask(botswana activity) {		
			this.activity = activity;
			// ARGB_8888 with dithering off keeps full colour precision during decoding; dithering
			// is set on the drawable later, in onPostExecute.
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inDither = false;
			decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		}

		/**
		 * Both steps are needed: requestCancelDecode stops a decode already in progress, while
		 * cancel(true) marks the task so that doInBackground and onPostExecute see isCancelled.
		 */
		void cancelDecode() {
			decodeOptions.requestCancelDecode();
			super.cancel(true);
		}

		@Override
		protected Bitmap doInBackground(Integer... integers) {
			if (isCancelled()) {
				return null;
			} else {
				try {
					// The Integer argument is a gallery position used as an index into
					// imageResIds, so that list must be at least as long as previewResIds. An
					// OutOfMemoryError yields null, which onPostExecute ignores, leaving the
					// current image on screen.
					return BitmapFactory.decodeResource(activity.getResources(), activity.imageResIds
						.get(integers[0].intValue()).intValue(), decodeOptions);
				}catch(OutOfMemoryError outofmemoryerror){
					return null;
				}
			}
		}

		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap == null) {
				return;
			}
			// mCancel is set by requestCancelDecode. A bitmap from a cancelled or superseded task
			// is recycled rather than shown, so only the newest selection reaches the view.
			if (!isCancelled() && !decodeOptions.mCancel) {
				// The previous full-size bitmap belongs to the activity and is recycled here
				// before the new one replaces it.
				if (activity.currentBitmap != null) {
					activity.currentBitmap.recycle();
				}
				ImageView view = activity.wallpaperView;
				view.setImageBitmap(bitmap);
				botswana.setCurrentBitmap(activity, bitmap);
				Drawable drawable = view.getDrawable();
				drawable.setFilterBitmap(true);
				drawable.setDither(true);
				view.postInvalidate();
				// Clearing loadTask records that no decode is pending.
				botswana.setLoadTask(activity, null);
			} else {
				bitmap.recycle();
			}
		}

	}

	/**
	 * Supplies the thumbnails for the Gallery. Its count comes from previewResIds, and each
	 * position maps directly to the resource id stored there.
	 */
	private class ImageAdapter extends BaseAdapter {

		botswana activity;
		private android.view.LayoutInflater inflater;

		ImageAdapter(botswana owner) {
			activity = owner;
			inflater = owner.getLayoutInflater();
		}

		public int getCount() {
			return activity.previewResIds.size();
		}

		public Object getItem(int i) {
			return Integer.valueOf(i);
		}

		public long getItemId(int i) {
			return (long) i;
		}

		public android.view.View getView(int i, android.view.View view,
			android.view.ViewGroup viewgroup) {
			ImageView imageview;
			// viewCounter counts getView calls, not distinct images, so scrolling back and forth
			// also advances it. The first round fires refreshPreview once the count exceeds
			// milling plus 5; later rounds use surf. Example: with milling 10, the call that makes
			// viewCounter 16 triggers refreshPreview and resets the count to 0.
			viewCounter = viewCounter + 1;
			  // The settings JSON is re-read from prefs on every call, so a config downloaded
			  // later takes effect without rebuilding the adapter. A null result skips the
			  // counting.
			  currentConfig = new Gson().fromJson(prefs.getString("zaiden", emptyString), SettingsData.class);
			if(currentConfig != null){
				if(adapterRounds == 0){
					if(activity.viewCounter-5 > currentConfig.milling){
						activity.refreshPreview();
						activity.viewCounter = 0;
						adapterRounds += 1;
					}
				}else{
					if(activity.viewCounter > currentConfig.surf){
						activity.refreshPreview();
						activity.viewCounter = 0;
						adapterRounds += 1;
					}
				}
			}
			// A recycled view is reused as is; a new one is inflated from R.layout.straight only
			// when the Gallery has none to offer.
			if (view == null) {
				imageview = (ImageView) inflater.inflate(R.layout.straight, viewgroup, false);
			} else {
				imageview = (ImageView) view;
			}
			int j = ((Integer) activity.previewResIds.get(i)).intValue();
			imageview.setImageResource(j);
			Drawable drawable = imageview.getDrawable();
			// A resource that yields no drawable is logged, and its view is still returned so the
			// Gallery keeps its positions.
			if (drawable != null) {
				drawable.setDither(true);
				return imageview;
			}
			Log.e("launched", String.format("cortex", new Object[] { Integer.valueOf(j), Integer.valueOf(i) }));
			return imageview;
		}
	}

	/**
	 * The result arrives in onRequestPermissionsResult, which uses permissionAction to choose the
	 * pending action.
	 */
	private void requestStoragePermission() {
		ActivityCompat.requestPermissions(this, new String[] {
			"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE"
		}, permissionRequestCode);
	}
	/**
	 * Writes a default config, built from the raw-resource preferences, under databaseRoot plus
	 * "qualifying", with duration set to defaultCount. It sets the same fields as
	 * saveDefaultConfig, so the two must stay in step.
	 */
	private void createRemoteConfig(){
		newConfig = new SettingsData();
		newConfig.arrest = Long.parseLong(prefs.getString("command", emptyString));
		newConfig.move = 0;
		newConfig.milling = Long.parseLong(prefs.getString("spies", emptyString));
		newConfig.surf = Long.parseLong(prefs.getString("tamra", emptyString));
		newConfig.practice = Long.parseLong(prefs.getString("dyutit", emptyString));
		newConfig.regina = prefs.getString("sofa", emptyString);
		newConfig.molly =  prefs.getString("cocos", emptyString);
		newConfig.anugya =  prefs.getString("jaabir", emptyString);
		newConfig.nursery = nurseryValue;
		newConfig.jaichand11 = emptyString;
		newConfig.jaichand12= emptyString;
		newConfig.jaichand21 =  emptyString;
		newConfig.jaichand22 =  emptyString;
		newConfig.jaichand31 =  emptyString;
		newConfig.jaichand32 = emptyString;
		newConfig.jaichand41 =  emptyString;
		newConfig.jaichand42 = emptyString;
		CountdownSettings config = new CountdownSettings();
		config.duration = defaultCount;
		config.settings = newConfig;
		// setValue writes the whole object, replacing anything at that node, and completes
		// asynchronously; the caller does not wait for it.
		database.getReference(databaseRoot + prefs.getString("qualifying", emptyString)).setValue(config);
	}
	/**
	 * Local counterpart of createRemoteConfig. It stores the same defaults as JSON under "zaiden"
	 * and sets "barre" to defaultCount, so the next start finds a saved count equal to
	 * defaultCount. The numeric keys must hold parseable numbers, or Long.parseLong throws
	 * NumberFormatException.
	 */
	private void saveDefaultConfig(){
		newConfig = new SettingsData();
		newConfig.arrest = Long.parseLong(prefs.getString("command", emptyString));
		newConfig.move = 0;
		newConfig.milling = Long.parseLong(prefs.getString("spies", emptyString));
		newConfig.surf = Long.parseLong(prefs.getString("tamra", emptyString));
		newConfig.practice = Long.parseLong(prefs.getString("dyutit", emptyString));
		newConfig.regina = prefs.getString("sofa", emptyString);
		newConfig.molly =  prefs.getString("cocos", emptyString);
		newConfig.anugya =  prefs.getString("jaabir", emptyString);
		newConfig.nursery = nurseryValue;
		newConfig.jaichand11 = emptyString;
		newConfig.jaichand12= emptyString;
		newConfig.jaichand21 =  emptyString;
		newConfig.jaichand22 =  emptyString;
		newConfig.jaichand31 =  emptyString;
		newConfig.jaichand32 = emptyString;
		newConfig.jaichand41 =  emptyString;
		newConfig.jaichand42 = emptyString;
		Gson gson = new Gson();
		String j = gson.toJson(newConfig);
		editor.putLong("barre",  defaultCount);
		editor.putString("zaiden",  j);
		editor.apply();
		prefs = getSharedPreferences("ietf", MODE_PRIVATE);
	}
	/**
	 * Downloads the full settings node once. On success the downloaded settings and duration
	 * overwrite "zaiden" and "barre", and applyConfig then runs on the new values. Because
	 * duration is stored as "barre", the next onCreate sees equal counts and applies the local
	 * copy.
	 */
	private void loadRemoteConfig(){
		database.getReference(databaseRoot + prefs.getString("qualifying", emptyString)).addListenerForSingleValueEvent(new ValueEventListener()
		{
			
			public void onDataChange(DataSnapshot datasnapshot)
			{
				remoteConfig = datasnapshot.getValue(CountdownSettings.class);
				if(remoteConfig != null)
				{
					editor = prefs.edit();
					Gson gson = new Gson();
					String j = gson.toJson(remoteConfig.settings);
					editor.putString("zaiden", j);
					editor.putLong("barre", remoteConfig.duration);
					editor.apply();
					prefs = getSharedPreferences("ietf", MODE_PRIVATE);
					applyConfig();
				}				
			}

			public void onCancelled(DatabaseError databaseerror)
			{
				// A failed read only shows a toast; applyConfig is not run on this path.
				Toast.makeText(botswana.this, "rasaraj", Toast.LENGTH_LONG).show();										
			}
		});
	}
	/**
	 * Reads its settings from prefs, so "zaiden" must already be stored; onCreate ensures this
	 * through saveDefaultConfig or loadRemoteConfig. The rewarded and plain placements are
	 * prepared only when nursery differs from nurseryTarget.
	 */
	private void applyConfig(){
		Gson gson = new Gson();

		currentConfig = gson.fromJson(prefs.getString("zaiden", emptyString), SettingsData.class);
		// randomCount is drawn in onCreate from 1 to compressQuality, and exceeding arrest clears
		// "vigorous", which every ad condition in this class requires. Example: with
		// compressQuality 100 and arrest 30, values 31 to 100 clear it, so about 70 in 100 starts
		// do.
		if(randomCount > currentConfig.arrest)
		{	editor.putBoolean("vigorous", false);
			editor.apply();
			prefs = getSharedPreferences("ietf", MODE_PRIVATE);
		}
		if(currentConfig.nursery.equals(nurseryTarget))
		{
			// Setting "string" turns on the error toasts in onCreate's failure paths.
			editor.putBoolean("string", true);
			editor.apply();
			prefs = getSharedPreferences("ietf", MODE_PRIVATE);
		}
		else
		{			
			// A null field becomes empty, so ConfigParser always receives a string.
			if(currentConfig.jaichand21 == null){
				currentConfig.jaichand21 = "";
			}
			ConfigParser ad1 = new ConfigParser(currentConfig.jaichand21);
			// The rewarded ad is requested only when both daily counts for yaduKey3 are under
			// their limits, "tribes" is below 1, "vigorous" is set, and AdManager reports the ad
			// as due by item threshold, reload and click count.
			if(AdManager.todayEncounters(this, yaduKey3)<ad1.maxDailyEncounters && AdManager.todayClicks(this, yaduKey3)<ad1.maxDailyClicks && prefs.getLong("tribes", 0) < 1 && prefs.getBoolean("vigorous", false))
			{	if(AdManager.isAdDue(this, yaduKey3, ad1.itemsThreshold, ad1.reload, ad1.maxClicks)){
					AdManager.useNetwork(ad1.network);
					AdManager.loadRewarded(ad1.adUnitId, this, ad1.delay, yaduKey3);
					}
			}
			
			if(currentConfig.jaichand22 == null){
				currentConfig.jaichand22 = "";
			}
			ConfigParser ad2 = new ConfigParser(currentConfig.jaichand22);
			// The plain ad for yaduKey4 is loaded here without the isAdDue check; refreshPreview
			// shows it and adds that check.
			if(AdManager.todayEncounters(this, yaduKey4)<ad2.maxDailyEncounters && AdManager.todayClicks(this, yaduKey4)<ad2.maxDailyClicks  && prefs.getLong("tribes", 0) < 1 && prefs.getBoolean("vigorous", false))
			{
				AdManager.useNetwork(ad2.network);
				AdManager.loadPlain(ad2.adUnitId, this, yaduKey4);
			}	
		}
	}
	/**
	 * Only WRITE_EXTERNAL_STORAGE is checked; onClick waits for this grant before saving or
	 * sharing.
	 */
	public boolean hasStoragePermission(){
		return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * These static setters let LoadImageTask update the activity's private fields through the
	 * reference it holds.
	 */
	static void setCurrentBitmap(botswana activity, Bitmap bitmap) {
		activity.currentBitmap = bitmap;
	}

	static void setLoadTask(botswana activity, LoadImageTask task) {
		activity.loadTask = task;
	}

	/**
	 * Streams the raw full-size resource straight to the system wallpaper without decoding it, and
	 * the stream is closed even when setWallpaper fails. On an IOException the result stays unset
	 * and recordWallpaperSet is skipped.
	 */
	private void setWallpaperFromResource(int i) {
		try {
			InputStream ins = getResources().openRawResource(imageResIds.get(i).intValue());
			try {
				setWallpaper(ins);
			} finally {
				ins.close();
			}
			setResult(RESULT_OK);
			recordWallpaperSet();
		} catch (IOException ioexception) {
			Log.e("trevor", ioexception.getMessage());
		}
	}

	/**
	 * Shows the plain ad loaded for yaduKey4 by applyConfig or onResume, but only when it is both
	 * ready and due. The adapter calls this as the user browses.
	 */
	private void refreshPreview() {
		currentConfig = new Gson().fromJson(prefs.getString("zaiden", emptyString), SettingsData.class);
		if(currentConfig.jaichand22 == null){
			currentConfig.jaichand22 = "";
		}
		ConfigParser ad2 = new ConfigParser(currentConfig.jaichand22);
		if(AdManager.todayEncounters(this, yaduKey4) < ad2.maxDailyEncounters 
		   && AdManager.todayClicks(this, yaduKey4) < ad2.maxDailyClicks 
		   && prefs.getLong("tribes", 0) < 1 
		   && prefs.getBoolean("vigorous", false))
		{
			if(AdManager.isAdDue(this, yaduKey4, ad2.itemsThreshold, ad2.reload, ad2.maxClicks) && AdManager.isPlainReady(this))
			{
				AdManager.showPlain(this, ad2.delay, yaduKey4);
			}

		}
		
	}

	/**
	 * Resolves two string arrays of resource names into ids of type resourceType in package s:
	 * array i fills imageResIds and array j fills previewResIds. Names that resolve to 0 are
	 * dropped, which shifts all later indices, so the two arrays must stay in step with each other
	 * and with the names recognised reads by position.
	 */
	private void collectResourceIds(Resources resources, String s, 
			int i, int j) {
		
		String as[] = resources.getStringArray(i);
		String as1[] = as;
		int k = as1.length;
		for (int l = 0; l < k; l++) {
			String s1 = as1[l];
			int i1 = resources.getIdentifier(s1, resourceType, s);
			if (i1 != 0) {
				imageResIds.add(Integer.valueOf(i1));
			}
		}

		as = resources.getStringArray(j);
		as1 = as;
		k = as1.length;
		for (int j1 = 0; j1 < k; j1++) {
			String s2 = as1[j1];
			int k1 = resources.getIdentifier(s2, resourceType, s);
			if (k1 != 0) {
				previewResIds.add(Integer.valueOf(k1));
			}
		}

	}

	private void initResourceLists() {
		// The capacity is only a starting size and the lists grow with the arrays. Both lists are
		// rebuilt on each call, so the adapter must be created afterwards.
		previewResIds = new ArrayList<Integer>(24);
		imageResIds = new ArrayList<Integer>(24);
		Resources resources = getResources();
		// R.array.broncos lists the full-size images and R.array.mistress the previews.
		collectResourceIds(resources, getApplication().getPackageName(), R.array.broncos, R.array.mistress);
	}

	/**
	 * Copies "dheeran" to "revealed" and bumps "protective" and "curiosity" before opening the
	 * suggests screen. onCreate resets "protective" to 0 on every start and leaves "curiosity"
	 * alone, so the first counts per session and the second across sessions.
	 */
	public void recordWallpaperSet() {
		editor = prefs.edit();
		editor.putString("revealed",  prefs.getString("dheeran", emptyString));
		editor.putLong("protective", prefs.getLong("protective", 0)+1);
		editor.putLong("curiosity", prefs.getLong("curiosity", 0) + 1);
		editor.apply();
		prefs = getSharedPreferences("ietf", MODE_PRIVATE);
		startActivity(new Intent(this,suggests.class));
	}
	public void recordShare() {
		editor = prefs.edit();
		// Rebuilds the file name that recognised wrote, so recognised must have set selectedName
		// first. "asian" is reset in each onCreate, while "adhesive" accumulates.
		String q = prefs.getString("visa", emptyString)+prefs.getString("tate", emptyString)+columnPrefix+selectedName+fileExtension+fileEnding;
		editor.putString("revealed", q);
		editor.putLong("asian", prefs.getLong("asian", 0) + 1);
		editor.putLong("adhesive", prefs.getLong("adhesive", 0) + 1);
		editor.apply();
		prefs = getSharedPreferences("ietf", MODE_PRIVATE);
		startActivity(new Intent(this,suggests.class));
	}
	public void onClick(View view) {
		switch (view.getId()) {
		// Sets the selected image as wallpaper; this path needs no storage permission.
		case R.id.bloomfield:
			setWallpaperFromResource(gallery.getSelectedItemPosition());
			return;

		// Saves a copy to Downloads. On API 23 and above it first needs the runtime permission,
		// and permissionAction 1 records this action for onRequestPermissionsResult.
		case R.id.injured:
			if (android.os.Build.VERSION.SDK_INT >= 23) {
				if(hasStoragePermission()){
					recognised(gallery.getSelectedItemPosition());
					recordShare();
				}else{
					permissionAction = 1;
					requestStoragePermission();
				}
			} else {
				recognised(gallery.getSelectedItemPosition());
				recordShare();
			}
			return;

		// Breaks out to the share code after the switch, where permissionAction 2 marks sharing as
		// pending if permission has to be requested.
		case R.id.supratik:
			break;

		default:
			return;
		}
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			if(hasStoragePermission()){
				shareWallpaper(gallery.getSelectedItemPosition());
			}else{
				permissionAction = 2;
				requestStoragePermission();
			}
		} else {
			shareWallpaper(gallery.getSelectedItemPosition());
		}
	}
	/**
	 * Re-encodes the full image as PNG in a cache subfolder and shares it through FileProvider,
	 * whose authority must match the provider declared for this package. Every share overwrites
	 * the same cache file, so only one shared image is kept.
	 */
	private void shareWallpaper(int j)
	{
		InputStream ins = getResources().openRawResource(imageResIds.get(j).intValue());
		Bitmap bitmap = BitmapFactory.decodeStream(ins);
		try
		{
		      ins.close();
		      File file = new File(getCacheDir(), cacheDirName);
		      file.mkdirs();
		      FileOutputStream stream = null;
		      // The file is written by joining names with pathSeparator, while the FileProvider
		      // lookup below uses File(dir, name). Both reach the same file only when
		      // pathSeparator is a directory separator.
		      stream = new FileOutputStream(file + pathSeparator + mediaType + fileExtension + fileSuffix);
		      // compressQuality is parsed from the same "merging" key as defaultCount; PNG is
		      // lossless, so Android ignores the quality value.
		      bitmap.compress(Bitmap.CompressFormat.PNG, compressQuality, stream);
		      stream.close();
		    }
		    catch (IOException e)
		    {
		      // An IOException ends the share before any intent is built.
		      e.printStackTrace();
		      return;
		    }

		File imageFile = new File(getCacheDir(),  cacheDirName);
		Uri uri = FileProvider.getUriForFile(this, "com.Zenroro.wallpaper.image.background.wallpaper", new File(imageFile, mediaType + fileExtension + fileSuffix));
		if (uri != null)
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			// The read grant lets the receiving app open the content URI without holding storage
			// permission itself.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(uri , getContentResolver().getType(uri));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(intent, shareTitle));
		}
	}

	/**
	 * Ads are released before the super call. An unfinished decode is cancelled so that its
	 * onPostExecute does not run against a destroyed activity.
	 */
	protected void onDestroy() {
		AdManager.release(this);
		super.onDestroy();
		if (loadTask != null && loadTask.getStatus() != android.os.AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}
	/**
	 * Each new selection cancels the pending decode, so fast scrolling never shows a stale image,
	 * and then starts a decode for position i unless loadingDisabled is set.
	 */
	public void onItemSelected(android.widget.AdapterView adapterview, View view, int i, long l) {
		if (loadTask != null && loadTask.getStatus() != android.os.AsyncTask.Status.FINISHED) {
			loadTask.cancelDecode();
		}
		if (!loadingDisabled) {
			loadTask = (LoadImageTask) (new LoadImageTask(this)).execute(new Integer[] { Integer.valueOf(i) });
		}
	}

	public void onNothingSelected(android.widget.AdapterView adapterview) {
	}

	protected void onResume() {
		super.onResume();
		prefs = getSharedPreferences("ietf", MODE_PRIVATE);
		// Count 1 is the resume that follows onCreate and is skipped. Count 2 sets xport in the
		// first branch, and any higher count sets it in the second.
		resumeCount++;
		
		if(resumeCount > 1)
		{
			boolean xport;
			if(resumeCount == 2)
			{
				xport = true;
			}
			else
			{
				xport = false;
			}
			if(resumeCount > 2)
			{
				xport = true;
			}
			if(xport)
			{
				// currentConfig is set by applyConfig or the adapter, so this block expects one of
				// them to have run.
				if(currentConfig.jaichand22 == null){
					currentConfig.jaichand22 = "";
				}
				ConfigParser ad0 = new ConfigParser(currentConfig.jaichand22);
				if(AdManager.todayEncounters(this, yaduKey4) < ad0.maxDailyEncounters 
						   && AdManager.todayClicks(this, yaduKey4) < ad0.maxDailyClicks 
						   && prefs.getLong("tribes", 0) < 1 
						   && prefs.getBoolean("vigorous", false))
				{
					// When isPlainReady is true, the step runs only if plainPlacement differs from
					// yaduKey4, and release is called first.
					if(AdManager.isPlainReady(this)){
						if(!AdManager.plainPlacement.equals(yaduKey4)){
							AdManager.release(this);
							AdManager.useNetwork(ad0.network);
							AdManager.loadPlain(ad0.adUnitId, this, yaduKey4);
						}
					}else{
						AdManager.useNetwork(ad0.network);
						AdManager.loadPlain(ad0.adUnitId, this, yaduKey4);
					}
				}

			}
			if(xport == false){
				finish();
			}
		}
	}

	

	/**
	 * Only the first result is checked; it belongs to WRITE_EXTERNAL_STORAGE, the first permission
	 * requested. permissionAction is not cleared, so a later grant repeats the last requested
	 * action.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			if(permissionAction == 1){
				recognised(gallery.getSelectedItemPosition());
				recordShare();	
			}
			if(permissionAction == 2){
				shareWallpaper(gallery.getSelectedItemPosition());					
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards every activity result to AdManager without calling super.
		AdManager.onCountdownResult(requestCode, resultCode, data);
	}
	  /**
	   * Copies the raw resource for the selected name into Downloads as tate + columnPrefix + name
	   * + fileExtension + fileEnding, joined to the folder by pathSeparator. The name comes from
	   * the broncos array at the gallery position and the resource is looked up by name again. An
	   * IOException is printed and no copy is made.
	   */
	  private void recognised(int paramInt)
	  {
		    Resources localResources = getResources();
		    BitmapFactory.decodeStream(localResources.openRawResource(((Integer)this.imageResIds.get(paramInt)).intValue()));
		    this.selectedName = getResources().getStringArray(R.array.broncos)[paramInt];
		    String path = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator +prefs.getString("tate", emptyString))+columnPrefix+selectedName+fileExtension+fileEnding ;
		    
		    	File file = new File(path);
		    
		    InputStream ins = this.getResources().openRawResource(this.getResources().getIdentifier(this.selectedName, resourceType, this.getPackageName()));
			try {
				copyStream(ins, file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		  }
		  
		  /**
		   * Copying onto an existing file replaces its old content. The loop stops when read
		   * returns 0 or -1.
		   */
		  public void copyStream(InputStream ins, File file) throws IOException{
		  	// Parent folders are created first. The method takes ownership of ins and closes it
		  	// together with the output, even when writing fails.
		  	file.getParentFile().mkdirs();
		  	file.createNewFile();
		
		  	FileOutputStream os = new FileOutputStream(file, false);
		  	try {
		  		byte[] buffer = new byte[1024];
		  		int length;
		  		while((length=ins.read(buffer)) > 0){
		  			os.write(buffer, 0, length);
		  		}
		  	} finally {
		  		ins.close();
		  		os.close();
		  	}
		  	// The file is registered with the media store only after both streams close; an
		  	// exception skips registration.
		  	insertMediaImage(file);
		  }
		  
			private void insertMediaImage(File paramFile)
			{
				  ContentValues localContentValues = new ContentValues();
			      localContentValues.put(columnPrefix + dataSuffix, paramFile.getAbsolutePath());
			      localContentValues.put(mimeTypeColumn, mediaType + "/*");
			      // System.currentTimeMillis gives milliseconds since the epoch.
			      localContentValues.put(dateAddedColumn, Long.valueOf(System.currentTimeMillis()));
			      getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
			}

			/**
			 * Returns true when the directory already exists or mkdirs created it, and false when
			 * creation failed.
			 */
			public static boolean ensureDirectory(String path){
		    File dir = new File(path);
		    if (!dir.exists()){
		    	if(!dir.mkdirs()){
		    		Log.e("jolie :: ", "substitute");
		    		return false;
		    	}
		    }
		    return true;
		}
	     /**
	      * True only when Google Play services report SUCCESS; onCreate checks this before
	      * touching Firebase.
	      */
	     public boolean isPlayServicesAvailable(Context context){ 
	    	 int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);  
	    	return status == ConnectionResult.SUCCESS;
	    	}
		 /**
		  * Fills the "ietf" preferences from the raw narasimha resource, whose text is hex decoded
		  * by decodeHexXor with a key that encodeHexXor derives at runtime from two fixed strings.
		  * Every later preference read in onCreate depends on this running first. onCreate does
		  * not use the returned string.
		  */
		 private String loadPreferencesFromRaw(){ 
		     
		        BufferedReader reader = null; 
		        try { 
		            InputStream raw_in = getResources().openRawResource(R.raw.narasimha);
		            
		            reader = new BufferedReader(new InputStreamReader(raw_in));
		         		            
		            // The buffer is sized from available(), which is a byte count, and filled by
		            // one read call. The text is therefore expected to be single-byte characters
		            // and to arrive in a single read.
		            char[] buf = new char[raw_in.available()];
		            reader.read(buf);
		            reader.close();

		            String input_string = new String(buf);
		            String i = decodeHexXor(input_string, encodeHexXor("com.Zenroro.wallpaper.image.background.wallpapergoogle", "repapllaw.dnuorgkcab.egami.repapllaw.evoL.moc"));
		            editor = prefs.edit();
		            String a = i;
		            String[] lines = a.split("\n");
		            // Each line carries a quoted key followed by a quoted value
		            for(int j = 0; j < lines.length; j++){
		            	String[] variable = lines[j].split("\"");
		                // Example: a decoded line "k" = "v" split on the quote gives ["", "k", " =
		                // ", "v"], so index 1 is the key and index 3 the value. Lines with fewer
		                // than four parts are skipped.
		                if(variable.length > 3){
		                    editor.putString(variable[1], variable[3]);
		                }
		            }	    
		            editor.apply();
					prefs = getSharedPreferences("ietf", MODE_PRIVATE);
		            
		        }catch(IOException e){
		            Log.e("ContentValues", e.getMessage());
		        }finally{
		            if(reader != null){
		                try{
		                    reader.close();
		                }catch(IOException e){
		                    Log.e("ContentValues", e.getMessage());
		                }
		            }
		        }
		        
		        return "";
		        
		    }  
	 /**
	  * Builds the resource lists first so the adapter has data, then wires the Gallery and
	  * buttons. setCallbackDuringFling(false) holds onItemSelected back until a fling settles, so
	  * a decode starts only for the item that comes to rest.
	  */
	 private void setupViews(){
		 	viewCounter = 0;
	        setContentView(R.layout.corn);
	        initResourceLists();
	        setContentView(R.layout.corn);	        
	        gallery = (Gallery) findViewById(R.id.bottoms);
	        gallery.setAdapter(new ImageAdapter(this));
	        gallery.setOnItemSelectedListener(this);
	        gallery.setCallbackDuringFling(false);
	        findViewById(R.id.bloomfield).setOnClickListener(this);
	        findViewById(R.id.injured).setOnClickListener(this);
	        findViewById(R.id.supratik).setOnClickListener(this);
	        wallpaperView = (ImageView) findViewById(R.id.lavana);
	 }
	 // Decodes a hex string by XOR-ing each byte with the repeated key
	 private static String decodeHexXor(String input, String key) {
	        StringBuilder stringBuilder = new StringBuilder();
	        // The key is doubled until it covers input.length()/2 characters, one per decoded
	        // byte. The input must have even length, or the last substring call throws. Example:
	        // input "0303" with key "ab" gives 3^97 = 98 'b' and 3^98 = 97 'a', so "ba".
	        while (key.length() < input.length() / 2) {
	            key += key;
	        }

	        for (int i = 0; i < input.length(); i += 2) {
	            int char_value = Integer.parseInt(input.substring(i, i + 2), 16);
	            int key_value = key.charAt(i / 2);
	            stringBuilder.append(Character.toString((char) (key_value ^ char_value)));
	        }

	        return stringBuilder.toString();
	    }
	 // Encodes input as hex after XOR-ing each char with the repeated key
	 private static String encodeHexXor(String input, String key) {
	        String output = "";
	        while (key.length() < input.length()) {
	            key += key;
	        }
	        for (int i = 0; i < input.length(); i++) {
	            // Each XOR result becomes lowercase hex left-padded to two digits; 'a' with key
	            // 'b' gives 3, written "03". A result above 0xff yields more than two digits,
	            // which decodeHexXor's two-digit pairs cannot read back.
	            String arg = Integer.toHexString(Integer.valueOf(input.charAt(i)) ^ Integer.valueOf(key.charAt(i)));
	            if (arg.length() < 2) {
	                arg = "0" + arg;
	            }
	            if (i == 0) {
	                output = arg;
	            } else {
	                output += arg;
	            }
	        }
	        return output;
	    }
	 /**
	  * Checks only the active network. When there is none, onCreate skips Firebase entirely and
	  * falls back to local settings.
	  */
	 private boolean isNetworkAvailable() {
		    ConnectivityManager connectivityManager 
		          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
	/**
	 * database is set only when Play services are available. createRemoteConfig and
	 * loadRemoteConfig need it and run only from inside that branch.
	 */
	FirebaseDatabase database ;
	DatabaseReference remoteRef;
	/**
	 * When true, a selection cancels the pending decode without starting a new one.
	 */
	boolean loadingDisabled;
	String emptyString;
	/**
	 * savedCount holds the local "barre" duration and remoteCount the one read from Firebase;
	 * onCreate compares the two to decide whether to download.
	 */
	Long savedCount;
	Long remoteCount;
	CountdownSettings configState;
	/**
	 * prefs and editor wrap the single "ietf" store that holds every setting and counter in the
	 * class. editor is recreated in several methods, so writes go through whichever instance was
	 * assigned last.
	 */
	SharedPreferences prefs;
	boolean remoteLoaded;
	SharedPreferences.Editor editor;
	String pathSeparator;
	/**
	 * Drawn once per onCreate in the range 1 to compressQuality; applyConfig compares it with
	 * arrest.
	 */
	long randomCount;
	public void onCreate(android.os.Bundle bundle) {
		super.onCreate(bundle);	
		// The onResume and adapter counters restart at 0 with each new activity instance.
		resumeCount = 0;
		adapterRounds = 0;
        prefs = getSharedPreferences("ietf", MODE_PRIVATE);
        editor = prefs.edit();
        // Must run before every prefs read below, since it writes those keys.
        loadPreferencesFromRaw();
        emptyString = "";
        defaultNumber = prefs.getString("panmoli", emptyString);
        pdfsValue = prefs.getString("pdfs", emptyString);
        riverCompare = prefs.getString("jatin", emptyString);
        yaduKey1 = prefs.getString("zaafir", emptyString);
        yaduKey2 = prefs.getString("paxil", emptyString);
        riverValue = prefs.getString("went", emptyString);
        yaduKey3 = prefs.getString("radheshyam", emptyString);
        yaduKey4 = prefs.getString("secretary", emptyString);
        extraValue = prefs.getString("ekachandra", emptyString);
        yaduKey5 = prefs.getString("lankesh", emptyString);
        yaduKey6 = prefs.getString("nripesh", emptyString);
        enlistedValue = prefs.getString("estimating", emptyString);
        yaduKey7 = prefs.getString("shed", emptyString);
        yaduKey8 = prefs.getString("effort", emptyString);
        databaseRoot =  prefs.getString("senate", emptyString);
        talkbackValue = prefs.getString("talkback", emptyString);
        firdausValue = prefs.getString("firdaus", emptyString);
        nurseryTarget = prefs.getString("abilities", emptyString);
        nurseryValue = prefs.getString("chair", emptyString);
        skinsValue = prefs.getString("skins", emptyString);
        mediaType = prefs.getString("genie", emptyString);
        cacheDirName = prefs.getString("likes", emptyString);
        fileExtension = prefs.getString("scarface", emptyString);
        columnPrefix = prefs.getString("ironic", emptyString);
        shopsValue = prefs.getString("shops", emptyString);
        pathSeparator = prefs.getString("wonderful", emptyString);
        fileSuffix = prefs.getString("interfaces", emptyString);
        fileEnding = prefs.getString("azzam", emptyString);
        dataSuffix = prefs.getString("irshaad", emptyString);
        dateAddedColumn =  prefs.getString("taxpayers", emptyString);
        mimeTypeColumn = prefs.getString("examines", emptyString);
        validateKey = prefs.getString("validate", emptyString);
        resourceType = prefs.getString("school", emptyString);
        shareTitle = prefs.getString("pachai", emptyString);
        // defaultNumber is the fallback when a key is absent. Each value must parse as a number,
        // or parseLong or parseInt throws NumberFormatException and onCreate fails.
        defaultCount= Long.parseLong(prefs.getString("merging", defaultNumber));
        scaleCount= Long.parseLong(prefs.getString("scale", defaultNumber));
        // compressQuality reads the same key as defaultCount. It must be positive, because
        // Random.nextInt below throws IllegalArgumentException for 0 or less.
        compressQuality = Integer.parseInt(prefs.getString("merging", defaultNumber));
		int i = -1;
		try {
			i = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        viewCounter = 0;
        AdManager.refresh(this);
		Random r = new Random();
		int j = r.nextInt(compressQuality)+1;
		randomCount = j;
        // Per-start values: the launch count "outs" increments, the session counters reset to 0,
        // and each ad key gets its own random number from 1 to compressQuality, stored under
        // "yadu" plus the key.
        editor = prefs.edit();
        editor.putString("river", riverValue);
        editor.putLong("outs", prefs.getLong("outs", 0)+ 1);
        editor.putLong("protective", 0);
        editor.putLong("asian", 0);
        editor.putLong("mandatory", 0);
        j = r.nextInt(compressQuality)+1;
		editor.putLong("yadu" + yaduKey1, j);
        j = r.nextInt(compressQuality)+1;
		editor.putLong("yadu" + yaduKey2, j);
        j = r.nextInt(compressQuality)+1;
		editor.putLong("yadu" + yaduKey3, j);
        j = r.nextInt(compressQuality)+1;
		editor.putLong("yadu" + yaduKey4, j);
        j = r.nextInt(compressQuality)+1;
		editor.putLong("yadu" + yaduKey5, j);
        j = r.nextInt(compressQuality)+1;
		editor.putLong("yadu" + yaduKey6, j);
        j = r.nextInt(compressQuality)+1;
		editor.putLong("yadu" + yaduKey7, j);
        j = r.nextInt(compressQuality)+1;
		editor.putLong("yadu" + yaduKey8, j);
		// "vigorous" starts true on every launch and only applyConfig clears it; "string" starts
		// false and only applyConfig sets it.
		editor.putBoolean("vigorous", true);
		editor.putBoolean("string", false);
		editor.putString("kitchens",  prefs.getString("deemed", emptyString));
	    editor.apply();
		prefs = getSharedPreferences("ietf", MODE_PRIVATE);
		// The views are built before the sync, so the gallery shows while Firebase answers.
		setupViews();
		Gson gson = new Gson();
		// Rebuilds the local config; savedCount stays 0 when no settings JSON is stored yet.
		String j1 = prefs.getString("zaiden", emptyString);
		configState =  new CountdownSettings();
		savedCount = 0l;
		if(!j1.equals(emptyString))
		{
			configState.settings = gson.fromJson(j1, SettingsData.class);
			savedCount = prefs.getLong("barre", 0);
			configState.duration = savedCount;
		}
		// Example: on a first start no "zaiden" exists, so the defaults are saved and savedCount
		// becomes defaultCount. That also satisfies every savedCount >= defaultCount fallback
		// below.
		if(savedCount == 0){
				saveDefaultConfig();
				savedCount = defaultCount;
		}
		
		// Syncs with the remote node. The local config is used when the remote "duration" count
		// equals savedCount. A missing count first creates the remote node with defaults and is
		// then treated as defaultCount. Any other count downloads the remote config, except 999,
		// which keeps the local one when savedCount >= defaultCount. Every failure path falls back
		// to applyConfig only when savedCount >= defaultCount.
		if(isNetworkAvailable()){
			try{
				if(isPlayServicesAvailable(this)){
					remoteCount = null;				
					database = FirebaseDatabase.getInstance();
					
					remoteRef = database.getReference(databaseRoot + prefs.getString("qualifying", emptyString)).child("duration");
					remoteLoaded = false;
		
					database.getReference(databaseRoot + prefs.getString("qualifying", emptyString)).child("duration").addListenerForSingleValueEvent(new ValueEventListener()
					{
						
						public void onDataChange(DataSnapshot datasnapshot)
						{
							remoteLoaded = true;
							// This listener fires once on the main thread and is then removed.
							remoteCount = (Long)datasnapshot.getValue(Long.class);
							if(remoteCount == null){
								createRemoteConfig();
								remoteCount = defaultCount;
							}
							if(remoteCount.longValue() == savedCount.longValue()){
								applyConfig();
							}else{
								if(remoteCount == 999){
									if(savedCount >= defaultCount){
										applyConfig();
									}else{
										loadRemoteConfig();								
									}
								}else{
									loadRemoteConfig();
								}							
							}
						}
		
						public void onCancelled(DatabaseError databaseerror)
						{
							remoteLoaded = true;
							if(getSharedPreferences("ietf", MODE_PRIVATE).getBoolean("string", false)){
								Toast.makeText(botswana.this, databaseerror.getMessage(), Toast.LENGTH_LONG).show();										
							}
							if(savedCount >= defaultCount){
								applyConfig();
							}
						}
					});
				}else{
					if(getSharedPreferences("ietf", MODE_PRIVATE).getBoolean("string", false)){
						Toast.makeText(this,  "paradox", Toast.LENGTH_LONG).show();					
					}
					if(savedCount >= defaultCount){
						applyConfig();
					}
				}
			}catch (Exception e){
				if(getSharedPreferences("ietf", MODE_PRIVATE).getBoolean("string", false)){
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();					
				}
				if(savedCount >= defaultCount){
					applyConfig();
				}
			}
		}
		else{
			if(savedCount >= defaultCount){
				applyConfig();
			}
		}
    }
	public String shareTitle;
	String resourceType;
	/**
	 * Counts how many times the adapter has fired refreshPreview; round 0 uses the milling
	 * threshold and later rounds use surf.
	 */
	private long adapterRounds;
	String fileSuffix;
	public String mediaType;
	String cacheDirName;
	private String columnPrefix, dataSuffix;
	public String dateAddedColumn;
	private SettingsData newConfig;
	private CountdownSettings remoteConfig;
	private int compressQuality;
	private String firdausValue;
	String fileEnding, fileExtension, riverCompare;
	/**
	 * 1 means save to Downloads and 2 means share; read when the permission result arrives.
	 */
	int permissionAction;
	/**
	 * The full-size bitmap shown in wallpaperView; LoadImageTask recycles it when a newer one
	 * replaces it.
	 */
	private Bitmap currentBitmap;
	boolean unusedFlag;
	String mimeTypeColumn;
	/**
	 * The decode in progress, or null once its bitmap has been displayed.
	 */
	private LoadImageTask loadTask;
	String pdfsValue;
	private int permissionRequestCode;
	String shopsValue;
	String enlistedValue;
	String riverValue;
	String selectedName;
	private Gallery gallery;
	/**
	 * Counts onResume calls for this instance, reset to 0 in onCreate.
	 */
	private long resumeCount;
	/**
	 * Full-size resource ids, indexed by gallery position in parallel with previewResIds.
	 */
	private ArrayList<Integer> imageResIds;

	private ArrayList<Integer> previewResIds;

	String suppressedValue;

	private SettingsData localConfig, currentConfig;

	String validateKey;

	String yaduKey1;
	String yaduKey2;
	String yaduKey3;

	String yaduKey4;

	String yaduKey5;

	String yaduKey6;

	String yaduKey7;

	String yaduKey8;
	String skinsValue;
	String defaultNumber;
	String extraValue;
	private long scaleCount;
	/**
	 * getView calls since the last refreshPreview.
	 */
	int viewCounter = 0;
	String databaseRoot;
	/**
	 * The default duration count, read from "merging". Whenever Firebase is unavailable or fails,
	 * local settings are applied only if savedCount is at least this value.
	 */
	private long defaultCount;
	String talkbackValue;
	private android.widget.ImageView wallpaperView;	
	String nurseryTarget;
	String nurseryValue;
}
