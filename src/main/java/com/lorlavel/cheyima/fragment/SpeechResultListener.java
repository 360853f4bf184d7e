/*
 * Receives results from the iFlytek recognizer dialog and appends the recognised text to the
 * fragment's search field. Each callback is parsed with SpeechResultParser and appended, whatever
 * the isLast flag, and errors are only printed to standard output.
 */
package com.lorlavel.cheyima.fragment;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lorlavel.cheyima.utils.SpeechResultParser;

class SpeechResultListener implements RecognizerDialogListener {
    final NearbyMerchantFragment fragment;

    SpeechResultListener(final NearbyMerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(SpeechError error) {
        System.out.println(error.getPlainDescription(true));
    }

    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        String str = SpeechResultParser.parseSpeechResult(recognizerResult.getResultString());
        // Appending rather than replacing joins successive result chunks; moving the selection to
        // length() leaves the cursor after the new text.
        fragment.searchEdit.append(str);
        fragment.searchEdit.setSelection(fragment.searchEdit.length());
    }
}
