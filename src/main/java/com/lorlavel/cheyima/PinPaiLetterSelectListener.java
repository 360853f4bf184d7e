/*
 * Jumps the brand list to the adapter's position for the letter picked on the index bar.
 */
package com.lorlavel.cheyima;

class PinPaiLetterSelectListener implements com.lorlavel.cheyima.sortlist.LetterSelectListener{

	final PinPaiActivity activity;

	PinPaiLetterSelectListener(PinPaiActivity activity){
		this.activity=activity;
	}
	@Override
	public void onLetterSelected(String letter) {
		int position = activity.adapter.getPositionForLetter(letter.charAt(0));
		
		// -1 means the adapter has no position for that letter, and the list then stays where it
		// is.
		if (position != -1) {
			activity.listView.setSelection(position);
		}
		
	}

}
