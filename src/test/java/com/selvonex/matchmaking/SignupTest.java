/*
 * Drives the sign-up screen, reached from the login screen's Register button, through the email
 * lookup, the photo choice, cropping and form submission, and checks both the screen and the
 * records `Rest.find` returns afterwards. `signup` opens the screen, `type` and `fill` set fields,
 * `checkEmail` sets the email and starts the lookup, `choose` taps the photo and picks a chooser
 * item, `picture` writes a red JPEG and `crop` drives the `CropImage` screen and returns its
 * result. A photo test must call `choose`, then deliver the picker or camera result, then call
 * `crop`, because each step takes the next started activity from the sign-up screen's shadow. The
 * camera test registers `MediaScanner` under the `MediaStore` authority before it opens the
 * screen.
 */
package com.selvonex.matchmaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.selvonex.cropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Rest;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignupTest extends Screens {

	/** The sign-up screen, from the login screen's Register button. */
	static SignupActivity signup() throws Exception {
		Activity login = start();
		// Register starts a new activity, so its intent is read from the login screen's shadow and
		// passed to `open`.
		login.findViewById(R.id.btnregister).performClick();
		return open(shadowOf(login).getNextStartedActivity());
	}

	/**
	 * Sets the text only and fires no focus listener, so typing an email here starts no lookup;
	 * `checkEmail` is the helper that does.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Types the email and leaves the field, as the user does. */
	static void checkEmail(SignupActivity signup, String email) {
		EditText edt = signup.findViewById(R.id.edtusernamesignup);
		edt.setText(email);
		// Calling the focus listener with `false` imitates leaving the field, which is what these
		// tests rely on to start the email lookup.
		edt.getOnFocusChangeListener().onFocusChange(edt, false);
	}

	/**
	 * Writes all six fields each time, so a reused screen carries no value over from an earlier
	 * call; an empty string leaves a field blank.
	 */
	static void fill(SignupActivity signup, String email, String password, String first, String last, String company, String phone) {
		type(signup, R.id.edtusernamesignup, email);
		type(signup, R.id.edtpasswordsignup, password);
		type(signup, R.id.edtfnamesignup, first);
		type(signup, R.id.edtlnamesignup, last);
		type(signup, R.id.edtcompanysignup, company);
		type(signup, R.id.edtphonesignup, phone);
	}

	/** Picks the photo option of the chooser dialog shown by a tap on the photo. */
	static Intent choose(SignupActivity signup, int item) {
		signup.findViewById(R.id.imgsignup).performClick();
		// `getLatestAlertDialog` takes the most recent dialog, so this depends on the tap above
		// having just shown the chooser.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 leads to `ACTION_IMAGE_CAPTURE` and item 1 to `ACTION_PICK`, as the camera and
		// gallery tests assert.
		shadowOf(d).clickOnItem(item);
		return shadowOf(signup).getNextStartedActivity();
	}

	static File picture(File file, int width, int height) throws Exception {
		// Parent folders are created first, so the camera output path can be written even when its
		// folder does not exist yet.
		file.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		// Each call writes a solid red JPEG at quality 90 and returns the same `File`, so it can
		// be used inline.
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Opens the crop screen the sign-up screen started, saves the crop and hands the result back. */
	static void crop(SignupActivity signup) throws Exception {
		Intent start = shadowOf(signup).getNextStartedActivity();
		// The crop screen must be the next activity started, and it must be asked for an `aspectX`
		// of 3.
		assertEquals(CropImage.class.getName(), start.getComponent().getClassName());
		assertEquals(3, start.getIntExtra("aspectX", 0));
		CropImage crop = open(start);
		crop.findViewById(R.id.save).performClick();
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// The crop is read back from the `image-path` extra, so the crop screen is expected to
		// write its result over the file it was given.
		Bitmap saved = BitmapFactory.decodeFile(start.getStringExtra("image-path"));
		// The gallery test feeds a 300×200 picture and the camera test a 200×300 one, so equal
		// sides show the crop changed the shape.
		assertEquals("the crop keeps the asked aspect", saved.getWidth(), saved.getHeight());
		// Hands the crop screen's result to the sign-up screen as a returned activity result; the
		// photo view's drawable is checked after this.
		shadowOf(signup).receiveResult(start, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
	}

	@Test
	public void knownEmailFillsTheFormAndUnknownOrTakenOnesWarn() throws Exception {
		SignupActivity signup = signup();
		checkEmail(signup, "pat@pre.org");
		// The fill is awaited with `until` rather than asserted at once.
		assertTrue(until(() -> Screens.text(signup, R.id.edtfnamesignup).equals("Pat")));
		assertEquals("Details downloaded, continue Sign Up entering your password", text(signup, R.id.txt_error_msg));
		assertEquals("Green Goods", text(signup, R.id.edtcompanysignup));
		// The lookup is also expected to leave a non-empty picture file at this path under
		// external storage.
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "BoothLeads/PatGreen.png").length() > 0);
		// An email that is not registered for any event asks whether to continue, and the first
		// name Pat filled earlier is cleared.
		checkEmail(signup, "nobody@none.example");
		assertNotNull(alert("Email Address not registered for any event! continue Sign Up?"));
		assertEquals("", text(signup, R.id.edtfnamesignup));
		// An email that is already taken gets the alternate-address prompt instead.
		checkEmail(signup, "maria@lopez.example");
		assertNotNull(alert("Do you want to Sign Up with an alternate email address?"));
	}

	@Test
	public void galleryPhotoIsCroppedAndTheNewUserIsLoggedIn() throws Exception {
		SignupActivity signup = signup();
		// Item 1 picks from the gallery.
		Intent pick = choose(signup, 1);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File chosen = picture(new File(signup.getCacheDir(), "chosen.jpg"), 300, 200);
		// The picker's result carries the chosen picture as a file `Uri` in its data.
		shadowOf(signup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		crop(signup);
		assertNotNull(((android.widget.ImageView) signup.findViewById(R.id.imgsignup)).getDrawable());
		// The password and the company contain `&` and spaces; the `Password` and `Company` checks
		// below show they reach the server unchanged. An empty phone is accepted.
		fill(signup, "new@user.org", "my&pass 1", "New", "User", "New & Co", "");
		signup.findViewById(R.id.btnsignup).performClick();
		Intent next = next(signup);
		// A user with no event registration goes to the profile screen rather than the events
		// list.
		assertEquals("a new user has no event yet", ProfileActivity.class.getName(), next.getComponent().getClassName());
		// The new user is also stored in the local database held by `SplashActivity.db`.
		assertEquals("new@user.org", SplashActivity.db.GetUser().getEmail());
		com.google.gson.JsonObject user = Rest.find("users", "Email", "new@user.org");
		assertEquals("my&pass 1", StubServer.str(user, "Password"));
		assertEquals("New & Co", StubServer.str(user, "Company"));
		assertTrue("the photo was uploaded", StubServer.str(user, "Image").endsWith(".jpg"));
		// This is the same `credentialspref` flag that `StartTest` sets to skip the login screen.
		assertTrue(signup.getSharedPreferences("credentialspref", 0).getBoolean("loginboolean", false));
	}

	/** Stand-in for the device's media scanner, which a camera request with a file asks first. */
	public static class MediaScanner extends android.content.ContentProvider {
		/**
		 * Every call returns the file `Uri` of its `path` argument under `EXTRA_STREAM`, whatever
		 * method name is given.
		 */
		public android.os.Bundle call(String method, String path, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}
		/**
		 * Returning `true` reports the provider as loaded; the other methods answer with `null` or
		 * 0.
		 */
		public boolean onCreate() { return true; }
		public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, android.content.ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void cameraPhotoAndKnownPersonSignUp() throws Exception {
		// Registered before the screen opens, so the provider is in place when the camera request
		// is made.
		org.robolectric.Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		SignupActivity signup = signup();
		Intent capture = choose(signup, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The camera writes to this output `Uri`, so the test puts a 200×300 picture at its path.
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(new File(output.getPath()), 200, 300);
		// a camera that also hands back an intent
		shadowOf(signup).receiveResult(capture, Activity.RESULT_OK, new Intent());
		crop(signup);
		// The email lookup runs after the photo was cropped, so photo and form details are
		// combined in one sign-up.
		checkEmail(signup, "pat@pre.org");
		assertTrue(until(() -> Screens.text(signup, R.id.edtfnamesignup).equals("Pat")));
		// Only the password is typed; the other fields come from the lookup.
		type(signup, R.id.edtpasswordsignup, "greens1");
		signup.findViewById(R.id.btnsignup).performClick();
		// A known person who has an event registration goes to the events list.
		assertEquals("Pat's event registration shows", EventsListActivity.class.getName(), next(signup).getComponent().getClassName());
	}

	@Test
	public void discardReturnsNoPhoto() throws Exception {
		// Opens `CropImage` directly with a 50×50 file and no sign-up screen, to test Discard
		// alone.
		File file = picture(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.jpg"), 50, 50);
		CropImage crop = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CropImage.class).putExtra("image-path", file.getPath()));
		crop.findViewById(R.id.discard).performClick();
		// Discard gives `RESULT_CANCELED` and no result intent.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		assertNull(shadowOf(crop).getResultIntent());
	}

	@Test
	public void formErrorsStopTheSignUp() throws Exception {
		SignupActivity signup = signup();
		String[][] cases = {
				{ "bad-email", "mypass1", "New", "User", "Co", "", "Please Enter valid Email ID" },
				{ "a@b.org", "abc", "New", "User", "Co", "", "Password should contains alteast 5 characters." },
				{ "a@b.org", "newer", "Newer", "User", "Co", "", "Password should not be first name" },
				{ "a@b.org", "mypass1", "", "User", "Co", "", "Enter First Name" },
				{ "a@b.org", "mypass1", "New", "User", "", "", "Enter Company Name" },
				{ "a@b.org", "mypass1", "New", "User", "Co", "512", "Please Enter Valid Phone no" },
				{ "ann@solo.org", "mypass1", "Ann", "Solo", "Co", "", "User Already Exist" } };
		// One screen serves all the cases, since `fill` overwrites every field on each round.
		for (String[] c : cases) {
			fill(signup, c[0], c[1], c[2], c[3], c[4], c[5]);
			signup.findViewById(R.id.btnsignup).performClick();
			assertNotNull(c[6], alert(c[6]));
		}
		// `until` returning `false` means no activity was started after any of the attempts.
		assertFalse(until(() -> shadowOf(signup).getNextStartedActivity() != null));
		assertNull(Rest.find("users", "Email", "a@b.org"));
	}
}
