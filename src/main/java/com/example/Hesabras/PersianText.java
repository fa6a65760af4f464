/*
 * Replaces each Persian letter in a string with a character picked from a fixed table, based on
 * the characters around it. persianText scans the text; when a character matches alphabet[j], it
 * classifies the previous character as ghabl and the next as bad. It then maps that pair to a
 * column pos and writes full_alphabet[j][pos]. notIn is the membership test used for both
 * neighbour checks. No field changes between calls, so one instance can serve any number of calls.
 */
package com.example.Hesabras;

public class PersianText {
	/**
	 * Plain letters; the index j of a match also picks the full_alphabet row, so both arrays must
	 * keep the same order and length.
	 */
	public char[] alphabet={'\u0627', '\u0628', '\u067e', '\u062a', '\u062b', '\u062c', '\u0686', '\u062d', '\u062e',
            '\u062f', '\u0630', '\u0631', '\u0632', '\u0698', '\u0633', '\u0634', '\u0635', '\u0636', '\u0637',
            '\u0638', '\u0639', '\u063a', '\u0641', '\u0642', '\u06a9', '\u06af', '\u0644', '\u0645', '\u0646',
            '\u0648', '\u0647', '\u06cc'};
	/**
	 * When the previous character is in this array, ghabl is 2. That character is read after it
	 * may already have been replaced, which is why this array holds table forms.
	 */
	public char[] alphabet_notD={'\u0628', '\ufe90', '\ufe92', '\ufe91', '\u067e', '\ufb57', '\ufb59', '\ufb58',
            '\ufe95', '\ufe96', '\ufe98', '\ufe97', '\ufe99', '\ufe9a', '\ufe9c', '\ufe9b', '\ufe9d', '\ufe9e',
            '\ufea0', '\ufe9f', '\ufb7a', '\ufb7b', '\ufb7d', '\ufb7c', '\ufea1', '\ufea2', '\ufea4', '\ufea3',
            '\ufea5', '\ufea6', '\ufea8', '\ufea7', '\ufeb1', '\ufeb2', '\ufeb4', '\ufeb3', '\ufeb5', '\ufeb6',
            '\ufeb8', '\ufeb7', '\ufeb9', '\ufeba', '\ufebc', '\ufebb', '\ufebd', '\ufebe', '\ufec0', '\ufebf',
            '\ufec1', '\ufec2', '\ufec4', '\ufec3', '\ufec5', '\ufec6', '\ufec8', '\ufec7', '\ufec9', '\ufeca',
            '\ufecc', '\ufecb', '\ufecd', '\ufece', '\ufed0', '\ufecf', '\ufed1', '\ufed2', '\ufed4', '\ufed3',
            '\ufed5', '\ufed6', '\ufed8', '\ufed7', '\u06a9', '\ufb8f', '\ufb91', '\ufb90', '\u06af', '\ufb93',
            '\ufb95', '\ufb94', '\ufedd', '\ufede', '\ufee0', '\ufedf', '\ufee1', '\ufee2', '\ufee4', '\ufee3',
            '\ufee5', '\ufee6', '\ufee8', '\ufee7', '\ufee9', '\ufeea', '\ufeec', '\ufeeb', '\ufeef', '\ufbfd',
            '\ufef4', '\ufef3'};
    /**
     * One row per alphabet letter with four columns, read by pos values 0 to 3.
     */
    private char[][] full_alphabet = {
        	
        	{'\ufe8d', '\ufe8e', '\ufe8e', '\ufe8d'},
        	{'\u0628', '\ufe90', '\ufe92', '\ufe91'},
        	{'\u067e', '\ufb57', '\ufb59', '\ufb58'},
        	{'\ufe95', '\ufe96', '\ufe98', '\ufe97'},
        	{'\ufe99', '\ufe9a', '\ufe9c', '\ufe9b'},
        	{'\ufe9d', '\ufe9e', '\ufea0', '\ufe9f'},
        	{'\ufb7a', '\ufb7b', '\ufb7d', '\ufb7c'},
        	{'\ufea1', '\ufea2', '\ufea4', '\ufea3'},
        	{'\ufea5', '\ufea6', '\ufea8', '\ufea7'},
        	{'\ufea9', '\ufeaa', '\ufeaa', '\ufea9'},
        	{'\ufeab', '\ufeac', '\ufeac', '\ufeab'},
        	{'\ufead', '\ufeae', '\ufeae', '\ufead'},
        	{'\ufeaf', '\ufeb0', '\ufeb0', '\ufeaf'},
        	{'\u0698', '\ufb8b', '\ufb8b', '\u0698'},
        	{'\ufeb1', '\ufeb2', '\ufeb4', '\ufeb3'},
        	{'\ufeb5', '\ufeb6', '\ufeb8', '\ufeb7'},
        	{'\ufeb9', '\ufeba', '\ufebc', '\ufebb'},
        	{'\ufebd', '\ufebe', '\ufec0', '\ufebf'},
        	{'\ufec1', '\ufec2', '\ufec4', '\ufec3'},
        	{'\ufec5', '\ufec6', '\ufec8', '\ufec7'},
        	{'\ufec9', '\ufeca', '\ufecc', '\ufecb'},
        	{'\ufecd', '\ufece', '\ufed0', '\ufecf'},
        	{'\ufed1', '\ufed2', '\ufed4', '\ufed3'},
        	{'\ufed5', '\ufed6', '\ufed8', '\ufed7'},
        	{'\u06a9', '\ufb8f', '\ufb91', '\ufb90'},
        	{'\u06af', '\ufb93', '\ufb95', '\ufb94'},
        	{'\ufedd', '\ufede', '\ufee0', '\ufedf'},
        	{'\ufee1', '\ufee2', '\ufee4', '\ufee3'},
        	{'\ufee5', '\ufee6', '\ufee8', '\ufee7'},
        	{'\u0648', '\ufeee', '\ufeee', '\u0648'},
        	{'\ufee9', '\ufeea', '\ufeec', '\ufeeb'},
        	{'\ufeef', '\ufbfd', '\ufef4', '\ufef3'}
        	
        	
        };
    // Replaces each Persian letter with its contextual presentation form
	 public String persianText(String text){
	    	char[] text_char=text.toCharArray();
	    	int pos=0;
	    	for(int i=0;i<text_char.length;i++){
	    		// Each alphabet entry is distinct, so at most one j matches the current character.
	    		for(int j=0;j<alphabet.length;j++){
	    			if (text_char[i]==alphabet[j]){
	    				// ghabl: how the previous character joins, bad: whether a letter follows
	    				int ghabl;
	    				if (i==0){
	    					ghabl=0;
	    				} else{
	    					if (text_char[i-1]=='\u0627'|| text_char[i-1]=='\u062f' || text_char[i-1]=='\u0630' ||text_char[i-1]=='\u0631'|| text_char[i-1]=='\u0632' || text_char[i-1]=='\u0698' || text_char[i-1]=='\u0648'){
	    						ghabl=1;
	    					} else if (notIn(text_char[i-1],alphabet_notD)){
	    						ghabl=0;
	    					}else{
	    						ghabl=2;
	    					}
	    				}
	    				int bad;
	    				// bad 2 means a plain letter from alphabet follows, so this letter joins
	    				// forward; bad 0 means the text ends or a non-letter comes next.
	    				if (i==text_char.length-1){
	    					bad=0;
	    				}else if (notIn(text_char[i+1],alphabet)){
	    					bad=0;
	    				}else{
	    					bad=2;
	    				}
	    				boolean state1= (ghabl==1)&(bad==0);
	    				boolean state2= (ghabl==1)&(bad==2);
	    				boolean state3= (ghabl==0)&(bad==0);
	    				boolean state4= (ghabl==0)&(bad==2);
	    				boolean state5= (ghabl==2)&(bad==0);
	    				boolean state6= (ghabl==2)&(bad==2);
	    				// ghabl 0 and 1 give the same result: pos 0 at the end and pos 3 before a
	    				// letter. ghabl 2 gives pos 1 at the end and pos 2 before a letter. For
	    				// example, two letters in a row: the first gets pos 3. If that form is in
	    				// alphabet_notD, the second gets pos 1.
	    				if (state1){
	    					pos=0;
	    				}else if (state2){
	    					pos=3;
	    				}else if (state3){
	    					pos=0;
	    				}else if (state4){
	    					pos=3;
	    				}else if (state5){
	    					pos=1;
	    				}else if (state6){
	    					pos=2;
	    				}
	    				// pos outlives the loop, but every ghabl and bad pair sets it, so no
	    				// letter uses a column left over from an earlier one.
	    				text_char[i]=full_alphabet[j][pos];
	    			}	    			
	    		}
	    	}
	    	// Characters outside alphabet, such as digits, spaces and Latin letters, pass through
	    	// unchanged, and the length stays the same.
	    	return String.valueOf(text_char);
	    }
	    // Returns true if input is not contained in source
	    private boolean notIn(char input,char source[]){
	    	// An empty source array gives true; the scan stops at the first match.
	    	boolean check=true;
	    	for (int i=0;i<source.length;i++){
	    			if (input==source[i]){
	    				check=false;
	    				break;
	    			}    		
	    	}
	    	return check;
	    }

}
