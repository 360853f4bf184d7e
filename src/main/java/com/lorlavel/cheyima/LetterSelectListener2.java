package com.lorlavel.cheyima;

class LetterSelectListener2 implements com.lorlavel.cheyima.sortlist.LetterSelectListener{

	final PinPaiActivity activity;

	LetterSelectListener2(PinPaiActivity activity){
		this.activity=activity;
	}
	@Override
	public void onLetterSelected(String letter) {
		int position = activity.adapter.getPositionForLetter(letter.charAt(0));
		
		if (position != -1) {
			activity.listView.setSelection(position);
		}
		
	}

}
