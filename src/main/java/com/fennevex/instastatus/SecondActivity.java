/*
 * Previews the quote and author held in Constant and lets the user pick a font and a background
 * from grid dialogs before moving on. Each pick is written to Constant.pos_font or
 * Constant.pos_background and applied to the preview at once. FinalActivity later reads those same
 * indices to rebuild the image, so the index-to-asset lists here and there must match. A banner ad
 * is loaded in onCreate and released in onDestroy.
 */
package com.fennevex.instastatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.fennevex.instastatus.adapter.FontAdapter;
import com.fennevex.instastatus.adapter.BackgroundAdapter;
import com.fennevex.instastatus.utils.Constant;

public class SecondActivity extends Activity implements View.OnClickListener {
	TextView main, author;
	Button next, font, background;
	ImageView prev;
	LinearLayout layout;
	Typeface myFont;
	/**
	 * Kept as a field so onDestroy can release the ad loaded in onCreate.
	 */
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondactivity);
		main = findViewById(R.id.text);
		author = findViewById(R.id.txt_author);
		font = findViewById(R.id.btn_font);
		background = findViewById(R.id.btn_background);
		layout = findViewById(R.id.linear_main);
		adView = this.findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);

		// Cambria is applied whatever Constant.pos_font holds. An earlier pick shows in this
		// preview again only after it is chosen anew, though FinalActivity still uses the stored
		// index.
		myFont = Typeface.createFromAsset(getAssets(), "Cambria.ttf");
		main.setTypeface(myFont);
		author.setTypeface(myFont);
		main.setText(Constant.quote);
		author.setText("- " + Constant.author);
		next = findViewById(R.id.btn_next);
		prev = findViewById(R.id.img_prev);
		next.setOnClickListener(this);
		prev.setOnClickListener(this);
		font.setOnClickListener(this);
		background.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One listener serves all four controls, and ids without a case are ignored.
		switch (v.getId()) {
		case R.id.btn_next:
			Intent intent = new Intent(SecondActivity.this,
					FinalActivity.class);
			// CLEAR_TOP removes any activities above an existing FinalActivity in the task before
			// it is shown.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.img_prev:
			onBackPressed();
			break;

		case R.id.btn_font:
			showFontDialog();
			break;

		case R.id.btn_background:
			showBackgroundDialog();
			break;
		}

	}

	private void showBackgroundDialog() {

		// A new dialog and adapter are built each time the button is pressed, and the dialog
		// closes after a single pick.
		final Dialog dialog = new Dialog(SecondActivity.this);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// feature requests once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.gridview);
		GridView gridView = dialog.findViewById(R.id.gridview);
		gridView.setAdapter(new BackgroundAdapter(SecondActivity.this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The raw grid position is stored before the switch. Even an unknown value stays
				// consistent, because both this switch and FinalActivity's map it to back_img1
				// with black text.
				Constant.pos_background = pos;
				switch (pos) {
				case 0:
					// This applies the same mapping as FinalActivity's background switch, but to
					// this screen's linear_main layout rather than the final relative layout.
					layout.setBackgroundResource(R.drawable.back_img1);
					main.setTextColor(Color.BLACK);
					author.setTextColor(Color.BLACK);
					break;

				case 1:
					layout.setBackgroundResource(R.drawable.back_img2);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				case 2:
					layout.setBackgroundResource(R.drawable.back_img3);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				case 3:
					layout.setBackgroundResource(R.drawable.back_img4);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				case 4:
					layout.setBackgroundResource(R.drawable.back_img5);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				case 5:
					layout.setBackgroundResource(R.drawable.back_img6);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				case 6:
					layout.setBackgroundResource(R.drawable.back_img7);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				case 7:
					layout.setBackgroundResource(R.drawable.back_img8);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				case 8:
					layout.setBackgroundResource(R.drawable.back_img9);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				case 9:
					layout.setBackgroundResource(R.drawable.back_img10);
					main.setTextColor(Color.WHITE);
					author.setTextColor(Color.WHITE);
					break;

				default:
					layout.setBackgroundResource(R.drawable.back_img1);
					main.setTextColor(Color.BLACK);
					author.setTextColor(Color.BLACK);
					break;
				}

				dialog.dismiss();
			}
		});

		dialog.show();

	}

	private void showFontDialog() {
		final Dialog dialog = new Dialog(SecondActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.gridview);
		GridView gridView = dialog.findViewById(R.id.gridview);
		gridView.setAdapter(new FontAdapter(SecondActivity.this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Stored first so that FinalActivity loads the same asset. Only the grid position
				// links the two screens, so these cases must follow the order of FontAdapter's
				// items and of FinalActivity's font switch.
				Constant.pos_font = pos;
				switch (pos) {
				case 0:
					myFont = Typeface.createFromAsset(getAssets(),
							"Cambria.ttf");
					break;

				case 1:
					myFont = Typeface.createFromAsset(getAssets(),
							"AbrilFatface.ttf");
					break;
				case 2:
					myFont = Typeface.createFromAsset(getAssets(),
							"Anton.ttf");
					break;
				case 3:
					myFont = Typeface.createFromAsset(getAssets(),
							"KronaOne.ttf");
					break;
				case 4:
					myFont = Typeface.createFromAsset(getAssets(),
							"Lobster.ttf");
					break;
				case 5:
					myFont = Typeface.createFromAsset(getAssets(),
							"Montserrat.ttf");
					break;
				case 6:
					myFont = Typeface.createFromAsset(getAssets(),
							"OpenSans.ttf");
					break;
				case 7:
					myFont = Typeface.createFromAsset(getAssets(),
							"Ultra.ttf");
					break;
				case 8:
					myFont = Typeface.createFromAsset(getAssets(),
							"PaytoneOne.ttf");
					break;
				case 9:
					myFont = Typeface.createFromAsset(getAssets(),
							"PTM55FT.ttf");
					break;
				case 10:
					myFont = Typeface.createFromAsset(getAssets(),
							"Qwigley.ttf");
					break;
				case 11:
					myFont = Typeface.createFromAsset(getAssets(),
							"Sail.ttf");
					break;
				case 12:
					myFont = Typeface.createFromAsset(getAssets(),
							"ShadowsIntoLight.ttf");
					break;
				case 13:
					myFont = Typeface.createFromAsset(getAssets(),
							"SixCaps.ttf");
					break;
				case 14:
					myFont = Typeface.createFromAsset(getAssets(),
							"Trocchi.ttf");
					break;
				case 15:
					myFont = Typeface.createFromAsset(getAssets(),
							"TulpenOne.ttf");
					break;

				default:
					myFont = Typeface.createFromAsset(getAssets(),
							"Cambria.ttf");
					break;
				}

				// A new Typeface is created from assets on every pick and set on both the quote
				// and author views.
				main.setTypeface(myFont);
				author.setTypeface(myFont);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	@Override
	  public void onDestroy() {
		super.onDestroy();
	    // Releases the banner's resources together with the screen.
	    adView.destroy();
	  }

}
