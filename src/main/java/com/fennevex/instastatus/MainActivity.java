/*
 * Collects a quote and an author from two text fields and, on the button press, copies them into
 * Constant's static fields before starting SecondActivity. The Intent carries no extras, so the
 * next screen gets the text only through Constant.
 */
package com.fennevex.instastatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fennevex.instastatus.utils.Constant;

/**
 * The launcher: takes the quote and its author, stores them in Constant and opens the preview.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	EditText quote, author;
	Button next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		quote = findViewById(R.id.edit_quote);
		author = findViewById(R.id.edit_author);
		next = findViewById(R.id.btn_next);
		next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The fields are read at click time, and each press overwrites what an earlier press
		// stored.
		Constant.quote = quote.getText().toString();
		Constant.author = author.getText().toString();
		startActivity(new Intent(MainActivity.this, SecondActivity.class));
	}
}
