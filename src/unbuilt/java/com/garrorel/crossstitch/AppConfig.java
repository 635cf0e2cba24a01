/*
 * Holds the colours and line widths for the pattern view, the grid and the selection as static
 * fields. A static initialiser seeds them from colour resources. load overwrites them from
 * appConfig.json in the app's files directory if that file exists, and save writes their current
 * values back to that file.
 */
package com.garrorel.crossstitch;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.garrorel.crossstitch.format.HeavenFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@JsonObject
public class AppConfig {
	@JsonField
	public static int viewBgColor;
	@JsonField
	public static int backgroundDarkColor;
	@JsonField
	public static int backgroundLightColor;

	@JsonField
	public static int parkingColor;
	@JsonField
	public static int selectionColor;
	@JsonField
	public static float selectionLineWidth;
	@JsonField
	public static int parkingColorContrast;
	@JsonField
	public static int gridColor;
	@JsonField
	public static int diagonalColor;
	@JsonField
	public static float gridWidth10;
	@JsonField
	public static int grid5x5LineColor;
	@JsonField
	public static float gridWidth5;
	@JsonField
	public static float gridCrossWidth;
	@JsonField
	public static float gridDiagonalsWidth;
	@JsonField
	public static float gridWidth100;
	@JsonField
	public static int gridCrossColor;
	@JsonField
	public static int gridCenterLineColor;

	@JsonField
	public static int selectedStitchColor;

	static  {
		// These defaults are set when the class loads, so they apply before load runs and whenever
		// no file exists.
		viewBgColor = MyApp.resolveColor(R.color.defaultViewBg);
		backgroundDarkColor = MyApp.resolveColor(R.color.defaultDarkBg);
		backgroundLightColor = MyApp.resolveColor(R.color.defaultLightBg);

		parkingColor = MyApp.resolveColor(R.color.editParking);
		selectionColor = MyApp.resolveColor(R.color.editSelection);
		// Integer division gives 10, stored as 10.0f.
		selectionLineWidth = 1000 / 100;
		parkingColorContrast = 0xDDE29242;
		gridColor = MyApp.resolveColor(R.color.defaultGridColor);
		diagonalColor = MyApp.resolveColor(R.color.defaultCrossColor);

		gridWidth10 = 2.5f;
		grid5x5LineColor = MyApp.resolveColor(R.color.defaultGridColor);
		gridWidth5 = 2.5f;
		gridCrossWidth = 4f;
		// Takes the value gridCrossWidth has at this point; later changes to gridCrossWidth do not
		// carry over.
		gridDiagonalsWidth = gridCrossWidth;
		gridWidth100 = 4f;
		gridCrossColor = MyApp.resolveColor(R.color.defaultCrossColor);
		gridCenterLineColor = MyApp.resolveColor(R.color.defaultCrossColor);

		selectedStitchColor = MyApp.resolveColor(R.color.defaultSelectedColor);
	}

	public static void load() throws IOException {
		File documentsDir = MyApp.appContext.getFilesDir();
		File file = new File(documentsDir.getAbsoluteFile() + "/appConfig.json");

		// With no file, nothing is read and the defaults stay in place.
		if (file.exists()) {
			// Parsing assigns the static fields directly; the returned instance is not needed.
			AppConfig config = LoganSquare.parse(new FileInputStream(file), AppConfig.class);
		}
	}
	
	public static void save() throws IOException {
		File documentsDir = MyApp.appContext.getFilesDir();
		File file = new File(documentsDir.getAbsoluteFile() + "/appConfig.json");
		// A new instance serializes the current static values, including any set by load.
		String json = LoganSquare.serialize(new AppConfig());

		// If creating the file fails, the error is printed and ignored, and the canWrite check
		// below then skips the write.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// An unwritable file is skipped without any error, so save can return without having
		// saved.
		if (file.canWrite())
			HeavenFile.writeText(file, json);
	}
}
