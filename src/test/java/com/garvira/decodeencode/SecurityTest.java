/*
 * Robolectric tests that drive the real activities as a user would: start home, follow each intent
 * the app starts, type digits into the pin fields, press button1, then check toasts, the
 * clipboard, tab state and the stored passcode. Activities are built fresh in each test, and the
 * static home.loginDataBaseAdapter carries the stored passcode between screens.
 */
package com.garvira.decodeencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renletix.tabbar.Tab1;
import com.renletix.tabbar.Tab2;
import com.renletix.tabbar.TabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
	// Base64 of passcode "1234" and of "hello", as Encode joins them
	static final String OWN = "MTIzNA==~||~aGVsbG8=";
	// The same message made with passcode "9999"
	static final String OTHER = "OTk5OQ==~||~aGVsbG8=";

	/**
	 * Takes the next started intent off the queue; null means nothing was started, which several
	 * tests assert.
	 */
	private Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// Starts what the app started last, as Android would, after checking that it is the expected activity
	private <T extends Activity> T follow(Class<T> expected) {
		Intent intent = next();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The activity gets the app's own intent, so any extras it carries reach it.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private void type(Activity activity, String digits) {
		for (int i = 1; i <= digits.length(); i++) {
			// Fields are found by the names pin1, pin2 and so on, and only as many as there are
			// digits are filled: "12" sets pin1 and pin2 only.
			int id = activity.getResources().getIdentifier("pin" + i, "id", activity.getPackageName());
			((EditText) activity.findViewById(id)).setText(digits.substring(i - 1, i));
		}
	}

	private void click(Activity activity, String digits) {
		type(activity, digits);
		activity.findViewById(R.id.button1).performClick();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// First start: home opens PasscodeActivity, where the two passcodes are saved
	private void setPasscode(String digits) {
		// While no passcode is stored, home goes to PasscodeActivity; that holds for the second
		// call in savesPasscodeOnlyWhenBothMatch because the first call saved nothing.
		Robolectric.buildActivity(home.class).setup();
		click(follow(PasscodeActivity.class), digits);
	}

	private TabBar signedIn() {
		// Eight digits fill both four-digit passcodes; halves "1234" and "1234" match, so "1234"
		// is stored.
		setPasscode("12341234");
		return follow(TabBar.class);
	}

	private Tab2 decode(TabBar tabBar, String message) {
		// Tab 1 is Decode, as currentTabHasSelectBackground checks.
		tabBar.getTabHost().setCurrentTab(1);
		Tab2 tab2 = (Tab2) tabBar.getCurrentActivity();
		((EditText) tab2.findViewById(R.id.editText1)).setText(message);
		tab2.findViewById(R.id.button1).performClick();
		return tab2;
	}

	private String message(Activity tab) {
		return ((EditText) tab.findViewById(R.id.editText1)).getText().toString();
	}

	@Test
	public void firstStartOpensPasscodeActivity() {
		Robolectric.buildActivity(home.class).setup();
		follow(PasscodeActivity.class);
	}

	@Test
	public void savesPasscodeOnlyWhenBothMatch() {
		setPasscode("12341235");
		assertEquals("PassWord doesnot match", toast());
		// Halves "1234" and "1235" differ, so only a toast follows and no screen opens.
		assertNull(next());
		setPasscode("12341234");
		assertEquals("Passcode saved ", toast());
		assertEquals("1234", home.loginDataBaseAdapter.getPassCode());
		follow(TabBar.class);
	}

	@Test
	public void emptyPinFieldsSaveNothing() {
		setPasscode("");
		assertEquals("Enter ALL Values", toast());
		// Pressing with no digits leaves no row holding an empty passcode.
		assertFalse(home.loginDataBaseAdapter.getSinlgeEntry(""));
		assertNull(next());
	}

	@Test
	public void unlockNeedsTheStoredPasscode() {
		signedIn();
		// A passcode now exists, so this second home goes to the lock screen instead.
		Robolectric.buildActivity(home.class).setup();
		single lock = follow(single.class);
		// Hidden on an ordinary unlock; decodeAsksForAnotherPasscode sees it shown.
		assertEquals(View.INVISIBLE, lock.findViewById(R.id.textView1).getVisibility());
		click(lock, "12");
		assertEquals("Enter ALL Values", toast());
		click(lock, "4321");
		assertEquals("Wrong password", toast());
		assertNull(next());
		click(lock, "1234");
		follow(TabBar.class);
	}

	@Test
	public void encodeCopiesPasscodeAndMessage() {
		// TabBar opens on tab 0, Encode.
		Tab1 tab1 = (Tab1) signedIn().getCurrentActivity();
		((EditText) tab1.findViewById(R.id.editText1)).setText("hello");
		tab1.findViewById(R.id.button1).performClick();
		ClipboardManager clipboard = (ClipboardManager) tab1.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(OWN, clipboard.getText().toString());
		assertEquals("Message encryted and copied", toast());
	}

	@Test
	public void decodesOwnMessageInPlace() {
		// The message carries the stored passcode, so it is decoded right in the field with no new
		// screen.
		Tab2 tab2 = decode(signedIn(), OWN);
		assertEquals("hello", message(tab2));
		assertNull(next());
		// Decode again: the text is no longer an encoded message
		tab2.findViewById(R.id.button1).performClick();
		assertEquals("Invalid message", toast());
		((EditText) tab2.findViewById(R.id.editText1)).setText("MTIzNA==~||~hello!");
		tab2.findViewById(R.id.button1).performClick();
		assertEquals("Invalid message", toast());
		assertNull(next());
	}

	@Test
	public void decodeAsksForAnotherPasscode() {
		// The passcode inside OTHER is not the stored one, so the lock screen opens to ask for it.
		decode(signedIn(), OTHER);
		single lock = follow(single.class);
		assertEquals(View.VISIBLE, lock.findViewById(R.id.textView1).getVisibility());
		// Here the stored passcode is refused; only the one inside the message is accepted.
		click(lock, "1234");
		assertEquals("Wrong password re enter", toast());
		click(lock, "9999");
		TabBar tabBar = follow(TabBar.class);
		// After the right passcode TabBar comes back on Decode with the decoded text.
		assertEquals(1, tabBar.getTabHost().getCurrentTab());
		assertEquals("hello", message(tabBar.getCurrentActivity()));
	}

	@Test
	public void currentTabHasSelectBackground() {
		TabBar tabBar = signedIn();
		TabWidget tabs = tabBar.getTabWidget();
		assertEquals(2, tabs.getTabCount());
		assertEquals("Encode", ((TextView) tabs.getChildTabViewAt(0).findViewById(android.R.id.title)).getText());
		assertEquals("Decode", ((TextView) tabs.getChildTabViewAt(1).findViewById(android.R.id.title)).getText());
		// The current tab uses the select drawable and the other one deselect.
		assertBackgrounds(tabs, R.drawable.select, R.drawable.deselect);
		tabBar.getTabHost().setCurrentTab(1);
		assertBackgrounds(tabs, R.drawable.deselect, R.drawable.select);
	}

	private void assertBackgrounds(TabWidget tabs, int first, int second) {
		assertEquals(first, shadowOf(tabs.getChildTabViewAt(0).getBackground()).getCreatedFromResId());
		assertEquals(second, shadowOf(tabs.getChildTabViewAt(1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void digitMovesFocusToNextPin() {
		Robolectric.buildActivity(home.class).setup();
		PasscodeActivity activity = follow(PasscodeActivity.class);
		// One digit in pin1 is enough for focus to move to pin2.
		type(activity, "1");
		assertTrue(activity.findViewById(R.id.pin2).isFocused());
	}

	@Test
	public void backGoesToLockScreenThenHome() {
		Robolectric.buildActivity(home.class).setup();
		// Back from PasscodeActivity starts home again.
		follow(PasscodeActivity.class).onBackPressed();
		follow(home.class);
		signedIn().getCurrentActivity().onBackPressed();
		// Back from Encode opens the lock screen with the passcode extra "0", as home sends it.
		assertEquals("0", follow(single.class).getIntent().getStringExtra("passcode"));
		// Built without an intent from the app, to test back from the Decode tab on its own.
		TabBar tabBar = Robolectric.buildActivity(TabBar.class).setup().get();
		tabBar.getTabHost().setCurrentTab(1);
		tabBar.getCurrentActivity().onBackPressed();
		// Back from the lock screen goes to home.
		follow(single.class).onBackPressed();
		follow(home.class);
	}
}
