/*
 * Drives the dialogs that native code asks for through the main looper and reads them back with
 * Robolectric's dialog shadows. It checks titles, buttons, the edit box's configured input and the
 * strings returned to native code.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Arrays;

import org.cocos2dx.stubs.ShadowCocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DialogTest extends GameTest {
	private static AlertDialog latestAlert() {
		// Idling is needed because the dialog is built only when the handler message runs. Without
		// it, getLatestDialog returns an older dialog or none.
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void showsDialogWithOk() {
		Cocos2dxHelper.showDialog("标题", "内容");
		AlertDialog dialog = latestAlert();
		assertEquals("标题", shadowOf(dialog).getTitle());
		assertEquals("内容", shadowOf(dialog).getMessage());
		assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void messageBoxAnswersOkOrCancelByType() {
		// Type 0 hides the negative button, so only OK is offered.
		Cocos2dxHelper.show_messagebox("标题", "内容", 0);
		AlertDialog dialog = latestAlert();
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		Cocos2dxHelper.show_messagebox("标题", "内容", 1);
		dialog = latestAlert();
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		// Clicking positive, then negative on the second box, yields the ok and cancel callbacks
		// in that order.
		assertEquals(Arrays.asList("do_messagebox_callback[ok]", "do_messagebox_callback[cancel]"), ShadowCocos2dxHelper.calls);
	}

	@Test
	public void editBoxIsSetUpByTheGameAndReturnsItsText() {
		// Asks for mode 2 (signed number), flag 0 (password), return type 1 (done) and max length
		// 4. The checks below follow onCreate's mapping: the content is cut to four characters and
		// the signed flag is dropped for the password.
		Cocos2dxHelper.showEditTextDialog("密码", "1234567", 2, 0, 1, 4);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText field = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("密码", shadowOf(dialog).getTitle());
		assertEquals("1234", field.getText().toString());
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, field.getInputType());
		assertEquals(EditorInfo.IME_ACTION_DONE, field.getImeOptions());

		// Editing and then firing Done dismisses the dialog, and onStop reports the text at that
		// moment, "12", not the initial content.
		field.setText("12");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("nativeeditboxcallback[12]"), ShadowCocos2dxHelper.calls);
	}
}
