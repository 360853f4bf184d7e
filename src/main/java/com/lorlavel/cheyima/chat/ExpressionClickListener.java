/*
 * Handles taps in the emoji grid: a normal cell appends the emoji text to the chat input, while
 * the delete cell removes either one whole emoji token or one character before the cursor. Taps
 * are ignored while the keyboard button is visible, and any exception is swallowed.
 */
package com.lorlavel.cheyima.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorlavel.cheyima.adapter.ExpressionAdapter;
import com.lorlavel.cheyima.utils.SmileUtils;

import java.lang.reflect.Field;

class ExpressionClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity owner;
    private final ExpressionAdapter adapter;

    ExpressionClickListener(ChatActivity chatActivity, ExpressionAdapter adapter) {
        this.owner = chatActivity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String filename = adapter.getItem(position);
        try {
            // Acts only while the keyboard button is not visible, which is the state the emoji
            // toggle listener sets.
            if (owner.keyboardButton.getVisibility() != View.VISIBLE) {

                if (filename != "delete_expression") { // 不是删除键，显示表情
                    // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                    @SuppressWarnings("rawtypes")
                    Class clz = Class.forName("com.lorlavel.cheyima.utils.SmileUtils");
                    // Reads the public static field of SmileUtils named after the tapped file
                    // name; its string value goes through getSmiledText and the result is
                    // appended.
                    Field field = clz.getField(filename);
                    owner.inputEditText.append(SmileUtils.getSmiledText(owner.context, (String) field.get(null)));
                } else { // 删除文字或者表情
                    if (!TextUtils.isEmpty(owner.inputEditText.getText())) {
                        int selectionStart = owner.inputEditText.getSelectionStart();// 获取光标的位置
                        if (selectionStart > 0) {
                            String body = owner.inputEditText.getText().toString().substring(0, selectionStart);
                            // An emoji token starts with '[', so the last '[' before the cursor
                            // marks where a token could begin; e.g. with text "hi[x]" and the
                            // cursor at 5 the candidate is "[x]", removed whole only if SmileUtils
                            // knows it, otherwise one character is removed.
                            int tempStart = body.lastIndexOf("[");// 获取最后一个表情的位置
                            if (tempStart != -1) {
                                String temp = body.substring(tempStart, selectionStart).toString();
                                if (SmileUtils.containsKey(temp)) { // 删除的为一个表情
                                    owner.inputEditText.getEditableText().delete(tempStart, selectionStart);
                                } else { // 删除单个文字
                                    owner.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                                }
                            } else {
                                owner.inputEditText.getEditableText().delete(selectionStart - 1, selectionStart);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
        }

    }
}
