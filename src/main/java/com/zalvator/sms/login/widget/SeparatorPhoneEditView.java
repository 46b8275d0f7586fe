/*
 * Phone-number field that groups digits as 3, 4 and 4, separated by spaces, as the user types or
 * pastes. It watches its own text: onTextChanged records the net length change, and
 * afterTextChanged rebuilds the formatted string in phoneBuffer, replaces the text, shifts the
 * cursor by the spaces inserted or removed before it, and then notifies the optional
 * OnFormattedListener. getPhoneCode returns the digits with the spaces removed.
 */
package com.zalvator.sms.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SeparatorPhoneEditView extends AppCompatEditText implements TextWatcher {

    /**
     * Holds the result of the last formatting pass; afterTextChanged compares against it to
     * recognise the text it set itself.
     */
    private final StringBuilder phoneBuffer = new StringBuilder();
    /**
     * Net characters added by the latest edit, count minus before. A same-length replacement gives
     * zero, and formatting is then skipped.
     */
    private int changeCount;
    private OnFormattedListener formatListener;

    public SeparatorPhoneEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    private void setupView() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The limit of 13 is 11 digits plus the two separators.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
        addTextChangedListener(this);
    }

    // Cursor shift caused by spaces that were added or removed before the cursor.
    private int countSpacesBefore(Editable editable, int selectionS) {
        int result = 0;
        int oldLen = editable.length();
        int bufLen = phoneBuffer.length();
        int end = Math.min(bufLen, oldLen);
        // Only positions before the old cursor that exist in both strings are compared. Example:
        // pasting 13812 into an empty field leaves the cursor at 5; the buffer becomes 138 12,
        // index 3 changes from 1 to a space, the result is +1, and the cursor ends at 6.
        for (int i = 0; i < end; ++i) {
            if (i > selectionS - 1)
                break;
            char oldChar = editable.charAt(i);
            char newChar = phoneBuffer.charAt(i);
            if (oldChar == ' ' && newChar != ' ') --result;
            else if (oldChar != ' ' && newChar == ' ') ++result;
        }
        return result;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeCount = count - before;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // setText below calls back into this method, and that change arrives identical to
        // phoneBuffer; returning here stops the loop.
        if (changeCount == 0 || TextUtils.equals(editable, phoneBuffer.toString()))
            return;

        phoneBuffer.delete(0, phoneBuffer.length());
        int selectionS = getSelectionStart();
        int len = editable.length();
        // Copies every non-space character and appends a space whenever the buffer reaches 3 or 8
        // characters. For example, the digits 1381234 become 138, a space, 1234 and a trailing
        // space.
        for (int i = 0;i < len;++i) {
            char c = editable.charAt(i);
            if (c != ' ') {
                phoneBuffer.append(c);
            }
            if (isSeparatorPosition(phoneBuffer.length())) {
                phoneBuffer.append(' ');
            }
        }
        int bufLen = phoneBuffer.length();
        // Drops anything past 13 characters, for instance when a paste brings more than 11 digits.
        if (bufLen > 13)
            phoneBuffer.delete(13, bufLen);
        // Must run before setText, because it compares the unformatted text still held in editable
        // with the new buffer.
        int spaces = countSpacesBefore(editable, selectionS);
        setText(phoneBuffer.toString());
        int selection = selectionS + spaces;
        int maxSelection = phoneBuffer.length();
        // The cursor is clamped to the buffer length because the shifted position can pass the end
        // after trimming.
        setSelection(Math.min(selection, maxSelection));
        if (formatListener != null)
            formatListener.onFormatted();
    }

    // Formats the number as "xxx xxxx xxxx".
    private boolean isSeparatorPosition(int length) {
        // Lengths include earlier separators, so 8 means 3 digits, a space and 4 digits.
        return length == 3 ||
                length == 8;
    }

    public void setOnTextChangedListener(OnFormattedListener formatListener) {
        this.formatListener = formatListener;
    }

    public String getPhoneCode() {
        Editable text = getText();
        if (text == null) return null;
        // Removes the separators, so 138 1234 5678 yields 13812345678.
        return text.toString().replace(String.valueOf(' '), "");
    }

    public interface OnFormattedListener {
        void onFormatted();
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }
}
