/*
 * Keeps two lists of money entries, one received ("daryaft") and one paid ("pardakht"), in SQLite
 * through Sql, and shows each list as a table next to a totals tab. onCreate builds three tabs and
 * puts a header row and a footer row in each table. It then calls load(), which adds the stored
 * rows and calls count(). Each add button checks its inputs and calls insert(), which writes the
 * entry and adds its row. A row's remove icon asks for confirmation, then calls delete() and
 * count(). Each database method opens its own connection and closes it before it returns.
 */
package com.example.Hesabras;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Hesabras extends Activity {
	/**
	 * Shapes every Persian label and description before it is shown; all methods share this one
	 * instance.
	 */
	private PersianText text= new PersianText();
	/**
	 * Built with this activity; each method asks it for a database and closes that database
	 * itself.
	 */
	private Sql sql = new Sql(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Used for titles, buttons and header rows; insert, load and count each load the same
        // asset again instead of receiving this one.
        final Typeface font1 = Typeface.createFromAsset(getAssets(), "BNAZANB.TTF");
    	// Shared by both add listeners; every failed check sets the message and button on it again
    	// and creates a new dialog.
    	final
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	
    	
    	
		// Handles the received tab's add button and reads only that tab's three fields.
		View.OnClickListener add_daryafti = new View.OnClickListener() {
			public void onClick(View arg0) {
		   		TextView get_text=(TextView) findViewById(R.id.add_shrh_text);
				String sharh=get_text.getText().toString();
	   		 	TextView get_text1=(TextView) findViewById(R.id.add_Mablagh_text);
				String mablagh=get_text1.getText().toString();
				TextView get_text2=(TextView) findViewById(R.id.add_tarikh_text);
				String tarikh=get_text2.getText().toString();
				// Non-short-circuit & is used, so all three lengths are read. The entry is saved
				// only when description, amount and date are all non-empty and the amount is a
				// whole number that count() can read.
				boolean check=(sharh.length()>0) & (mablagh.length()>0) &(tarikh.length()>0);
				try{
					// Only whether the parse succeeds matters, and its result is discarded. For
					// example, "-50" and "1 000" pass, while "12.5", "abc" and values beyond the
					// long range fail.
					Long.parseLong(mablagh.replaceAll(" ", ""));
				}catch(NumberFormatException e){
					check=false;
				}
				if (check){
					// The id is a random int in 0..99999; insert() draws again while the table
					// already holds it, so one delete removes only this row.
					int id=(int)(Math.random()*100000);
					// Writes to "daryaft" and adds the row to tableLayout1; insert may replace the
					// id, and the new row's remove icon keeps whichever id was stored.
					insert("daryaft",sharh,mablagh,tarikh,R.id.tableLayout1,id);
					((TextView)findViewById(R.id.add_shrh_text)).setText("");
					((TextView)findViewById(R.id.add_Mablagh_text)).setText("");
					((TextView)findViewById(R.id.add_tarikh_text)).setText("");
					// Totals are recomputed from the database after the insert.
					count();
				}else{
		    		builder.setMessage("Please fill all items")
		    	       .setCancelable(true)
		    	       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
		    	           public void onClick(DialogInterface dialog, int id) {
		    	                dialog.cancel();
		    	           }
		    	       });
		    	AlertDialog alert = builder.create();
		    	alert.show();
				}
			}
		};
		// Mirrors add_daryafti for the paid tab: it reads the fields ending in 2, writes to
		// "pardakht" and adds the row to tableLayout2.
		View.OnClickListener add_pardakht =new View.OnClickListener() {
						public void onClick(View arg0) {
					   		TextView get_text=(TextView) findViewById(R.id.add_shrh_text2);
							String sharh=get_text.getText().toString();
				   		 	TextView get_text1=(TextView) findViewById(R.id.add_Mablagh_text2);
							String mablagh=get_text1.getText().toString();
							TextView get_text2=(TextView) findViewById(R.id.add_tarikh_text2);
							String tarikh=get_text2.getText().toString();
							// Same rule as the received tab: all three fields must be non-empty
							// and the amount a whole number before anything is stored.
							boolean check=(sharh.length()>0) & (mablagh.length()>0) &(tarikh.length()>0);
							try{
								Long.parseLong(mablagh.replaceAll(" ", ""));
							}catch(NumberFormatException e){
								check=false;
							}
							if (check){
								int id=(int)(Math.random()*100000);
								insert("pardakht",sharh,mablagh,tarikh,R.id.tableLayout2,id);
								((TextView)findViewById(R.id.add_shrh_text2)).setText("");
								((TextView)findViewById(R.id.add_Mablagh_text2)).setText("");
								((TextView)findViewById(R.id.add_tarikh_text2)).setText("");
								count();
							}else{
					    		builder.setMessage("Please fill all items")
					    	       .setCancelable(true)
					    	       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
					    	           public void onClick(DialogInterface dialog, int id) {
					    	                dialog.cancel();
					    	           }
					    	       });
					    	AlertDialog alert = builder.create();
					    	alert.show();
							}
						}
					};
					
		    	// A TabHost found with findViewById must have setup() called before addTab, or
		    	// adding tabs fails.
		    	TabHost tabHost = (TabHost) findViewById(R.id.tabHost);
		        tabHost.setup();
		    	      
		    	TabHost.TabSpec spec1 = tabHost.newTabSpec("Tab 1");
		    	 spec1.setContent(R.id.tab1);
		    	 	
		    	      // The label is empty, so each tab shows only its icon.
		    	      spec1.setIndicator("",
		    	      getResources().getDrawable(R.drawable.get));
		    	      
		    	 TabHost.TabSpec spec2 = tabHost.newTabSpec("Tab 2");
		    	      spec2.setIndicator("",
		    	      getResources().getDrawable(R.drawable.pay));
		    	      spec2.setContent(R.id.tab2);
		    	      
		    	 TabHost.TabSpec spec3 = tabHost.newTabSpec("Tab 3");
		    	      spec3.setIndicator("",
		    	      getResources().getDrawable(R.drawable.total));
		    	      spec3.setContent(R.id.tab3);
		    	      
		    	      // Tabs appear in the order they are added: received, paid, then totals.
		    	      tabHost.addTab(spec1);
		    	      tabHost.addTab(spec2);
		    	      
		    	      tabHost.addTab(spec3);
		    	      
		    	      final TextView title_daryaft=(TextView)findViewById(R.id.title_daryaft);
		    	      title_daryaft.setTypeface(font1);
		    	      title_daryaft.setText(text.persianText("\u062f\u0631\u06cc\u0627\u0641\u062a\u06cc \u0647\u0627"));
		    	        
		    	      
		    	   final TextView title_pardakht=(TextView)findViewById(R.id.title_pardakht);
		    	   title_pardakht.setTypeface(font1);
		    	   title_pardakht.setText(text.persianText("\u067e\u0631\u062f\u0627\u062e\u062a\u06cc \u0647\u0627(\u0642\u0628\u0648\u0636-\u062e\u0631\u06cc\u062f-\u0628\u062f\u0647\u06cc...)\u0627"));
		    	   
		    	   final TextView title_mohasebe=(TextView)findViewById(R.id.title_mohasebe);
		    	   title_mohasebe.setTypeface(font1);
		    	   title_mohasebe.setText(text.persianText("\u0645\u062d\u0627\u0633\u0628\u0627\u062a"));
		    	   
		    	   
		    	          
		    	   // Header and footer are appended before any data, because every data row is
		    	   // inserted at index 1; this keeps data between them, with the footer last.
		    	   // Their col3 text matches the strings that add_row checks, so they get no
		    	   // remove action.
		    	   add_row(text.persianText("   \u062a\u0627\u0631\u06cc\u062e"),text.persianText("\u0645\u0628\u0644\u063a"),text.persianText("\u0634\u0631\u062d          "),font1, 20,R.id.tableLayout1,0);
		    	  
		    	   // The footer uses a smaller text size, and add_row gives it the "none" image
		    	   // instead of the header's "top" image.
		    	   add_row("            ","",text.persianText("\u0646\u0648\u0634\u062a\u0647 \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0633\u0627\u0631\u0627 \u06a9\u0631\u06cc\u0645\u06cc "),font1, 15,R.id.tableLayout1,1);
		    	   add_row(text.persianText("   \u062a\u0627\u0631\u06cc\u062e"),text.persianText("\u0645\u0628\u0644\u063a"),text.persianText("\u0634\u0631\u062d          "),font1, 20,R.id.tableLayout2,0);
		    	   add_row("            ","",text.persianText("\u0646\u0648\u0634\u062a\u0647 \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0633\u0627\u0631\u0627 \u06a9\u0631\u06cc\u0645\u06cc "),font1, 15,R.id.tableLayout2,1);
		    	    // Runs after header and footer exist, so loaded rows land between them; it
		    	    // also fills the totals tab through count().
		    	    load();
		    	    final Button add1=(Button)findViewById(R.id.Add1);
		    	    add1.setTypeface(font1);
		    	    add1.setText(text.persianText("\u0627\u0636\u0627\u0641\u0647"));
		    	    add1.setTextSize(20);
		    	   
		    	    add1.setOnClickListener(add_daryafti);
		    	    
		    	    final Button add=(Button)findViewById(R.id.Add2);
		    	    add.setTypeface(font1);
		    	    add.setText(text.persianText("\u0627\u0636\u0627\u0641\u0647"));
		    	    add.setTextSize(20);
		    	    add.setOnClickListener(add_pardakht);
		    	    
		    	    
		    	    
    }
    /**
     * Picks a free id, writes the entry, then shows it in the table whose layout id is tab. The
     * description is stored unshaped and shaped only for display, so load() shapes it again when
     * reading. For example, if id 4242 is already in the table, new ids are drawn until COUNT(*)
     * returns 0.
     */
    private void insert(String table, String sharh, String mablagh, String tarikh,int tab,int id){
    	Typeface font1 = Typeface.createFromAsset(getAssets(), "BNAZANB.TTF");
    	
    	SQLiteDatabase db=sql.getWritableDatabase();
    	// The id is passed as a bound argument; the table name is joined into the SQL and comes
    	// only from the two add listeners.
    	while(DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM "+table+" WHERE id=?", new String[]{""+id})>0){
    		id=(int)(Math.random()*100000);
    	}
    	ContentValues cv=new ContentValues();
    	cv.put("id", id);
    	cv.put("sharh", sharh);
    	cv.put("mablagh", mablagh);
    	cv.put("tarikh", tarikh);
    	db.insert(table, null, cv);
    	// Closed before add_row, so the row's later remove click opens a fresh database in
    	// delete().
    	db.close();
    	
    	// The spaces pad the date on its left and the description on its right; the amount is
    	// shown exactly as it was typed.
    	add_row("   "+tarikh,mablagh, text.persianText(sharh)+ "    ",font1, 17,tab,id);
    }
    /**
     * Removes the rows in table whose id matches; the remove handler in add_row picks the table
     * from the row's layout id.
     */
    private void delete(String table,String id){
    	SQLiteDatabase db=sql.getWritableDatabase();
    	db.execSQL("DELETE FROM "+table+ " WHERE id="+id);
    	System.out.println("Delete Id is="+id);
    	db.close();
    }
    /**
     * Reads both tables and adds one row per entry with its stored id, so each remove icon deletes
     * its own entry. Each add_row inserts at index 1, so the last row read ends up directly under
     * the header.
     */
    private void load(){
    	Typeface font1 = Typeface.createFromAsset(getAssets(), "BNAZANB.TTF");
    	SQLiteDatabase db=sql.getReadableDatabase();
    	String[] columns={"sharh","mablagh","tarikh","id"};
    	Cursor c=db.query("daryaft", columns, null, null, null, null, null);
    	// moveToFirst followed by moveToPrevious leaves the cursor before the first row, so the
    	// moveToNext loop visits every row; on an empty table the loop does not run.
    	c.moveToFirst();
    	c.moveToPrevious();
    	while(c.moveToNext()){
    		add_row("   "+c.getString(c.getColumnIndex("tarikh")),c.getString(c.getColumnIndex("mablagh")), text.persianText( c.getString(c.getColumnIndex("sharh"))) + "    ",font1, 17,R.id.tableLayout1,c.getInt(c.getColumnIndex("id")));
    	}
    	c.close();
    	c=db.query("pardakht", columns, null, null, null, null, null);
    	c.moveToFirst();
    	c.moveToPrevious();
    	while(c.moveToNext()){
    		add_row("   "+c.getString(c.getColumnIndex("tarikh")),c.getString(c.getColumnIndex("mablagh")), text.persianText( c.getString(c.getColumnIndex("sharh"))) + "    ",font1, 17,R.id.tableLayout2,c.getInt(c.getColumnIndex("id")));
    	}
    	c.close();
    	db.close();
    	count();
    	
    }
    
    /**
     * Sums both tables into long totals and shows received, paid and their difference. For example,
     * received 500+300 and paid 200 gives a total of 600.
     */
    private void count(){
    	// Reads only the amount column of each table and keeps both sums as long.
    	Typeface font1 = Typeface.createFromAsset(getAssets(), "BNAZANB.TTF");
    	SQLiteDatabase db=sql.getReadableDatabase();
    	String[] columns={"mablagh"};
    	Cursor c=db.query("daryaft", columns, null, null, null, null, null);
    	c.moveToFirst();
    	c.moveToPrevious();
    	long daryaft=0;
    	while(c.moveToNext()){
    		// Spaces are removed before parsing, so "1 000" counts as 1000. The add buttons store
    		// only amounts that Long.parseLong reads.
    		daryaft=daryaft+Long.parseLong(c.getString(c.getColumnIndex("mablagh")).replaceAll(" ", ""));
    	}
    	c.close();
    	c=db.query("pardakht", columns, null, null, null, null, null);
    	c.moveToFirst();
    	c.moveToPrevious();
    	long pardakht=0;
    	while(c.moveToNext()){
    		pardakht=pardakht+Long.parseLong(c.getString(c.getColumnIndex("mablagh")).replaceAll(" ", ""));
    	}
    	c.close();
    	db.close();
    	// Received minus paid: received 200 and paid 500 gives -300.
    	long total_count=daryaft-pardakht;
    	TextView total_daryafti=(TextView)findViewById(R.id.total_daryafti);
    	total_daryafti.setTypeface(font1);
    	// The number comes first and the shaped label follows it in the same string.
    	total_daryafti.setText(daryaft+text.persianText(":  \u0645\u062c\u0645\u0648\u0639 \u06a9\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc "));
    	TextView total_pardakhti=(TextView)findViewById(R.id.total_pardakhti);
    	total_pardakhti.setText(pardakht+text.persianText(":  \u0645\u062c\u0645\u0648\u0639 \u06a9\u0644 \u067e\u0631\u062f\u0627\u062e\u062a\u06cc "));
    	total_pardakhti.setTypeface(font1);
    	TextView total=(TextView)findViewById(R.id.total);
    	// A negative total is shown in red; zero or any positive total is shown in green. For
    	// example, -300 is red and 0 is green.
    	if (total_count<0){
    		total.setText(total_count+ text.persianText(":  \u0645\u062c\u0645\u0648\u0639 \u06a9\u0644  ") );
    		total.setTextColor(Color.RED);
    	}else{
    		total.setText(total_count+text.persianText(":  \u0645\u062c\u0645\u0648\u0639 \u06a9\u0644  "));
    		total.setTextColor(Color.GREEN);
    	}
    	total.setTypeface(font1);
    	
    	
    }
    /**
     * Builds a row with an icon and three text cells: col1 and col2 centred, col3 right-aligned.
     * Whether a row is a header or footer is decided only by comparing col3 with the two shaped
     * strings. A header or footer is appended in white text. Any other row gets a remove handler
     * and is inserted at index 1. All the row colours are then assigned again.
     */
    public void add_row(String col1,String col2,String col3, Typeface font1,int size,int tab,int id)
	  {final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    //Get the table by the ID from xml...
	    TableLayout tl = (TableLayout)findViewById(tab);
	    //Create a new row to be added...
	    TableRow tr1 = new TableRow(this);
	    tr1.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	    //Create text display in TableRow
	    TextView textview1 = new TextView(this);
	    textview1.setTypeface(font1);
	    textview1.setTextSize(size);
	    textview1.setText(col1);
	    textview1.setTextColor(Color.BLACK);
	    TextView textview2 = new TextView(this);
	    textview2.setTypeface(font1);
	    textview2.setTextSize(size);
	    textview2.setText(col2);
	    textview2.setGravity(Gravity.CENTER);
	    textview2.setTextColor(Color.BLACK);
	    TextView textview3 = new TextView(this);
	    textview3.setTypeface(font1);
	    textview3.setTextSize(size);
	    textview3.setText(col3);
	    textview3.setGravity(Gravity.RIGHT);
	    textview3.setTextColor(Color.BLACK);
	    ImageView image = new ImageView(this);
	    image.setImageResource(R.drawable.remove);
	    image.setPadding(3,3,3,3 );
	    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    image.setMaxHeight(textview1.getHeight());
	    image.setMinimumHeight(textview1.getHeight());
	    // The header and footer rows cannot be removed
	    boolean header_footer=(col3.equals(text.persianText("\u0634\u0631\u062d          ")));
	    header_footer=header_footer|(col3.equals(text.persianText("\u0646\u0648\u0634\u062a\u0647 \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0633\u0627\u0631\u0627 \u06a9\u0631\u06cc\u0645\u06cc ")));
	   if (! header_footer){
		   	
		   	image.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View arg0) {
    				
    				
    	    		builder.setMessage("Do you Realy want to remove?")
    	    	       .setCancelable(true)
    	    	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    	    	           public void onClick(DialogInterface dialog, int which) {
    	    	        	   
    						// The view is removed first, then the entry; any tab other than
    						// tableLayout1 is treated as the paid table.
    						tl.removeView(tr1);
    						if (tab==R.id.tableLayout1){
    							// id, tab, tl and tr1 are captured from this call, so each row's
    							// handler keeps its own values.
    							delete("daryaft", ""+id);
    						}else{
     							delete("pardakht", ""+id);
    						}
    	    	        	// Totals are read again from both tables rather than adjusted by the
    	    	        	// removed amount.
    	    	        	count();
    	    	           }
    	    	       })
    	    	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
    	    	           public void onClick(DialogInterface dialog, int id) {
    	    	                dialog.cancel();
    	    	           }
    	    	       });
    	    		
       	    	AlertDialog alert = builder.create();
    	    	alert.show();
				
    	    		
    	    }
    	});
		    tr1.addView(image);
		    tr1.addView(textview1);
		    tr1.addView(textview2);
		    tr1.addView(textview3);
		    // Index 1 puts the newest row directly under the header and above older rows.
		    tl.addView(tr1, 1);
    }else{
    	// Both fixed rows start with the "top" image, and only the footer swaps it for "none".
    	image.setImageResource(R.drawable.top);
    	if(col3.equals(text.persianText("\u0646\u0648\u0634\u062a\u0647 \u0634\u062f\u0647 \u062a\u0648\u0633\u0637 \u0633\u0627\u0631\u0627 \u06a9\u0631\u06cc\u0645\u06cc "))){
    		image.setImageResource(R.drawable.none);
    	}
    	tr1.addView(image);
    	textview1.setTextColor(Color.WHITE);
    	textview2.setTextColor(Color.WHITE);
    	textview3.setTextColor(Color.WHITE);
    	tr1.addView(textview1);
	    tr1.addView(textview2);
	    tr1.addView(textview3);
	    tl.addView(tr1);
	    // Child 0 is always the header, because it is the first row added and data rows go in at
	    // index 1.
	    tl.getChildAt(0).setBackgroundColor(Color.rgb(7, 45, 142));
    }
    // Alternate row colors, skipping the header and the last row
    for (int i=1;i<tl.getChildCount()-1;i++){
    	// Odd indexes get one colour and even indexes the other. With a header, rows A and B, and
    	// a footer, the loop covers indexes 1 and 2 only. New rows shift every older row down, so
    	// all colours are set again on each call.
    	if (i%2!=0){
    		tl.getChildAt(i).setBackgroundColor(Color.rgb(228, 243, 246));
    		
    	}else{
    		tl.getChildAt(i).setBackgroundColor(Color.rgb(225, 217, 0));
    		
    	}
    }
	  }

}
