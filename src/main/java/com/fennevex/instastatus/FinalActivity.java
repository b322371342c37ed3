/*
 * Renders the finished status image. The quote and author from Constant are shown in the font and
 * over the background picked by Constant.pos_font and Constant.pos_background. Pressing post draws
 * the text block onto the full-size background bitmap, writes it as a JPEG under the public
 * Pictures folder and offers it through a share chooser. The click handler sets the static width
 * and height before calling overlay, which reads them together with the offsets set in onCreate.
 */
package com.fennevex.instastatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fennevex.instastatus.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class FinalActivity extends Activity {

	TextView quote, author;
	LinearLayout linearLayout;
	Typeface myFont;
	RelativeLayout relative;
	Button post;
	ImageView prev;
	int backImgId;
	/**
	 * Pixel size of the quote view, with yOffset already added to the height. The post click
	 * writes these and the static overlay reads them, so they hold the values from the latest
	 * click.
	 */
	static int height, width;
	/**
	 * Pixel offsets converted from 13.33 dp and 14.67 dp, rounded by adding 0.5 before the int
	 * cast. At density 2.0 they come to 27 and 29.
	 */
	static int xOffset, yOffset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finalactivity);
		quote = findViewById(R.id.text);
		author = findViewById(R.id.text1);
		linearLayout = findViewById(R.id.linear);
		relative = findViewById(R.id.relative);
		xOffset = (int) (13.33f*getResources().getDisplayMetrics().density+0.5f);
		yOffset = (int) (14.67f*getResources().getDisplayMetrics().density+0.5f);

		// Index 0 to 15 picks the asset font chosen in SecondActivity's font dialog, and any other
		// value falls back to Cambria, the same as 0. The list must stay in the same order as that
		// dialog's switch.
		switch (Constant.pos_font) {
		case 0:
			myFont = Typeface.createFromAsset(getAssets(), "Cambria.ttf");
			break;

		case 1:
			myFont = Typeface.createFromAsset(getAssets(), "AbrilFatface.ttf");
			break;
		case 2:
			myFont = Typeface.createFromAsset(getAssets(), "Anton.ttf");
			break;
		case 3:
			myFont = Typeface.createFromAsset(getAssets(), "KronaOne.ttf");
			break;
		case 4:
			myFont = Typeface.createFromAsset(getAssets(), "Lobster.ttf");
			break;
		case 5:
			myFont = Typeface.createFromAsset(getAssets(), "Montserrat.ttf");
			break;
		case 6:
			myFont = Typeface.createFromAsset(getAssets(), "OpenSans.ttf");
			break;
		case 7:
			myFont = Typeface.createFromAsset(getAssets(), "Ultra.ttf");
			break;
		case 8:
			myFont = Typeface.createFromAsset(getAssets(), "PaytoneOne.ttf");
			break;
		case 9:
			myFont = Typeface.createFromAsset(getAssets(), "PTM55FT.ttf");
			break;
		case 10:
			myFont = Typeface.createFromAsset(getAssets(), "Qwigley.ttf");
			break;
		case 11:
			myFont = Typeface.createFromAsset(getAssets(), "Sail.ttf");
			break;
		case 12:
			myFont = Typeface
					.createFromAsset(getAssets(), "ShadowsIntoLight.ttf");
			break;
		case 13:
			myFont = Typeface.createFromAsset(getAssets(), "SixCaps.ttf");
			break;
		case 14:
			myFont = Typeface.createFromAsset(getAssets(), "Trocchi.ttf");
			break;
		case 15:
			myFont = Typeface.createFromAsset(getAssets(), "TulpenOne.ttf");
			break;

		default:
			myFont = Typeface.createFromAsset(getAssets(), "Cambria.ttf");
			break;
		}

		// Index 0 gives back_img1 with black text, and 1 to 9 give back_img2 to back_img10 with
		// white text; other values fall back to index 0. This mirrors SecondActivity's background
		// dialog, so a change to one must be made in both.
		switch (Constant.pos_background) {
		case 0:
			backImgId = R.drawable.back_img1;
			quote.setTextColor(Color.BLACK);
			author.setTextColor(Color.BLACK);
			break;

		case 1:
			backImgId = R.drawable.back_img2;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		case 2:
			backImgId = R.drawable.back_img3;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		case 3:
			backImgId = R.drawable.back_img4;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		case 4:
			backImgId = R.drawable.back_img5;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		case 5:
			backImgId = R.drawable.back_img6;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		case 6:
			backImgId = R.drawable.back_img7;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		case 7:
			backImgId = R.drawable.back_img8;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		case 8:
			backImgId = R.drawable.back_img9;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		case 9:
			backImgId = R.drawable.back_img10;
			quote.setTextColor(Color.WHITE);
			author.setTextColor(Color.WHITE);
			break;

		default:
			backImgId = R.drawable.back_img1;
			quote.setTextColor(Color.BLACK);
			author.setTextColor(Color.BLACK);
			break;
		}

		// backImgId is kept in a field because the post click decodes the same drawable again as
		// the base of the saved image.
		relative.setBackgroundResource(backImgId);
		quote.setTypeface(myFont);
		quote.setText(Constant.quote);
		author.setTypeface(myFont);
		author.setText("- " + Constant.author);
		post = findViewById(R.id.btn_post);
		prev = findViewById(R.id.img_prev);
		post.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				height = quote.getHeight()+yOffset;
				width = quote.getWidth();
				// buildDrawingCache renders the text block into the bitmap that getDrawingCache
				// returns. That bitmap is drawn over a freshly decoded background, so the saved
				// image takes the background bitmap's size rather than the screen's.
				linearLayout.buildDrawingCache();
				Bitmap bitmap1 = linearLayout.getDrawingCache();
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), backImgId);
				Bitmap b = overlay(bitmap, bitmap1);
				saveImageToSDCard(b);
			}
		});

		prev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	/**
	 * Copies bmp1 into a new bitmap of its size and config, then draws bmp2 at x = (bmp1 width -
	 * width + xOffset) / 2 and y = (bmp1 height - height - yOffset) / 2, using integer division.
	 * For example, take a 1080 by 1920 background, an 800 by 300 quote view and density 2.0. The
	 * height is 329, so x = (1080 - 800 + 27) / 2 = 153 and y = (1920 - 329 - 29) / 2 = 781.
	 */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(),
				bmp1.getHeight(), bmp1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1, new Matrix(), null);
		canvas.drawBitmap(bmp2, ((bmp1.getWidth() - width) + xOffset) / 2, ((bmp1
				.getHeight() - height) - yOffset) / 2, null);
		return bmOverlay;
	}

	/**
	 * The file name carries a random number from 0 to 9999. A name that is already taken is passed
	 * over for the next free number, so no earlier picture is replaced.
	 */
	public void saveImageToSDCard(Bitmap bitmap) {
		File myDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Instastatus");
		// If Pictures/Instastatus cannot be created, opening the stream below throws and the catch
		// shows the failure toast.
		myDir.mkdirs();
		Random generator = new Random();
		int n = generator.nextInt(10000);
		String fname = "instastatus_" + n + ".jpg";
		File file = new File(myDir, fname);
		while (file.exists())
			file = new File(myDir, "instastatus_" + ++n + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"
					+ file.getAbsolutePath()));
			startActivity(Intent.createChooser(intent, "Share Image")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

		} catch (Exception e) {
			// Any exception from writing the file or starting the chooser ends here. A file that
			// was already written stays on disk.
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "fail to share", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onBackPressed() {
		// super finishes this screen. The new intent then brings SecondActivity forward with
		// CLEAR_TOP, which removes any activities above an existing instance of it in the task.
		super.onBackPressed();
		startActivity(new Intent(this, SecondActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

}
