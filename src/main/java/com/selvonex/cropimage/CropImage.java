/*
 * Opens the picture whose file path arrives in the extra "image-path", shows it, and lets the user
 * keep or drop a centre crop. Save trims the longer side to the aspect aspectX:aspectY, overwrites
 * the same file as a JPEG at quality 90 and returns the path with RESULT_OK. Discard returns
 * RESULT_CANCELED.
 */
package com.selvonex.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvonex.matchmaking.R;

import java.io.FileOutputStream;

/**
 * Shows the picture at the extra "image-path". Save writes its centre crop of the aspect
 * aspectX:aspectY back to that path and returns the path with RESULT_OK; Discard returns no data.
 */
public class CropImage extends Activity {

	private Bitmap bitmap;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("image-path");
		// A missing extra or a file that cannot be decoded ends the activity before any layout is
		// set.
		bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			finish();
			return;
		}
		setContentView(R.layout.cropimage);
		((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	private void save() {
		int aspectX = getIntent().getIntExtra("aspectX", 0);
		int aspectY = getIntent().getIntExtra("aspectY", 0);
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		if (aspectX > 0 && aspectY > 0) {
			// Cross-multiplying compares w/h with aspectX/aspectY without fractions: a 1000 by 600
			// picture at 1:1 gives 1000 > 600 and becomes 600 by 600. With either aspect zero or
			// below, the whole picture is kept.
			if (w * aspectY > h * aspectX) {
				w = h * aspectX / aspectY;
			} else {
				h = w * aspectY / aspectX;
			}
		}
		// The offsets centre the crop, so the 600-wide crop of a 1000-wide picture starts at x
		// 200.
		Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
		try {
			FileOutputStream out = new FileOutputStream(path);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			// When the write fails, the activity finishes without calling setResult.
			CropUtil.logMsg(LogLevel.ERROR, "CropImage", e.toString());
			finish();
			return;
		}
		Intent data = new Intent();
		data.putExtra("image-path", path);
		setResult(RESULT_OK, data);
		finish();
	}
}
