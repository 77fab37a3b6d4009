/*
 * Shows a modal text-entry dialog for native code. The constructor only stores the game's
 * settings. onCreate maps the mode, flag and return-type indices onto Android input types and IME
 * actions and makes a single EditText the whole content. onStop sends the final text to native
 * code through Cocos2dxHelper.nativeeditboxcallback. Any editor action closes the dialog, so the
 * text is reported once, when the dialog stops, and not on each keystroke.
 */
package org.cocos2dx.lib;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class Cocos2dxEditBoxDialog extends Dialog {
	// ===========================================================
	// Constants
	// ===========================================================
	// The game's input modes: any text, e-mail address, numeric, phone number, URL, decimal, single line.
	private final static int[] INPUT_MODES = {
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_PHONE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_TEXT };
	// The game's input flags after password: sensitive, capitalise words, sentences, all characters.
	private final static int[] INPUT_FLAGS = {
			InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
			InputType.TYPE_TEXT_FLAG_CAP_WORDS,
			InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
			InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS };
	// The game's return types: default, done, send, search, go.
	private final static int[] RETURN_TYPES = {
			EditorInfo.IME_ACTION_UNSPECIFIED,
			EditorInfo.IME_ACTION_DONE,
			EditorInfo.IME_ACTION_SEND,
			EditorInfo.IME_ACTION_SEARCH,
			EditorInfo.IME_ACTION_GO };
	/**
	 * Flag index 0 means password. Indices 1 to 4 pick INPUT_FLAGS[index - 1], so that table is
	 * offset by one from the game's flag numbers.
	 */
	private final static int INPUT_FLAG_PASSWORD = 0;

	// ===========================================================
	// Fields
	// ===========================================================
	private final String mTitle;
	private final String mContent;
	private final int mInputMode;
	private final int mInputFlag;
	private final int mReturnType;
	private final int mMaxLength;
	private EditText mInputEditText;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Cocos2dxEditBoxDialog(final Context pContext, final String pTitle, final String pContent,
			final int pInputMode, final int pInputFlag, final int pReturnType, final int pMaxLength) {
		super(pContext);
		this.mTitle = pTitle;
		this.mContent = pContent;
		this.mInputMode = pInputMode;
		this.mInputFlag = pInputFlag;
		this.mReturnType = pReturnType;
		this.mMaxLength = pMaxLength;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.setTitle(this.mTitle);

		// An out-of-range mode, negative or 7 and up, falls back to plain single-line text instead
		// of throwing.
		int inputType = this.mInputMode >= 0 && this.mInputMode < INPUT_MODES.length ? INPUT_MODES[this.mInputMode] : InputType.TYPE_CLASS_TEXT;
		if (this.mInputFlag == INPUT_FLAG_PASSWORD) {
			// Password replaces the mode rather than adding to it, and keeps only whether the
			// class was numeric. Mode 2 (signed number) with flag 0 becomes TYPE_CLASS_NUMBER |
			// TYPE_NUMBER_VARIATION_PASSWORD and loses the signed flag. Phone and text modes
			// become a text password.
			inputType = (inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
					? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
					: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		} else if (this.mInputFlag > 0 && this.mInputFlag <= INPUT_FLAGS.length) {
			// Flag 2, for example, adds INPUT_FLAGS[1], which capitalises words. Flags below 0 or
			// above 4 add nothing.
			inputType |= INPUT_FLAGS[this.mInputFlag - 1];
		}

		this.mInputEditText = new EditText(this.getContext());
		this.mInputEditText.setInputType(inputType);
		// Without a valid return type the EditText keeps its default IME options.
		if (this.mReturnType >= 0 && this.mReturnType < RETURN_TYPES.length) {
			this.mInputEditText.setImeOptions(RETURN_TYPES[this.mReturnType]);
		}
		// A max length of 0 or less means no limit. The filter is installed before setText, so
		// over-long content is cut: "1234567" with limit 4 shows "1234".
		if (this.mMaxLength > 0) {
			this.mInputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(this.mMaxLength) });
		}
		this.mInputEditText.setText(this.mContent);
		this.mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(final TextView pTextView, final int pActionId, final KeyEvent pKeyEvent) {
				// The dialog closes whatever the action id is. The text is reported in onStop, not
				// here.
				Cocos2dxEditBoxDialog.this.dismiss();
				return true;
			}
		});
		this.setContentView(this.mInputEditText);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissal, whether by an editor action or otherwise, leads here, so native code gets the
		// text on cancel too. mInputEditText is created only in onCreate, so the dialog must have
		// been shown first.
		Cocos2dxHelper.nativeeditboxcallback(this.mInputEditText.getText().toString());
	}
}
