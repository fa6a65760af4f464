/*
 * Drives the Hesabras activity through Robolectric as a user would. Each test builds a fresh
 * activity with start, then fills the received or paid form and clicks its add button through add.
 * It then checks table cells, shown texts, the total's colour and the SQLite row counts read by
 * stored. checkFrame holds the rule that both tables keep a header row and a footer row around the
 * entries. The restart test needs the database file to outlive the first activity within one test.
 */
package com.example.Hesabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts Hesabras in Robolectric and uses it as a person would. */
@RunWith(RobolectricTestRunner.class)
public class HesabrasTest {
	private static final PersianText text = new PersianText();
	/**
	 * HEADER and FOOTER go through persianText so that they match the shaped text the activity
	 * shows in column 3 of a table's first and last rows.
	 */
	private static final String HEADER = text.persianText("\u0634\u0631\u062d          ");
	private static final String FOOTER = text.persianText("\u0646\u0648\u0634\u062a\u0647 \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0633\u0627\u0631\u0627 \u06a9\u0631\u06cc\u0645\u06cc ");

	private Hesabras start() {
		return Robolectric.buildActivity(Hesabras.class).setup().get();
	}

	/**
	 * When paid is true, add uses the paid tab's field ids ending in 2 and clicks Add2; otherwise
	 * it uses the received tab's fields and Add1.
	 */
	private void add(Hesabras a, boolean paid, String sharh, String mablagh, String tarikh) {
		((TextView) a.findViewById(paid ? R.id.add_shrh_text2 : R.id.add_shrh_text)).setText(sharh);
		((TextView) a.findViewById(paid ? R.id.add_Mablagh_text2 : R.id.add_Mablagh_text)).setText(mablagh);
		((TextView) a.findViewById(paid ? R.id.add_tarikh_text2 : R.id.add_tarikh_text)).setText(tarikh);
		a.findViewById(paid ? R.id.Add2 : R.id.Add1).performClick();
	}

	/**
	 * Row 0 is the header, rows 1 to n are entries and row n+1 is the footer.
	 */
	private String cell(Hesabras a, int table, int row, int col) {
		TableRow r = (TableRow) ((TableLayout) a.findViewById(table)).getChildAt(row);
		return ((TextView) r.getChildAt(col)).getText().toString();
	}

	private String shown(Hesabras a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Opens a new helper on the same database file, so the count shows what was really written,
	 * apart from the views; try-with-resources closes the database.
	 */
	private long stored(Hesabras a, String table) {
		try (SQLiteDatabase db = new Sql(a).getReadableDatabase()) {
			return DatabaseUtils.queryNumEntries(db, table);
		}
	}

	private void checkFrame(Hesabras a, int table, int entries) {
		TableLayout tl = a.findViewById(table);
		// The table holds its entries plus the header and footer: two entries give four children.
		assertEquals(entries + 2, tl.getChildCount());
		assertEquals(HEADER, cell(a, table, 0, 3));
		assertEquals(FOOTER, cell(a, table, entries + 1, 3));
	}

	@Test
	public void startShowsTabsTitlesTablesAndTotals() {
		Hesabras a = start();
		TabHost tabHost = a.findViewById(R.id.tabHost);
		assertEquals("Tab 1", tabHost.getCurrentTabTag());
		tabHost.setCurrentTab(2);
		assertEquals("Tab 3", tabHost.getCurrentTabTag());
		assertEquals(text.persianText("\u062f\u0631\u06cc\u0627\u0641\u062a\u06cc \u0647\u0627"), shown(a, R.id.title_daryaft));
		assertEquals(text.persianText("\u0645\u062d\u0627\u0633\u0628\u0627\u062a"), shown(a, R.id.title_mohasebe));
		checkFrame(a, R.id.tableLayout1, 0);
		checkFrame(a, R.id.tableLayout2, 0);
		assertTrue(shown(a, R.id.total_daryafti).startsWith("0:"));
		assertTrue(shown(a, R.id.total).startsWith("0:"));
		assertEquals(Color.GREEN, ((TextView) a.findViewById(R.id.total)).getCurrentTextColor());
	}

	@Test
	public void addReceivedStoresShowsClearsAndSums() {
		Hesabras a = start();
		// The amount is also entered with spaces. The expected sum, 2000000000 + 2000000000 =
		// 4000000000, is above 2147483647, so it only matches if spaces are ignored and the sum
		// goes past int range.
		add(a, false, "\u067e\u0648\u0644", "2000000000", "1403/01/01");
		add(a, false, "\u0646\u0627\u0646", "2 000 000 000", "1403/01/02");
		checkFrame(a, R.id.tableLayout1, 2);
		// Row 1 holds the second entry, so the newest entry is listed first. The date shows with
		// three leading spaces and the shaped description with four trailing spaces.
		assertEquals("   1403/01/02", cell(a, R.id.tableLayout1, 1, 1));
		assertEquals("2 000 000 000", cell(a, R.id.tableLayout1, 1, 2));
		assertEquals(text.persianText("\u0646\u0627\u0646") + "    ", cell(a, R.id.tableLayout1, 1, 3));
		assertEquals(2, stored(a, "daryaft"));
		assertEquals(0, stored(a, "pardakht"));
		// A stored entry leaves all three received fields empty.
		assertEquals("", shown(a, R.id.add_shrh_text));
		assertEquals("", shown(a, R.id.add_Mablagh_text));
		assertEquals("", shown(a, R.id.add_tarikh_text));
		assertTrue(shown(a, R.id.total_daryafti).startsWith("4000000000:"));
	}

	@Test
	public void addPaidStoresInPardakhtAndTurnsTotalRed() {
		Hesabras a = start();
		// A received 100 is added first, so the net total is 100 - 300 = -200, which is shown in
		// red.
		add(a, false, "a", "100", "d");
		add(a, true, "\u062e\u0631\u06cc\u062f", "300", "1403/02/01");
		checkFrame(a, R.id.tableLayout2, 1);
		checkFrame(a, R.id.tableLayout1, 1);
		assertEquals("300", cell(a, R.id.tableLayout2, 1, 2));
		assertEquals(1, stored(a, "pardakht"));
		assertEquals("", shown(a, R.id.add_Mablagh_text2));
		assertTrue(shown(a, R.id.total_pardakhti).startsWith("300:"));
		assertTrue(shown(a, R.id.total).startsWith("-200:"));
		assertEquals(Color.RED, ((TextView) a.findViewById(R.id.total)).getCurrentTextColor());
	}

	@Test
	public void incompleteEntryIsRefusedOnBothTabs() {
		Hesabras a = start();
		// Three refused inputs follow: an empty date, an empty paid description and the non-whole
		// amount 12.5. Each must show a dialog and store nothing.
		add(a, false, "a", "100", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please fill all items", shadowOf(dialog).getMessage().toString());
		dialog.dismiss();
		add(a, true, "", "100", "d");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		add(a, false, "a", "12.5", "d");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		checkFrame(a, R.id.tableLayout1, 0);
		checkFrame(a, R.id.tableLayout2, 0);
		assertEquals(0, stored(a, "daryaft") + stored(a, "pardakht"));
	}

	@Test
	public void removeAsksThenNoKeepsAndYesRemoves() {
		Hesabras a = start();
		add(a, true, "a", "40", "d");
		TableLayout tl = a.findViewById(R.id.tableLayout2);
		// The header and footer cells have no click listener, so only entry rows can start a
		// removal.
		assertFalse(((TableRow) tl.getChildAt(0)).getChildAt(0).hasOnClickListeners());
		assertFalse(((TableRow) tl.getChildAt(2)).getChildAt(0).hasOnClickListeners());

		((TableRow) tl.getChildAt(1)).getChildAt(0).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you Realy want to remove?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work posted by the dialog button before the table is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		checkFrame(a, R.id.tableLayout2, 1);
		assertEquals(1, stored(a, "pardakht"));

		((TableRow) tl.getChildAt(1)).getChildAt(0).performClick();
		// Confirming removes both the row and its stored record, and the total falls back to 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		checkFrame(a, R.id.tableLayout2, 0);
		assertEquals(0, stored(a, "pardakht"));
		assertTrue(shown(a, R.id.total).startsWith("0:"));
	}

	@Test
	public void restartBringsBackStoredEntries() {
		Hesabras first = start();
		add(first, false, "a", "700", "d1");
		add(first, true, "b", "200", "d2");
		// The second activity reads the same database, so both entries come back and the net total
		// is 700 - 200 = 500.
		Hesabras a = start();
		checkFrame(a, R.id.tableLayout1, 1);
		checkFrame(a, R.id.tableLayout2, 1);
		assertEquals("   d1", cell(a, R.id.tableLayout1, 1, 1));
		assertEquals("200", cell(a, R.id.tableLayout2, 1, 2));
		assertTrue(shown(a, R.id.total).startsWith("500:"));
	}
}
